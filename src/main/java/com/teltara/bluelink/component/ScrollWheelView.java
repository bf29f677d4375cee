/*
 * WheelView that can be placed inside a ScrollView and choose which of the two scrolls. While
 * enabled (the default), each touch it handles stops the container set by setContainer from
 * intercepting, so drags turn the wheel. After disableScroll, it lets the container intercept
 * again and returns false, leaving the touch to its parents.
 */
package com.teltara.bluelink.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollWheelView extends WheelView {
    public ScrollWheelView(Context context) {
        super(context);
    }

    public ScrollWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWheelView(Context context, AttributeSet attrs, int defStyle) {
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
                // The disallow flag lasts only until the current gesture ends, so it is set again
                // on each event.
                mScrollViewContainer.requestDisallowInterceptTouchEvent(true);
            }
            return super.onTouchEvent(event);
        } else {
            if (mScrollViewContainer != null) {
                mScrollViewContainer.requestDisallowInterceptTouchEvent(false);
            }
            // Returning false on ACTION_DOWN means the rest of the gesture is not delivered here,
            // so the container can scroll.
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
