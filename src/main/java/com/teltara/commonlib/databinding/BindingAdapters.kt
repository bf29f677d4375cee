/*
 * Provides data binding adapters that map custom XML attributes onto view setters. Each adapter is
 * a static extension function in a singleton object. Image paths, URLs and files are handed to
 * GlideImageLoader for loading, and the other adapters set a bitmap, a resource, text or a tint
 * directly.
 */
package com.teltara.commonlib.databinding

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter

import com.teltara.commonlib.image.GlideImageLoader
import com.teltara.commonlib.text.CommonPickerTextView

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

object BindingAdapters {

    @JvmStatic
    @BindingAdapter("imageBitmap")
    fun ImageView.bindImageBitmap(bitmap: Bitmap?) {
        setImageBitmap(bitmap)
    }

    @JvmStatic
    @BindingAdapter("imagePath", "placeHolder")
    fun ImageView.bindImagePath(path: String?, placeHolder: Int) {
        // cropCircle is false only for a CircleImageView; every other ImageView asks the loader
        // for the circular crop.
        val cropCircle = this !is CircleImageView
        GlideImageLoader.loadFromFile(context, path, placeHolder, this, cropCircle)
    }

    @JvmStatic
    @BindingAdapter("imageURL", "errorImage", "setCropEnable")
    fun ImageView.bindImageUrl(url: String?, errorImage: Int?, isCrop: Boolean) {
        val cropCircle = this !is CircleImageView
        GlideImageLoader.loadWithPlaceholder(context, url, errorImage, this, cropCircle, isCrop)
    }

    @JvmStatic
    @BindingAdapter("imageFile")
    fun ImageView.bindImageFile(file: File?) {
        // A null file skips the load, so the view keeps whatever image it already shows.
        file?.let {
            GlideImageLoader.loadFileAsDrawable(context, it, this)
        }
    }

    @JvmStatic
    @BindingAdapter("drawableStart")
    fun TextView.bindDrawableStart(@DrawableRes drawableStart: Int) {
        // Puts the resource in the left slot; the three zeros clear any top, right and bottom
        // drawables.
        setCompoundDrawablesWithIntrinsicBounds(drawableStart, 0, 0, 0)
    }

    @JvmStatic
    @BindingAdapter(value = ["imageId"])
    fun ImageView.bindImageId(@DrawableRes resId: Int) {
        setImageResource(resId)
    }

    @JvmStatic
    @BindingAdapter(value = ["pickerTextViewTxt"])
    fun CommonPickerTextView.bindPickerText(text: String?) {
        setText(text)
    }

    @JvmStatic
    @BindingAdapter("progressTintColor")
    fun ProgressBar.bindProgressTint(@ColorInt color: Int) {
        // valueOf builds a one-colour list, so the progress shows the same tint in every state.
        progressTintList = ColorStateList.valueOf(color)
    }
}
