/*
 * Stores three request durations as longs and reports their integer mean.
 */
package com.meltatec.sdk.bean;

public class MRequestTimeBean {
    public long requestOneTime;
    public long requestTwoTime;
    public long requestThreeTime;

    /**
     * Adds all three and divides by 3 with truncation, so 100, 200 and 250 give 550 / 3 = 183; an
     * unset field counts as 0 and pulls the mean down.
     */
    public long getAvgRequstTime() {
        return (requestOneTime + requestTwoTime + requestThreeTime) / 3;
    }

    public long getRequestOneTime() {
        return requestOneTime;
    }

    public long getRequestThreeTime() {
        return requestThreeTime;
    }

    public long getRequestTwoTime() {
        return requestTwoTime;
    }

    public void setRequestOneTime(long requestOneTime) {
        this.requestOneTime = requestOneTime;
    }

    public void setRequestThreeTime(long requestThreeTime) {
        this.requestThreeTime = requestThreeTime;
    }

    public void setRequestTwoTime(long requestTwoTime) {
        this.requestTwoTime = requestTwoTime;
    }
}
