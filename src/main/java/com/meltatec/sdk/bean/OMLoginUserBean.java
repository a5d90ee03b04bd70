package com.meltatec.sdk.bean;

/**
 * Server reply whose data is the signed-in user.
 */
public class OMLoginUserBean extends OMResponseBean<OMUserBean> {
}
