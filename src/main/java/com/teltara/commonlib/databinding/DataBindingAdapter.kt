/*
 * Binding adapters that let layout XML set images, compound drawables, toolbar icons, input
 * errors, progress tint and picker text on views. Image loading is handed to GlideUtil, and every
 * other attribute maps straight onto a view setter. Adapters that list several attributes apply
 * only when the layout sets all of them, because BindingAdapter's requireAll defaults to true.
 * Each adapter is @JvmStatic, so generated binding code calls it as a static method.
 */
package com.teltara.commonlib.databinding

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputLayout
import com.teltara.commonlib.glide.GlideUtil
import com.teltara.commonlib.text.CommonPickerTextView
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File

object DataBindingAdapter {
    @BindingAdapter("imageBitmap")
    @JvmStatic fun loadImage(iv: ImageView, bitmap: Bitmap?) {
        // A null bitmap clears the image.
        iv.setImageBitmap(bitmap)
    }

    @BindingAdapter("imagePath", "placeHolder")
    @JvmStatic fun loadPathImage(view: ImageView, imagePath: String?,
                                 @DrawableRes placeHolder: Int) {
        // The last argument is false for a CircleImageView and true for any other ImageView.
        GlideUtil.loadImage(view.context, imagePath, placeHolder, view, view !is CircleImageView)
    }

    @BindingAdapter("imageFile")
    @JvmStatic fun preloadFileImage(view: ImageView, imageFile: File?) {
        // A null file skips the load, so the view keeps whatever image it already shows.
        imageFile?.let { GlideUtil.loadSVMImage(view.context, it, view) }
    }

    @BindingAdapter("imageURL", "errorImage", "setCropEnable")
    @JvmStatic
    fun loadUrlImageWithErrorCrop(view: ImageView, imageUrl: String?,
                                  @DrawableRes errorImage: Int?, cropEnable: Boolean = false) {
        // As with imagePath, the flag passed before cropEnable is false only for a
        // CircleImageView.
        GlideUtil.loadImageWithError(view.context, imageUrl, errorImage, view,  view !is CircleImageView, cropEnable)
    }

    @BindingAdapter("imageId")
    @JvmStatic fun setImage(view: ImageView, imageId: Int) {
        view.setImageResource(imageId)
    }

    @BindingAdapter("navigationIconId")
    @JvmStatic fun setNavigationIcon(view: Toolbar, @DrawableRes imageId: Int) {
        // A resource id of 0 means no icon, so the toolbar keeps its current navigation icon
        // instead of being changed.
        if (imageId != 0) {
            view.setNavigationIcon(imageId)
        }
    }

    @BindingAdapter("errorMsg")
    @JvmStatic fun setTextInputLayoutError(view: TextInputLayout, error: String?) {
        // Passing null removes the error message from the layout.
        view.error = error
    }

    @BindingAdapter("drawableStart")
    @JvmStatic fun setDrawableStart(view: TextView, @DrawableRes resId: Int) {
        // Passing 0 for the other three positions removes any top, end or bottom drawable the view
        // already had.
        view.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
    }

    @BindingAdapter("drawableBindTop", "drawableBindBottom")
    @JvmStatic fun setTopBottomDrawable(
        iv: TextView, @DrawableRes drawableBindTop: Int = 0, @DrawableRes drawableBindBottom: Int = 0) {
        // Start and end drawables are cleared, because 0 here means no drawable.
        iv.setCompoundDrawablesWithIntrinsicBounds(0, drawableBindTop, 0, drawableBindBottom)
    }

    @BindingAdapter("progressTintColor")
    @JvmStatic fun setProgressTintColor(progressBar: ProgressBar, @ColorInt progressTintColor: Int) {
        // valueOf builds a list with this one color for every view state.
        progressBar.progressTintList = ColorStateList.valueOf(progressTintColor)
    }

    @BindingAdapter("pickerTextViewTxt")
    @JvmStatic
    fun setPickerTextViewTxt(view: CommonPickerTextView, content: String?) {
        view.setText(content)
    }
}
