/*
 * Groups the cropper's option enums with CropResult, which carries a result URI or an error back
 * to the caller. The outer class has no instances.
 */
package com.teltara.commonlib.imagepicker.cropper;

import android.net.Uri;

/**
 * The cropper's options and its result.
 */
public final class CropImageView
{
    private CropImageView()
    {
    }

    public enum Guidelines
    {
        OFF
    }

    public enum CropShape
    {
        RECTANGLE, OVAL
    }

    /**
     * The cropped image's URI, or the error that stopped the crop.
     */
    public static final class CropResult
    {
        private final Uri uri;
        private final Exception error;

        /**
         * Package-private, so only code in this package builds results.
         */
        CropResult(Uri uri, Exception error)
        {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri()
        {
            return uri;
        }

        public Exception getError()
        {
            return error;
        }
    }
}
