/*
 * Holds one process-wide mutable long that starts at zero.
 */
package app.navigation;

public class RecordTimeStore {
    public static long recordedAt;
}
