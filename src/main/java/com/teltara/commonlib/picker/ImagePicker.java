/*
 * Drives picking an image through a chooser, with optional cropping afterwards. pickImage either
 * requests camera and storage permissions or starts the chooser, and the host must forward
 * onActivityResult and onRequestPermissionsResult to this object. Each picked image is first
 * reported to the callback; when cropping is on, a crop builder is then handed to the callback and
 * started, and the crop result comes back through onActivityResult. A picked Uri waits in a field
 * while a storage permission request is pending, and content Uris become file Uris whenever the
 * media store gives a path.
 */
package com.teltara.commonlib.picker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.teltara.commonlib.StringIds;
import com.teltara.commonlib.imagepicker.cropper.CropImage;
import com.teltara.commonlib.imagepicker.cropper.CropImageView;

import java.io.File;

public class ImagePicker
{
    
    /**
     * Last successful crop output Uri, stored before it is converted for the callback.
     */
    private Uri pendingUri;
    
    private CharSequence title;
    
    private boolean cropEnabled = true;
    
    /**
     * Uri picked from the chooser, kept so that the 201 permission result can continue with it
     * once storage access is granted.
     */
    private Uri cropResultUri;
    
    private PickerCallback pickerCallback;
    
    public void setCropEnabled(boolean cropEnabled)
    {
        this.cropEnabled = cropEnabled;
    }
    
    public void setTitle(CharSequence title)
    {
        this.title = title;
    }
    
    
    /**
     * The callback is stored first so that every later result, permission results included, can
     * reach it; the same instance must receive the forwarded results.
     */
    public void pickImage(Activity activity, @NonNull PickerCallback cropCallback)
    {
        this.pickerCallback = cropCallback;
        //check permission
        if (CropImage.isExplicitCameraPermissionRequired(activity) || CropImage.isReadExternalStoragePermissionRequired(activity))
        {
            // Both permissions are requested together even if only one is missing, and the answer
            // arrives under code 2011 in handlePermissionResult.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    2011);
        }
        else
        {
            // Request code 200 is what handleActivityResult matches to read the picked image.
            activity.startActivityForResult(CropImage.getPickImageChooserIntent(activity, getTitle(activity), false),
                    200);
        }
    }
    
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        handleActivityResult(activity, null, requestCode, resultCode, data);
    }
    
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults)
    {
        
        handlePermissionResult(activity, null, requestCode, permissions, grantResults);
    }
    
    /**
     * Reads the DATA column for the Uri through the content resolver. It returns null when there
     * is no cursor, no row or no such column, and the cursor is always closed.
     */
    private static String getFilePath(Context context, Uri uri)
    {
        Cursor cursor = null;
        try
        {
            String[] projection = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver()
                    .query(uri, projection, null, null, null);
            if (cursor == null || !cursor.moveToFirst())
            {
                return null;
            }
            int column_index = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index < 0)
            {
                return null;
            }
            return cursor.getString(column_index);
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }
    
    protected CharSequence getTitle(Context context)
    {
        if (TextUtils.isEmpty(title))
        {
            return context.getString(StringIds.stringFirst);
        }
        return title;
    }
    
    private void handleCropResult(Context context, CropImageView.CropResult result)
    {
        // A failed crop is only logged, and the callback is not told about it.
        Exception exception = result.getError();
        if (exception == null)
        {
            pendingUri = result.getUri();
            if (pickerCallback != null)
            {
                // The callback gets a file Uri when the crop output has a media store path, and
                // the crop Uri itself otherwise.
                pickerCallback.onCropSuccess(toFileUri(context, pendingUri));
            }
            
        }
        else
        {
            Log.e("ImagePicker", "handleCropResult error", exception);
        }
    }
    
    private void onImageUri(Activity context, Uri imageUri)
    {
        dispatchImageUri(context, null, imageUri);
    }
    
    private void onImageUriFragment(Fragment fragment, Uri imageUri)
    {
        dispatchImageUri(null, fragment, imageUri);
    }
    
    private void dispatchImageUri(Activity activity, Fragment fragment, Uri imageUri)
    {
        if (pickerCallback != null)
        {
            // Exactly one of activity and fragment is expected to be non-null, and the context
            // comes from whichever one is set.
            Context context = activity != null ? activity : fragment.getContext();
            pickerCallback.onImagePicked(toFileUri(context, imageUri));
        }
        if (!cropEnabled)
        {
            return;
        }
        
        CropImage.CropImageBuilder builder = CropImage.activity(imageUri);
        // The builder reaches the callback before start, so the callback can set crop options on
        // it.
        pickerCallback.onCropResult(builder);
        
        if (activity != null)
        {
            builder.start(activity);
        }
        else
        {
            builder.start(fragment.getActivity(), fragment);
        }
    }
    
    private Uri toFileUri(Context context, Uri uri)
    {
        // Only content Uris are resolved. For example, a content Uri whose DATA column holds a
        // path becomes a file Uri for that path, while file Uris and content Uris without a path
        // are returned as given.
        if ("content".equals(uri.getScheme()))
        {
            String path = getFilePath(context, uri);
            if (!TextUtils.isEmpty(path))
            {
                return Uri.fromFile(new File(path));
            }
        }
        return uri;
    }
    
    
    private boolean allGranted(int[] grantResults)
    {
        // An empty result array, which the platform delivers when the request is interrupted,
        // counts as denied.
        if (grantResults.length <= 0)
        {
            return false;
        }
        for (int result : grantResults)
        {
            if (result != PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
        }
        return true;
    }
    
    private void handleActivityResult(Activity activity, Fragment fragment, int requestCode, int resultCode, Intent data)
    {
        if (resultCode != Activity.RESULT_OK)
        {
            return;
        }
        Activity context;
        if (activity != null)
        {
            context = activity;
        }
        else
        {
            context = fragment.getActivity();
        }
        //处理相册选择和相机拍摄的结果
        if (requestCode == 200)
        {
            // The Uri is stored before the permission check so that the 201 permission branch can
            // pick it up later.
            cropResultUri = CropImage.getPickImageResultUri(context, data);
            // If reading this Uri needs storage permission, processing pauses until
            // handlePermissionResult receives code 201.
            if (CropImage.isReadExternalStoragePermissionsRequired(context, cropResultUri))
            {
                if (activity != null)
                {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            201);
                }
                else
                {
                    fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            201);
                }
                
            }
            else
            {
                if (activity != null)
                {
                    onImageUri(activity, cropResultUri);
                }
                else
                {
                    onImageUriFragment(fragment, cropResultUri);
                }
            }
            
        }
        else if (requestCode == 203)
        {
            // Code 203 is read as a crop result from the returned intent.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            handleCropResult(context, result);
        }
    }
    
    private void handlePermissionResult(Activity activity, Fragment fragment, int requestCode, String[] permissions, int[] grantResults)
    {
        if (requestCode == 2011)
        {
            // When access is granted, the picker is started through
            // CropImage.startPickImageActivity rather than the chooser intent used in pickImage.
            if (allGranted(grantResults))
            {
                if (activity != null)
                {
                    CropImage.startPickImageActivity(activity);
                }
                else
                {
                    CropImage.startPickImageActivity(fragment);
                }
            }
            else
            {
                if (pickerCallback != null)
                {
                    pickerCallback.onPermissionDenied(requestCode, permissions, grantResults);
                }
                
            }
        }
        if (requestCode == 201)
        {
            // continue with the picked image that was waiting for the storage permission
            if (cropResultUri != null && allGranted(grantResults))
            {
                if (activity != null)
                {
                    onImageUri(activity, cropResultUri);
                }
                else
                {
                    onImageUriFragment(fragment, cropResultUri);
                }
            }
            else
            {
                if (pickerCallback != null)
                {
                    pickerCallback.onPermissionDenied(requestCode, permissions, grantResults);
                }
            }
            
        }
    }
    
    /**
     * For one pick the callbacks run in this order: onImagePicked, then onCropResult when cropping
     * is on, then onCropSuccess after the crop activity returns. onPermissionDenied is optional
     * and does nothing by default.
     */
    public static abstract class PickerCallback
    {
        
        public abstract void onImagePicked(Uri imageFileUri);
        
        public abstract void onCropResult(CropImage.CropImageBuilder cropImageBuilder);
        
        public abstract void onCropSuccess(Uri uri);
        
        public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults)
        {
        
        }
    }
}
