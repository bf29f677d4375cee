/*
 * Decodes the image at the URI passed in, cuts the largest centred region with the requested
 * aspect ratio, writes it as a JPEG into the cache directory and finishes at once. The result
 * carries the file URI or the caught exception as an extra. All work runs in onCreate, and no
 * layout is ever set.
 */
package com.teltara.commonlib.imagepicker.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image that {@link CropImage.CropImageBuilder} hands in to its aspect ratio (the largest centred part),
 * saves it as a JPEG in the cache and returns its URI, or the error, to the caller.
 */
public class CropImageActivity extends Activity
{
    /**
     * Both outcomes return RESULT_OK. The caller tells success from failure by which extra is
     * present: EXTRA_RESULT_URI or EXTRA_ERROR.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        try
        {
            Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(source))
            {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null)
            {
                throw new IllegalArgumentException("Not an image: " + source);
            }
            int ratioX = getIntent().getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
            int ratioY = getIntent().getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // A missing or non-positive ratio keeps the whole image. Otherwise, take 4000×3000 at
            // 16:9: width stays min(4000, 3000·16/9=5333)=4000 and height becomes min(3000,
            // 4000·9/16=2250)=2250. Integer division truncates.
            if (ratioX > 0 && ratioY > 0)
            {
                width = Math.min(width, bitmap.getHeight() * ratioX / ratioY);
                height = Math.min(height, width * ratioY / ratioX);
            }
            // The offsets centre the cut: for the example above, x=(4000−4000)/2=0 and
            // y=(3000−2250)/2=375.
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                    (bitmap.getHeight() - height) / 2, width, height);
            // The millisecond timestamp keeps the names of crops made at different times apart.
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file))
            {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            result.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file));
        }
        catch (Exception e)
        {
            result.putExtra(CropImage.EXTRA_ERROR, e);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
