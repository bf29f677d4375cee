// Stand-in for pdfium-android's Size (com.github.mhiew:pdfium-android), see PdfiumCore.
package com.shockwave.pdfium.util;

/**
 * Unlike pdfium-android's Size, this stub does not override equals or hashCode, so two sizes with
 * the same width and height compare unequal.
 */
public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
