package com.meltatec.sdk.bean;

import java.util.List;

/**
 * Reply listing each sign-in method and whether it is bound to the user.
 */
public class OMBindListBean extends OMResponseBean<List<OMBindStatusBean>> {
}
