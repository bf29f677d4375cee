/*
 * Keeps a surrounding ScrollView from taking over vertical drags meant for the wheel. On every
 * touch event it asks the container, if one was set, not to intercept, and then lets WheelView
 * handle the event as usual.
 */
package caldenia.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A WheelView inside a ScrollView: while the wheel is touched the ScrollView may not take the
 * gesture over. setContainer must have been called for that.
 */
public class ScrollWheelView extends WheelView {
    private ScrollView mScrollViewContainer;

    public ScrollWheelView(Context context) {
        super(context);
    }

    public ScrollWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mScrollViewContainer != null) {
            // This is asked on every event, not only on the first, because a parent drops the
            // request when each gesture ends.
            mScrollViewContainer.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    public void setContainer(ScrollView scrollViewContainer) {
        this.mScrollViewContainer = scrollViewContainer;
    }
}
