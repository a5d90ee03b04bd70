package com.meltatec.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to the anti-addiction check: the code says what the player may still do, server_time is
 * sent back as last_time with the next check.
 */
public class OMAddictionTimeBean {
    public int code;
    public String message;
    @SerializedName("server_time")
    public long serverTime;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public long getServerTime() {
        return serverTime;
    }
}
