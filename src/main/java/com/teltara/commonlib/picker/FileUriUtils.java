/*
 * Turns a file-path Uri into a FileProvider content Uri on API 24 and above, and returns it
 * unchanged on older versions.
 */
package com.teltara.commonlib.picker;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriUtils {
    public static Uri toProviderUri(Context context, Uri uri) {

        File file = new File(uri.getPath());

        // The authority is the package name plus a fixed suffix, so it must match the provider the
        // app declares.
        return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".android7.fileprovider", file);
    }

    public static Uri toCompatUri(Context context, Uri uri) {

        if (Build.VERSION.SDK_INT >= 24) {
            return toProviderUri(context, uri);
        }
        return uri;
    }
}
