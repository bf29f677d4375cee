/*
 * A Glide bitmap transformation that trims transparent margins through cropTransparentImage. It
 * ignores the requested output size and the bitmap pool.
 */
package com.teltara.commonlib.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class CropTransparentTransform : BitmapTransformation() {

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        return cropTransparentImage(toTransform)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Writing the fixed ID keeps disk-cached results of this transformation apart from
        // untransformed ones.
        messageDigest.update(ID.toByteArray())
    }

    /**
     * All instances are equal and share one fixed hash to match, so Glide treats them as the same
     * transformation in its cache keys.
     */
    override fun equals(other: Any?) = other is CropTransparentTransform

    override fun hashCode() = -1652984187

    companion object {
        private const val ID = "com.teltara.commonlib.glide.CropTransparentTransform"
    }
}
