/*
 * Glide bitmap transformation that trims fully transparent borders through cropTransparent,
 * ignoring the pool and the requested output size. Equality, hash code and disk cache key are
 * constant, so every instance counts as the same transformation for caching.
 */
package com.teltara.commonlib.image

import android.graphics.Bitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

class CropTransparentTransform : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap
            = cropTransparent(toTransform)

    override fun equals(other: Any?): Boolean =
        other is CropTransparentTransform

    override fun hashCode(): Int = -1652984187

    companion object {
        private val ID = "com.teltara.commonlib.glide.CropTransparentTransform"
        private val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
