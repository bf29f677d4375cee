/*
 * Trims a bitmap to the bounding box of its non-transparent pixels. cropTransparent asks four
 * scanners for the first column or row from each side holding a pixel other than
 * Color.TRANSPARENT, then cuts that box out through crop. Only ARGB 0 matches, so a pixel with
 * zero alpha but some colour bits counts as content. Each scanner falls back to index 0 when every
 * pixel is transparent, so a fully transparent bitmap yields a 1×1 bitmap from its top-left
 * corner.
 */
package com.teltara.commonlib.image

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Width and height are clamped so the region never runs past the right or bottom edge; x and y are
 * not checked. E.g. on a 100-wide bitmap, x=90 with width=20 gives width 10.
 */
fun crop(srcBitmap: Bitmap, x: Int, y: Int, width: Int, height: Int): Bitmap =
    Bitmap.createBitmap(
        srcBitmap,
        x, y,
        if ((x + width) > srcBitmap.width) srcBitmap.width - x
        else width,
        if ((y + height) > srcBitmap.height) srcBitmap.height - y
        else height
    )

/** Crops away the fully transparent rows and columns around the bitmap's content. */
fun cropTransparent(toTransform: Bitmap): Bitmap {
    val x = findLeft(toTransform)
    val y = findTop(toTransform)
    // The found edges are inclusive pixel indices.
    val width = findRight(toTransform) - x + 1
    val height = findBottom(toTransform) - y + 1
    return crop(toTransform, x, y, width, height)
}

/**
 * The labelled break leaves y on the lowest row with content; if there is none the loop ends at
 * -1.
 */
private fun findBottom(bitmap: Bitmap): Int {
    val w = bitmap.width
    var y = bitmap.height-1
    loop@do {
        for (x in 0 until w) {
            if (bitmap.getPixel(x,y) != Color.TRANSPARENT) {
                break@loop
            }
        }
        --y
    } while (y>=0)

    return if (y>=0) y
    else 0
}

private fun findLeft(bitmap: Bitmap): Int {
    val w = bitmap.width
    val h = bitmap.height

    var x = 0
    loop@do {
        for (y in 0 until h) {
            if (bitmap.getPixel(x,y) != Color.TRANSPARENT) {
                break@loop
            }
        }
        ++x
    } while (x<w)

    return if (x<w) x
    else 0
}

private fun findRight(bitmap: Bitmap): Int {
    val w = bitmap.width
    val h = bitmap.height

    var x = w-1
    loop@do {
        for (y in h-1 downTo 0) {
            if (bitmap.getPixel(x,y) != Color.TRANSPARENT) {
                break@loop
            }
        }
        --x
    } while (x>=0)

    return if (x>=0) x
    else 0
}

private fun findTop(bitmap: Bitmap): Int {
    val w = bitmap.width
    val h = bitmap.height

    var y = 0
    loop@do {
        for (x in 0 until w) {
            if (bitmap.getPixel(x,y) != Color.TRANSPARENT) {
                break@loop
            }
        }
        ++y
    } while (y<h)

    return if (y<h) y
    else 0
}
