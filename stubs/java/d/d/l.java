package d.d;

import java.util.EnumSet;
import java.util.Set;

/** Stand-in for Facebook's FacebookSdk settings: H = setIsDebugEnabled, c = addLoggingBehavior. */
public class l {
    public static boolean debugEnabled;
    public static final Set<t> loggingBehaviors = EnumSet.noneOf(t.class);

    public static void H(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void c(t behavior) {
        loggingBehaviors.add(behavior);
    }
}
