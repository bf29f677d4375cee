/*
 * Helpers for image picking: turning file URIs into URIs that can go in intents, and looking up a
 * file path for a media content URI.
 */
package com.teltara.commonlib.imagepicker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class Utils {
    public static Uri getIntentUri(Context pContext, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getContentUri(pContext, uri);
        }
        else return uri;
    }
    public static Uri getContentUri(Context pContext, Uri file) {
        // The authority must match a provider declared with this package-name suffix, and the file
        // must lie under that provider's configured paths, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(pContext, pContext.getApplicationContext().getPackageName() + ".android7.fileprovider", new File(file.getPath()));
    }

    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // An empty result gives null, and the finally block closes the cursor on every exit,
            // including exceptions.
            if (!cursor.moveToFirst()) return null;
            return cursor.getString(column_index);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
