/*
 * Tries three sources in order and stops at the first that gives a path: the file URI itself, the
 * media store row, then a copy in the cache directory. Only the last one writes a file.
 */
package com.meltatec.sdk.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The file path of a picked image: its own path, the media store's path, or a cached copy. */
public class RealPathFromUriUtils {
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file URI already carries the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the provider for the DATA column. A path is used only if the file can be read,
        // because a provider may return a path this app cannot open.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // Not a media store row: fall back to copying the content.
        }
        // The timestamp in the name keeps copies apart; each call that reaches this point creates
        // a new cache file.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            // openInputStream returns null when the provider has nothing to open.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            // A read or write failure returns null, and so does a missing source, since
            // FileNotFoundException is an IOException.
            return null;
        }
    }
}
