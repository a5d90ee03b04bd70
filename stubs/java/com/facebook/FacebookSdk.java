package com.facebook;

import java.util.EnumSet;
import java.util.Set;

/** Stand-in for Facebook's FacebookSdk settings: the debug switch and the logging behaviours. */
public class FacebookSdk {
    public static boolean debugEnabled;
    public static final Set<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }
}
