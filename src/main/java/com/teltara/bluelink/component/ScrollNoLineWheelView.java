/*
 * NoLineWheelView that can sit inside a ScrollView and decide which of the two gets drag gestures.
 * With scrolling enabled (the default), every touch it handles asks the container set through
 * setContainer not to intercept, so the wheel keeps the gesture. When disabled, it releases the
 * container and returns false, leaving the touch unhandled.
 */
package com.teltara.bluelink.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollNoLineWheelView extends NoLineWheelView {
    public ScrollNoLineWheelView(Context context) {
        super(context);
    }

    public ScrollNoLineWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollNoLineWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean mEnableScroll = true;

    private ScrollView mScrollViewContainer;

    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (mEnableScroll) {
            if (mScrollViewContainer != null) {
                // Android clears this request when a gesture ends, so it is repeated on every
                // event.
                mScrollViewContainer.requestDisallowInterceptTouchEvent(true);
            }
            return super.onTouchEvent(event);
        } else {
            if (mScrollViewContainer != null) {
                mScrollViewContainer.requestDisallowInterceptTouchEvent(false);
            }
            // Returning false, including on ACTION_DOWN, means this view gets no more events from
            // that gesture and the touch goes to its parents.
            return false;
        }
    }

    public void disableScroll() {
        mEnableScroll = false;
    }

    public void enableScroll() {
        mEnableScroll = true;
    }

    public void setContainer(ScrollView scrollViewContainer) {
        this.mScrollViewContainer = scrollViewContainer;
    }

}
