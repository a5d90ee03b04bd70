/*
 * Calls three native methods of OmgJniTool and turns any Exception they throw into a log line plus
 * a default: false for isEnabled, an empty string for the other two.
 */
package d.h.core;

import android.content.Context;

import com.meltatec.omgbase.OmgJniTool;

import d.h.core.log.Logger;

// Wrappers around the native calls that log and fall back to a default on failure.
public class JniWrapper {

    public static final boolean isEnabled(Context context) {
        try {
            return OmgJniTool.method0(context);
        } catch (Exception e) {
            Logger.log("d0 has error");
            return false;
        }
    }

    public static final String bytesToString(byte[] bytes) {
        try {
            return OmgJniTool.method1(bytes);
        } catch (Exception e) {
            Logger.log("d1 has error");
            return "";
        }
    }

    public static final String d2(String value) {
        try {
            // The returned bytes become a String in the platform default charset.
            return new String(OmgJniTool.method2(value));
        } catch (Exception e) {
            Logger.log("d2 has error");
            return "";
        }
    }
}
