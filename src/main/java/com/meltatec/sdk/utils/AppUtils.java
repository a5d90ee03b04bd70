/*
 * Static helpers that read device, app and network facts from Android system services, Build and
 * the package manager and return them as strings or booleans. Several return "" or true instead of
 * throwing when a service or value is missing; md5 hashes text rather than reading the device.
 */
package com.meltatec.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtils {

    /** Class name of the launcher activity, or "" when the app has none. */
    public static String getMainActivityName(Context context) {
        // Limiting the launcher intent to this package makes resolveActivity return this app's own
        // entry activity.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        return info == null || info.activityInfo == null ? "" : info.activityInfo.name;
    }

    /**
     * Finds the running process whose pid is this one and compares its name with the package name,
     * so a secondary process such as "pkg:remote" gives false. If the manager or process list is
     * missing, or no entry matches, it assumes the main process and returns true.
     */
    public static boolean isAppMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if (process.pid == Process.myPid()) {
                return context.getPackageName().equals(process.processName);
            }
        }
        return true;
    }

    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Returns "" if the Wi-Fi service or its connection info is unavailable.
        if (wifi == null || wifi.getConnectionInfo() == null) {
            return "";
        }
        String mac = wifi.getConnectionInfo().getMacAddress();
        return mac == null ? "" : mac;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** The full screen size as "widthxheight". */
    public static String getRealScreenRelatedInformation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics counts the system bars as well, so the result is the whole panel, for
        // example 1080x2400, even when a navigation bar covers part of it.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /** Total memory in bytes. */
    public static String getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills info in place; totalMem is then returned as a decimal string of
        // bytes.
        am.getMemoryInfo(info);
        return String.valueOf(info.totalMem);
    }

    public static String getFirstSupportedAbi() {
        // SUPPORTED_ABIS is ordered most preferred first, so index 0 is the device's primary ABI.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getNetworkOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns "" only when there is no telephony service; otherwise whatever name the manager
        // reports.
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getAppVersionName(Context context) {
        try {
            // Only a missing package maps to ""; a versionName left unset in the manifest comes
            // back as null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The Facebook app's link to the page when the app is installed, else the web page. */
    public static String getFacebookPageURL(Context context, String pageId) {
        String url = "https://www.facebook.com/" + pageId;
        try {
            // Called only to test whether the Facebook app is installed; reaching the catch means
            // it is not.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return "fb://facewebmodal/f?href=" + url;
        } catch (PackageManager.NameNotFoundException e) {
            return url;
        }
    }

    /** Lower-case hex MD5 of the UTF-8 text, 32 characters. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes BigInteger treat the digest as positive, and %032x pads with leading
            // zeros, so a digest that starts with zero bytes still gives 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this path is not expected; it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
