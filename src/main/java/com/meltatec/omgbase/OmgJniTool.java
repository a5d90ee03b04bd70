/*
 * Binds four native methods from omgjnitool-lib, which loads when the class initializes; being
 * static synchronized, they share the class lock and run one call at a time.
 */
package com.meltatec.omgbase;

import android.content.Context;

public class OmgJniTool {

    static {
        System.loadLibrary("omgjnitool-lib");
    }

    public static synchronized native boolean method0(Context context);

    public static synchronized native String method3();

    public static synchronized native String method1(byte[] inputData);

    public static synchronized native byte[] method2(String inputData);


}
