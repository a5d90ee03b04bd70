package d.h.core.log;

import android.content.Context;
import android.util.Log;

import com.meltatec.sdk.open.contants.OMContants;

import lib.common.core.log.LogManager;

/**
 * The SDK's log. Lines reach logcat while the game's debug option or the user debug switch is on;
 * with the user debug switch they are also kept by LogManager, which uploads them.
 */
public class Logger {
    public static final String TAG = OMContants.LOG_TAG;
    public static boolean debug = false;
    public static boolean userDebug = false;

    public static void init(Context context, boolean isDebug, boolean isUserDebug) {
        debug = isDebug;
        userDebug = isUserDebug;
    }

    public static void log(String msg) {
        print(Log.DEBUG, msg);
    }

    public static void debug(String msg) {
        print(Log.DEBUG, msg);
    }

    public static void info(String msg) {
        print(Log.INFO, msg);
    }

    public static void logError(String msg) {
        print(Log.ERROR, msg);
    }

    public static void logException(String msg, Exception e) {
        print(Log.ERROR, msg + ": " + Log.getStackTraceString(e));
    }

    /** A line the game writes; it goes to the uploaded debug log whatever the switches say. */
    public static void gameLog(String msg) {
        LogManager.getInstance().append("[game] " + msg);
        if (debug) {
            Log.i(TAG, msg);
        }
    }

    private static void print(int priority, String msg) {
        if (!debug && !userDebug) {
            return;
        }
        Log.println(priority, TAG, String.valueOf(msg));
        if (userDebug) {
            LogManager.getInstance().append(msg);
        }
    }
}
