package com.meltatec.sdk.bean;

/**
 * Server reply whose data the SDK does not read.
 */
public class OMCommonBean extends OMResponseBean<Object> {
}
