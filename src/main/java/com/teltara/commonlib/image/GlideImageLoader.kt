/*
 * Wraps Glide request building for image views: each loader starts from Glide.with(context), picks
 * a model (file, decoded Base64 bytes, URL or resource), optionally turns off animation, adds
 * placeholder or error drawables, and then either loads into an ImageView or only preloads.
 * Loaders taking nullable arguments return silently when a required one is missing. The crop
 * option pairs CropTransparentTransform on the request with an error drawable trimmed through
 * cropTransparent. ImageViewDrawableListener lets a preloaded request put its result into a view
 * itself.
 */
package com.teltara.commonlib.image

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import android.widget.ImageView

import androidx.annotation.MainThread

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import java.io.File

@Suppress("MemberVisibilityCanBePrivate")
object GlideImageLoader {

    /**
     * Glide requires memory clearing on the main thread, while clearDiskCache must be called off
     * the main thread.
     */
    @MainThread
    fun clearMemory(context: Context) = Glide.get(context).clearMemory()

    fun clearDiskCache(context: Context) = Glide.get(context).clearDiskCache()

    fun loadFromFile(context: Context?, path: String?, placeholderRes: Int, view: ImageView?,
                     animate: Boolean = true, listener: RequestListener<Drawable>? = null) {
        // When any required argument is missing or the path is blank, nothing is loaded and the
        // view keeps its current image.
        if (context == null || path.isNullOrBlank() || view == null) return

        context.let {
            Glide.with(it).let { glide ->
                if (animate) glide.load(File(path))
                else glide.load(File(path)).dontAnimate()
            }.placeholder(placeholderRes)
                .apply { listener(listener) }
                .into(view)
        }
    }

    fun loadBase64(context: Context?, base64: String?, placeholderRes: Int, view: ImageView?, animate: Boolean = true) {
        if (context == null || base64.isNullOrBlank() || view == null) return

        context.let {
            // Base64.decode throws IllegalArgumentException on malformed input, so a bad string
            // escapes this call instead of showing the placeholder.
            Glide.with(it).let { glide ->
                val bytes = Base64.decode(base64, Base64.DEFAULT)
                if (animate) glide.load(bytes)
                else glide.load(bytes).dontAnimate()
            }.placeholder(placeholderRes)
                .into(view)
        }
    }

    // cropTransparent crops both the loaded image and the error drawable.
    fun loadWithPlaceholder(context: Context? , url: String?, placeholderRes: Int?, view: ImageView?, animate: Boolean = true,
        cropTransparent: Boolean = false, listener: RequestListener<Drawable>? = null) {

        // The url is not checked here; a null url is passed on to Glide.
        if (context == null || view == null) return

        val options = RequestOptions().let {
            // A null placeholderRes becomes id 0; decodeResource returns null for an id it cannot
            // decode as a bitmap (0 or a vector drawable, say), and then the uncropped error
            // resource is used.
            val placeholderBitmap = BitmapFactory.decodeResource(context.resources, placeholderRes ?: 0)

            // With cropping on, the placeholder is decoded and trimmed here on the calling thread
            // on every call, before the request starts.
            if (!cropTransparent || placeholderBitmap == null) it.error(placeholderRes ?: 0)
            else it.error(BitmapDrawable(context.resources,
                cropTransparent(placeholderBitmap)))
                .transform(CropTransparentTransform())
        }

        context.let {
            Glide.with(it).let { glide ->
                if (animate) glide.load(url)
                else glide.load(url).dontAnimate()
            }.apply(options)
                .let {
                    if (cropTransparent) it.transform(CropTransparentTransform())
                    else it
                }
                .apply { listener(listener) }
                .into(view)
        }
    }

    /**
     * Loads into Glide's caches with no view; the caller learns the outcome only through
     * requestListener, whose return value decides whether Glide's own target is also notified.
     */
    fun loadUrlWithListener(context: Context, url: String?, cropTransparent: Boolean,
                            requestListener: RequestListener<Drawable>) {
        Glide.with(context)
            .load(url)
            .let {
                if (cropTransparent) it.transform(CropTransparentTransform())
                else it
            }
            .apply { listener(requestListener) }
            .preload()
    }

    /**
     * centerCrop scales the resource to fill the view and cuts off whatever overflows.
     */
    fun loadResource(context: Context, resource: Int, view: ImageView) {
        Glide.with(context)
            .load(resource)
            .centerCrop()
            .into(view)
    }

    /**
     * The view is not made a Glide target; the listener sets the drawable once the preload
     * finishes.
     */
    fun loadFileAsDrawable(context: Context, imageFile: File, view: ImageView) {
        Glide.with(context)
            .load(imageFile)
            .apply { addListener(ImageViewDrawableListener(view)) }
            .preload()
    }

    /**
     * Both callbacks return true, marking the event as handled so the preload target is not
     * notified; on failure the view keeps whatever it showed.
     */
    class ImageViewDrawableListener(private val imageView: ImageView) : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean = true

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            imageView.setImageDrawable(resource)
            return true
        }
    }
}
