/*
 * Declares an empty class that carries no fields, methods or behavior.
 */
package com.meltatec.sdk.bean;

public class OMEvent {

}
