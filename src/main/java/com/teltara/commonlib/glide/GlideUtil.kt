/*
 * Wraps Glide calls that load drawables, files, URLs and Base64 data into ImageViews, plus
 * preloads that report only through a listener, and cache clearing. Most loaders do nothing when
 * the context or view is null or the source is blank. Otherwise they build one Glide request,
 * optionally with dontAnimate, and Glide ties it to the given context's lifecycle.
 */
package com.teltara.commonlib.glide

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.io.File

object GlideUtil {

    fun loadLocalImage(context: Context, @DrawableRes imageResource: Int, view: ImageView) {
        // Scales the resource to fill the view and crops the overflow.
        Glide.with(context).load(imageResource).centerCrop().into(view)
    }

    fun loadSVMImage(context: Context, imageFile: File, view: ImageView) {
        // preload() fetches without a target, so the listener sets the drawable on the view
        // itself. Returning true marks the result as handled, and a failed load leaves the view
        // unchanged.
        Glide.with(context).load(imageFile).addListener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                view.setImageDrawable(resource)
                return true
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
               return true
            }
        }).preload()
    }

    /**
     * Passing a non-null Int placeholder by position resolves to the file-path overload below,
     * because Int is more specific than Int?. Name the url argument or pass an Int? to reach this
     * one.
     */
    fun loadImage(
        context: Context?,
        url: String?,
        @DrawableRes placeHolder: Int? = 0,
        view: ImageView?,
        showAnimation: Boolean = true,
        listener: RequestListener<Drawable>? = null
    ) {
        context?.let {
            if (!url.isNullOrBlank() && view != null) {
                if (showAnimation) {
                    // A null placeholder becomes resource id 0.
                    Glide.with(context).load(url).placeholder(placeHolder ?: 0).listener(listener)
                        .into(view)
                } else {
                    Glide.with(context).load(url).placeholder(placeHolder ?: 0).dontAnimate()
                        .listener(listener).into(view)
                }
            }
        }
    }

    fun loadImage(
        context: Context?,
        filePath: String?,
        @DrawableRes placeHolderImgRes: Int,
        view: ImageView?,
        showAnimation: Boolean = true,
        listener: RequestListener<Drawable>? = null
    ) {
        context?.let {
            if (!filePath.isNullOrBlank() && view != null) {
                if (showAnimation) {
                    // The path is wrapped in a File, so it must name a local file rather than a
                    // URL.
                    Glide.with(context).load(File(filePath)).placeholder(placeHolderImgRes)
                        .listener(listener).into(view)
                } else {
                    Glide.with(context).load(File(filePath)).dontAnimate()
                        .placeholder(placeHolderImgRes).listener(listener).into(view)
                }
            }
        }
    }

    fun loadImageWithError(
        context: Context?,
        url: String?,
        @DrawableRes errorImage: Int?,
        view: ImageView?,
        showAnimation: Boolean = true,
        cropTransparent: Boolean = false,
        listener: RequestListener<Drawable>? = null
    ) {
        context?.let {
            if (view != null) {
                // Each option call's result is assigned back, so every chained setting is kept.
                var options = RequestOptions()
                // Decoding the error resource first lets it be trimmed the same way as the loaded
                // image. A resource that doesn't decode to a bitmap gives null and falls back to
                // the plain resource id.
                val bitmap = BitmapFactory.decodeResource(context.resources, errorImage ?: 0)
                if (cropTransparent && bitmap != null) {
                    options = options.error(
                        BitmapDrawable(
                            context.resources,
                            cropTransparentImage(bitmap)
                        )
                    )
                } else {
                    options = options.error(errorImage ?: 0)
                }
                // Trims the loaded image the same way as the error image above.
                if (cropTransparent) {
                    options = options.transform(CropTransparentTransform())
                }
                if (showAnimation) {
                    // url isn't checked here; a null url fails the request, so the error image is
                    // shown.
                    Glide.with(context).load(url)
                        .apply(options)
                        .listener(listener)
                        .into(view)
                } else {
                    Glide.with(context).load(url)
                        .dontAnimate()
                        .apply(options)
                        .listener(listener)
                        .into(view)
                }
            }
        }
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and the exception reaches
     * the caller.
     */
    fun loadImageFromBase64(
        context: Context?,
        base64Str: String?,
        @DrawableRes defaultImage: Int,
        view: ImageView?,
        showAnimation: Boolean = true
    ) {
        context?.let {
            if (!base64Str.isNullOrBlank() && view != null) {
                if (showAnimation) {
                    Glide.with(context).load(Base64.decode(base64Str, Base64.DEFAULT))
                        .placeholder(defaultImage).into(view)
                } else {
                    Glide.with(context).load(Base64.decode(base64Str, Base64.DEFAULT)).dontAnimate()
                        .placeholder(defaultImage).into(view)
                }
            }
        }

    }

    /**
     * With four non-null arguments this overload is chosen over the nullable one above. It always
     * animates and always center-crops.
     */
    fun loadImageFromBase64(
        context: Context,
        base64Str: String,
        @DrawableRes defaultImage: Int,
        view: ImageView
    ) {
        Glide.with(context)
            .load(Base64.decode(base64Str, Base64.DEFAULT))
            .centerCrop()
            .placeholder(defaultImage)
            .into(view)
    }

    /**
     * The result reaches only requestListener, because preload() has no view target.
     */
    fun loadImageListener(
        context: Context,
        url: String?,
        cropTransparent: Boolean,
        requestListener: RequestListener<Drawable>
    ) {
        if (cropTransparent) {
            Glide.with(context).load(url).transform(CropTransparentTransform())
                .listener(requestListener)
                .preload()
        } else {
            Glide.with(context).load(url).listener(requestListener).preload()
        }
    }

    /**
     * Glide requires this call on the main thread.
     */
    fun clearMemory(context: Context) {
        Glide.get(context).clearMemory()
    }

    /**
     * Glide requires this call off the main thread, because it deletes cache files.
     */
    fun clearCache(context: Context) {
        Glide.get(context).clearDiskCache()
    }

}
