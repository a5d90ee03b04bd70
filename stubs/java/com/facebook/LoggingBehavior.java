package com.facebook;

/** Stand-in for Facebook's LoggingBehavior. */
public enum LoggingBehavior {
    APP_EVENTS
}
