/*
 * Wraps a reward request bean as a RequestTask, with the reference fixed at construction.
 */
package app.navigation;

import com.meltatec.sdk.open.bean.MRewardRequestBean;

import lib.sdk.core.task.RequestTask;

public final class RewardRequestHolder implements RequestTask {
    public final MRewardRequestBean request;

    public RewardRequestHolder(MRewardRequestBean request) {
        this.request = request;
    }
}
