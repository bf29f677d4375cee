package com.teltara.bluelink.kotlin.ui.home

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dalsania.servermodule.model.VehicleImage
import com.teltara.commonlib.image.GlideImageLoader
import kotlinx.coroutines.delay

/**
 * Returns the first image, in list order, that Glide loads. Returns null for a null or empty list
 * or when every load fails.
 */
suspend fun getFirstValidImageUrl(
    context: Context,
    images: List<VehicleImage>?
): VehicleImage? {
    var index = 0
    var foundValid = false
    if (images == null || images.isEmpty()) {
        return null
    }
    var result: VehicleImage? = null
    // Loads one image at a time and polls until a load succeeds or all images failed.
    while (index < images.size) {
        val image: VehicleImage = images[index]
        // A true foundValid means a load is in flight; callbacks clear it, so the next image
        // starts only after the previous one reports.
        if (!foundValid) {
            GlideImageLoader.loadUrlWithListener(context,
                image.url,
                true,
                object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        index++
                        foundValid = false
                        // Returning false leaves Glide's default failure handling in place.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        result = image
                        // Pushing index to the list size ends the loop at its next check.
                        index = images.size
                        foundValid = false
                        return false
                    }
                })
            foundValid = true
        }
        // Polls every 20 ms until a callback moves the index.
        delay(20)
    }
    return result
}
