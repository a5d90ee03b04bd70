package com.meltatec.sdk.bean;

import java.util.List;

/**
 * The rewarded-video ad unit ids, from the remote config value "admob_rewarded_list".
 */
public class MAdmobRewardedListBean {
    public List<String> adUnitIds;

    public List<String> getAdUnitIds() {
        return adUnitIds;
    }
}
