package com.meltatec.sdk.open.bean;

/**
 * The signed-in user as the game sees it.
 */
public class OMUser {
    public String userId;
    public String userToken;
    public String nickName;
    public String headImg;
    /** True when this login created the account. */
    public boolean isRegister;
    /** True for a guest account. */
    public boolean isYk;
    /** True when an email account is bound. */
    public boolean isAccount;
    public int authenticationStatus;
    public boolean ageStatus;
}
