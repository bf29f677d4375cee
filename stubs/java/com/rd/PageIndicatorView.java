// Stand-in for PageIndicatorView (not served by any registry here): only the members the app and the in-tree com.rd classes use.
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;

/**
 * One dot per page of the nearest ViewPager in the same layout, the current page's dot drawn
 * darker. Dot positions come from the in-tree com.rd.e.a_2 over a com.rd.draw.data.a_2.
 */
public class PageIndicatorView extends View {
    private static final int UNSELECTED_COLOR = 0xFFCCCCCC;
    private static final int SELECTED_COLOR = 0xFF666666;

    private final com.rd.draw.data.a_2 data = new com.rd.draw.data.a_2();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private PagerAdapter adapter;

    private final DataSetObserver countObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            data.V(position);
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterListener = (viewPager, oldAdapter, newAdapter) -> watchAdapter(newAdapter);

    /**
     * Unlike the library, this stub reads none of the attributes passed in and never animates
     * between dots: dots are always 6 dp in radius, 8 dp apart, in two fixed greys.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        data.R((int) (6 * dp));
        data.M((int) (8 * dp));
        data.L(Orientation.HORIZONTAL);
        data.B(AnimationType.NONE);
        data.D(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewPager found = null;
        for (ViewParent parent = getParent(); found == null && parent instanceof ViewGroup; parent = parent.getParent()) {
            found = findPager((ViewGroup) parent);
        }
        if (found != null && found != pager) {
            pager = found;
            pager.addOnPageChangeListener(pageListener);
            pager.addOnAdapterChangeListener(adapterListener);
            watchAdapter(pager.getAdapter());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
            pager.removeOnAdapterChangeListener(adapterListener);
            watchAdapter(null);
            pager = null;
        }
        super.onDetachedFromWindow();
    }

    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewPager) return (ViewPager) child;
            if (child instanceof ViewGroup) {
                ViewPager inner = findPager((ViewGroup) child);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    private void watchAdapter(PagerAdapter newAdapter) {
        if (adapter != null) adapter.unregisterDataSetObserver(countObserver);
        adapter = newAdapter;
        if (adapter != null) adapter.registerDataSetObserver(countObserver);
        updateCount();
    }

    private void updateCount() {
        data.D(adapter == null ? 0 : adapter.getCount());
        data.V(pager == null ? 0 : pager.getCurrentItem());
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = data.c();
        int radius = data.m();
        int dots = count <= 0 ? 0 : count * radius * 2 + (count - 1) * data.h();
        int width = getPaddingLeft() + getPaddingRight() + dots;
        int height = getPaddingTop() + getPaddingBottom() + radius * 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        data.O(getPaddingLeft());
        data.Q(getPaddingTop());
        for (int i = 0; i < data.c(); i++) {
            paint.setColor(i == data.q() ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawCircle(com.rd.e.a_2.g(data, i), com.rd.e.a_2.h(data, i), data.m(), paint);
        }
    }
}
