// Stand-in for Android-Coverflow (not served by any registry here): only the members the app calls.
package me.crosswall.lib.coverflow.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Holds a ViewPager whose neighbouring pages show beside the current one, since children are
 * not clipped. The pager is the one declared inside this layout, or a full-size one made here.
 */
public class PagerContainer extends FrameLayout {
    private ViewPager pager;

    public PagerContainer(Context context) {
        this(context, null);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public ViewPager getViewPager() {
        if (pager == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof ViewPager) {
                    pager = (ViewPager) child;
                    return pager;
                }
            }
            // With no ViewPager child, this stub adds a full-size pager, while the library's
            // container throws when its root child is not a ViewPager.
            pager = new ViewPager(getContext());
            addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return pager;
    }
}
