/*
 * Static helpers for picking an image and sending it to CropImageActivity. A caller starts the
 * picker, reads the picked URI from the result with getPickImageResultUri, builds a crop with
 * activity(uri) and start, then reads the crop outcome with getActivityResult. The extra keys tie
 * the outgoing intent to the result intent, and the request codes let onActivityResult tell the
 * two results apart.
 */
package com.teltara.commonlib.imagepicker.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Entry points of the image cropper: the pick-image chooser, the permission checks around it, and the builder that
 * starts {@link CropImageActivity} for one picked image. Request codes: 200 for the pick, 203 for the crop.
 */
public final class CropImage
{
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    /**
     * Package-private keys shared by the crop intent and its result; getActivityResult reads the
     * result URI and error keys.
     */
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X";
    static final String EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y";
    static final String EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI";
    static final String EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    /**
     * Static helpers only; no instances.
     */
    private CropImage()
    {
    }

    public static boolean isExplicitCameraPermissionRequired(Context context)
    {
        // True means the camera permission is not yet granted and must be asked for.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isReadExternalStoragePermissionRequired(Context context)
    {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A picked file URI can only be read with the storage permission; content URIs come with the picker's grant.
     */
    public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri)
    {
        // A content URI gives false whatever the permission state; a file URI gives true only
        // while storage permission is missing; null gives false.
        return uri != null && "file".equals(uri.getScheme()) && isReadExternalStoragePermissionRequired(context);
    }

    public static Intent getPickImageChooserIntent(Context context, CharSequence title, boolean includeDocuments)
    {
        // includeDocuments picks the document picker over GET_CONTENT; OPENABLE limits results to
        // URIs that can be opened as streams.
        Intent pick = new Intent(includeDocuments ? Intent.ACTION_OPEN_DOCUMENT : Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        return Intent.createChooser(pick, title);
    }

    public static Uri getPickImageResultUri(Context context, Intent data)
    {
        // A cancelled pick, with null data, gives null.
        return data != null ? data.getData() : null;
    }

    public static void startPickImageActivity(Activity activity)
    {
        // Uses the activity's title for the chooser; the result comes to that activity's
        // onActivityResult with code 200.
        activity.startActivityForResult(getPickImageChooserIntent(activity, activity.getTitle(), false),
                PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    public static void startPickImageActivity(Fragment fragment)
    {
        // The fragment version shows no chooser title and gets the result in the fragment's own
        // onActivityResult.
        fragment.startActivityForResult(getPickImageChooserIntent(fragment.requireContext(), null, false),
                PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    public static CropImageBuilder activity(Uri uri)
    {
        // Nothing starts here; the builder only holds the source until start is called.
        return new CropImageBuilder(uri);
    }

    public static CropImageView.CropResult getActivityResult(Intent data)
    {
        if (data == null)
        {
            // A null intent, such as from a cancelled crop, gives null instead of a result.
            return null;
        }
        // Either extra may be missing, giving a result with a null URI or a null error.
        return new CropImageView.CropResult((Uri) data.getParcelableExtra(EXTRA_RESULT_URI),
                (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    /**
     * The options of one crop. The crop is the largest centred rectangle of the image with the aspect ratio, when
     * one is set; guidelines, crop shape and auto-zoom only concern an interactive crop window, which this cropper
     * doesn't have, so their setters change nothing.
     */
    public static final class CropImageBuilder
    {
        private final Uri source;
        /**
         * Both stay 0 unless setAspectRatio is called, and 0 is sent to the activity as is.
         */
        private int aspectRatioX;
        private int aspectRatioY;

        private CropImageBuilder(Uri source)
        {
            this.source = source;
        }

        public CropImageBuilder setGuidelines(CropImageView.Guidelines guidelines)
        {
            return this;
        }

        public CropImageBuilder setCropShape(CropImageView.CropShape cropShape)
        {
            return this;
        }

        public CropImageBuilder setAutoZoomEnabled(boolean autoZoomEnabled)
        {
            return this;
        }

        public CropImageBuilder setAspectRatio(int aspectRatioX, int aspectRatioY)
        {
            // Stored as given with no check, such as 16 and 9 for a wide crop.
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            return this;
        }

        public Intent getIntent(Context context)
        {
            // An explicit intent to CropImageActivity carrying the source URI and both ratio parts
            // under the shared keys.
            return new Intent(context, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_ASPECT_X, aspectRatioX)
                    .putExtra(EXTRA_ASPECT_Y, aspectRatioY);
        }

        public void start(Activity activity)
        {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment)
        {
            // The context builds the intent while the fragment receives the result with code 203.
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
