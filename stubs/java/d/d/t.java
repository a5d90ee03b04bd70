package d.d;

/** Stand-in for Facebook's LoggingBehavior. */
public enum t {
    APP_EVENTS
}
