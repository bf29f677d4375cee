// Stand-in for SwipeRecyclerView 1.x (its served build needs the old support library): only the members the app calls, on androidx RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** One button of a swipe menu: a background color and a centred image. Sizes are in pixels. */
public class SwipeMenuItem {
    private final Context context;
    int backgroundColor;
    Drawable image;
    int width;
    int height;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public SwipeMenuItem setImage(int resId) {
        image = resId == 0 ? null : ContextCompat.getDrawable(context, resId);
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    /** A height of MATCH_PARENT (or less than 1) takes the item's full height. */
    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
