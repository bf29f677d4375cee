/*
 * Trims a bitmap to the smallest rectangle that holds every pixel whose ARGB value is non-zero.
 * Four scans each walk in from one edge and stop at the first such pixel. Their bounds become an
 * inclusive width and height, which go to cropBitmapCustom; it clamps the size to the source. Each
 * scan can read every pixel when the bitmap is mostly empty.
 */
package com.teltara.commonlib.glide

import android.graphics.Bitmap

/**
 * Crops the fully transparent margins around the bitmap's content.
 */
fun cropTransparentImage(toTransform: Bitmap): Bitmap {
    val left = getLeft(toTransform)
    val top = getTop(toTransform)
    val right = getRight(toTransform)
    val bottom = getBottom(toTransform)
    // Bounds are inclusive, hence +1: content spanning columns 3 to 7 gives width 5. In a fully
    // transparent bitmap every scan returns 0, which gives a 1x1 crop at the origin.
    return cropBitmapCustom(toTransform, left, top, right - left + 1, bottom - top + 1)
}

private fun getLeft(bitmap: Bitmap): Int {
    val width = bitmap.width
    val height = bitmap.height

    for (i in 0 until width) {
        for (j in 0 until height) {
            // Columns are scanned left to right, and each column top to bottom, so the first
            // column with any content is returned.
            if (bitmap.getPixel(i, j) != 0) return i
        }
    }
    return 0
}

private fun getRight(bitmap: Bitmap): Int {
    val width = bitmap.width
    val height = bitmap.height

    for (i in width - 1 downTo 0) {
        for (j in height - 1 downTo 0) {
            if (bitmap.getPixel(i, j) != 0) return i
        }
    }
    return 0
}

private fun getTop(bitmap: Bitmap): Int {
    val width = bitmap.width
    val height = bitmap.height

    for (i in 0 until height) {
        for (j in 0 until width) {
            // Here the outer loop walks rows, so the first row with any content is returned.
            if (bitmap.getPixel(j, i) != 0) return i
        }
    }
    return 0
}

private fun getBottom(bitmap: Bitmap): Int {
    val width = bitmap.width
    val height = bitmap.height

    for (i in height - 1 downTo 0) {
        for (j in width - 1 downTo 0) {
            if (bitmap.getPixel(j, i) != 0) return i
        }
    }
    return 0
}

fun cropBitmapCustom(srcBitmap: Bitmap, firstPixelX: Int, firstPixelY: Int, needWidth: Int, needHeight: Int): Bitmap {
    // Clamps a size that would run past the source edge: width 100, x 90 and needWidth 20 give a
    // width of 10.
    return Bitmap.createBitmap(
        srcBitmap,
        firstPixelX, firstPixelY,
        if (firstPixelX + needWidth > srcBitmap.width) srcBitmap.width - firstPixelX else needWidth,
        if (firstPixelY + needHeight > srcBitmap.height) srcBitmap.height - firstPixelY else needHeight
    )
}
