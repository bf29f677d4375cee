// Stand-in for pdfium-android's PdfDocument (com.github.mhiew:pdfium-android), see PdfiumCore: the
// pages that PdfiumCore read from the file.
package com.shockwave.pdfium;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {

    /** One page: its size in points and the text it shows, each at its place in points from the bottom left. */
    static final class Page {
        final float width;
        final float height;
        final List<Text> texts = new ArrayList<>();

        Page(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    static final class Text {
        final float x;
        final float y;
        final float size;
        final String text;

        Text(float x, float y, float size, String text) {
            this.x = x;
            this.y = y;
            this.size = size;
            this.text = text;
        }
    }

    final List<Page> pages = new ArrayList<>();

    PdfDocument() {
    }

    /**
     * Meta and Bookmark are empty here, while the library's Meta carries the document's info
     * fields and Bookmark its title, page index and children.
     */
    public static class Meta {
    }

    public static class Bookmark {
    }

    /** A link on a page; the stand-in reads none, so none is made. */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
