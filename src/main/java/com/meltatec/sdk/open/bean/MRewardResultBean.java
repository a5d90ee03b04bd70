/*
 * Carries a failure code and message for rewarded video; the factories fill both fields so callers
 * need not choose constants or wording.
 */
package com.meltatec.sdk.open.bean;

/**
 * Why a rewarded video was not shown or not rewarded.
 */
public class MRewardResultBean {
    /**
     * Both codes are negative: -1 for a general error, -2 when no video can be shown.
     */
    public static final int CODE_ERROR = -1;
    public static final int CODE_UNAVAILABLE = -2;

    public int code;
    public String message;

    public MRewardResultBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Used when the caller has no specific message to give.
     */
    public static MRewardResultBean error() {
        return error("rewarded video error");
    }

    public static MRewardResultBean error(String message) {
        return new MRewardResultBean(CODE_ERROR, message);
    }

    public static MRewardResultBean unAvailable() {
        return new MRewardResultBean(CODE_UNAVAILABLE, "rewarded video is not available");
    }
}
