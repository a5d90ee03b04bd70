/*
 * Receives rewarded-video outcomes: the request bean on reward, plus a result bean on failure.
 */
package com.meltatec.sdk.open.callback;

import com.meltatec.sdk.open.bean.MRewardRequestBean;
import com.meltatec.sdk.open.bean.MRewardResultBean;

public interface MAdCallback {

    void onRewardedVideoAdRewarded(MRewardRequestBean requestBean);

    void ononRewardedVideoFail(MRewardRequestBean requestBean,MRewardResultBean bean);
}
