/*
 * Draws a vertical picker whose only scroll state is mScrollPx. Drags change it directly, while
 * flings, taps and the snap after release run the Scroller, and computeScroll copies each Scroller
 * position back into mScrollPx. When movement that began with a gesture comes to rest, onSettled
 * rounds mScrollPx to a row, stores that index and tells the changing listeners through
 * changeCurrentItem. setCurrentItem jumps to a row without animation and reports straight away.
 * Row height follows the text size, so measuring, tapping and drawing all go through itemHeight().
 */
package com.teltara.bluelink.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.teltara.bluelink.adapter.WheelAdapter;
import com.teltara.bluelink.interfaces.OnNoLineWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel without divider lines: the adapter's items are drawn around a centre row, which carries
 * the label. It scrolls by drag, fling or tap and snaps to the nearest item; each change of the
 * current item goes to the changing listeners.
 */
public class NoLineWheelView extends View {
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * Row height is this multiple of the text size: 20sp text on a screen that scales sp by 2
     * gives 40px text and 72px rows.
     */
    private static final float LINE_SPACING = 1.8f;
    private static final float TEXT_SIZE_SP = 20f;

    /**
     * Only mCenterPaint's text size is read by itemHeight(); mOuterPaint draws every row except
     * the centre one.
     */
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    private final List<OnNoLineWheelChangedListener> mChangingListeners = new ArrayList<>();

    private WheelAdapter mAdapter;
    private String mLabel;
    private boolean mCyclic = false;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    private int mCurrentItem;
    // Distance scrolled from item 0 to the centre row, in pixels.
    private float mScrollPx;
    /**
     * Set by every gesture and cleared in onSettled, so only rests that follow user input reach
     * the listeners.
     */
    private boolean mUserScrolled;

    public NoLineWheelView(Context context) {
        this(context, null);
    }

    public NoLineWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoLineWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        mCenterPaint.setColor(Color.WHITE);
        mCenterPaint.setTextSize(textSize);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setColor(Color.GRAY);
        mOuterPaint.setTextSize(textSize);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops any running fling or snap, so the finger takes over from the last position
                // computeScroll wrote.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mUserScrolled = true;
                // distanceY is the previous finger y minus the current one, so dragging up grows
                // mScrollPx and brings later items toward the centre. A non-cyclic wheel stops at
                // its first and last items.
                mScrollPx = clamp(mScrollPx + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mUserScrolled = true;
                // A cyclic wheel gets a practically unbounded range. The velocity is negated
                // because a downward fling has to lower mScrollPx.
                int min = mCyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = mCyclic ? Integer.MAX_VALUE / 2 : (int) maxScroll();
                mScroller.fling(0, Math.round(mScrollPx), 0, (int) -velocityY, 0, 0, min, max);
                // Moves the fling's end to the nearest row so it stops on an item. With 72px rows,
                // an end of 250 becomes 216, which is row 3.
                mScroller.setFinalY(Math.round(snap(mScroller.getFinalY())));
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mUserScrolled = true;
                // Adds the tap's distance from the view centre to the scroll, then snaps it. With
                // 72px rows, height 360 and mScrollPx 144, a tap at y 260 gives 224, which snaps
                // to 216, so item 3 glides to the centre.
                scrollToPx(clamp(snap(mScrollPx + e.getY() - getHeight() / 2f)));
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.mAdapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setVisibleItems(int count) {
        this.mVisibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.mCyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.mLabel = label;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * An index outside the adapter's items is wrapped on a cyclic wheel and ignored otherwise.
     */
    public void setCurrentItem(int index) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mCyclic) {
                return;
            }
            // Wraps in both directions: with 10 items, 12 becomes 2 and -1 becomes 9.
            index = Math.floorMod(index, count);
        }
        // Stopping the scroller keeps computeScroll from overwriting the new position with a
        // running animation's.
        mScroller.forceFinished(true);
        mScrollPx = index * itemHeight();
        // This path reports directly and leaves mUserScrolled untouched; choosing the item that is
        // already current reports nothing.
        changeCurrentItem(index);
        invalidate();
    }

    public void addChangingListener(OnNoLineWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void removeChangingListener(OnNoLineWheelChangedListener listener) {
        mChangingListeners.remove(listener);
    }

    private void changeCurrentItem(int index) {
        // Listeners hear only real changes, with the old and new index. mCurrentItem starts at 0,
        // so item 0 is not reported until another item has been current.
        if (index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        for (OnNoLineWheelChangedListener listener : mChangingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    private float itemHeight() {
        return mCenterPaint.getTextSize() * LINE_SPACING;
    }

    private int itemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float maxScroll() {
        // This is the scroll of the last row: 648 for 10 rows of 72px, and 0 for an empty or
        // one-item wheel.
        return Math.max(0, itemCount() - 1) * itemHeight();
    }

    private float clamp(float px) {
        // A cyclic wheel is never bounded here. Its mScrollPx may go negative or past the end, and
        // onSettled folds it back into range.
        return mCyclic ? px : Math.max(0, Math.min(maxScroll(), px));
    }

    private float snap(float px) {
        // Rounds to the nearest row boundary, with halves going up: 108 with 72px rows becomes
        // 144.
        return Math.round(px / itemHeight()) * itemHeight();
    }

    private void scrollToPx(float target) {
        // The Scroller works in whole pixels, so both the start and the distance are rounded
        // before the 200 ms animation.
        mScroller.startScroll(0, Math.round(mScrollPx), 0, Math.round(target - mScrollPx), 200);
        invalidate();
    }

    private String textAt(int index) {
        String item = mAdapter.getItem(index);
        // Null items become empty text, so measuring and drawing need no null checks. Callers
        // reach this only inside loops bounded by itemCount(), which is zero without an adapter.
        return item == null ? "" : item;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first so that a fling or tap can start the scroller before the release
        // check below; that check then leaves the running animation alone.
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            // A plain drag that ends between rows is animated to the nearest row, while one that
            // already ends on a row settles at once.
            if (snap(mScrollPx) != mScrollPx) {
                scrollToPx(clamp(snap(mScrollPx)));
            } else {
                onSettled();
            }
        }
        // Always claims the event, so the move and up events of the same gesture keep arriving.
        return true;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true through the call that reaches the end position, so that
        // last call both copies the final value and settles.
        if (mScroller.computeScrollOffset()) {
            mScrollPx = mScroller.getCurrY();
            if (mScroller.isFinished()) {
                onSettled();
            }
            invalidate();
        }
    }

    private void onSettled() {
        int count = itemCount();
        // Skipped for an empty wheel and for any rest that no gesture caused.
        if (count == 0 || !mUserScrolled) {
            return;
        }
        mUserScrolled = false;
        int index = Math.round(mScrollPx / itemHeight());
        // On a cyclic wheel the index wraps and mScrollPx is reset to that row, keeping it near
        // the item range. With 10 rows of 72px, -144 gives -2, which wraps to 8 and 576. The wheel
        // looks unchanged because drawing wraps rows the same way.
        index = mCyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(count - 1, index));
        mScrollPx = index * itemHeight();
        changeCurrentItem(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        // The width fits the widest item text plus the label, twice the text size and the
        // horizontal padding.
        for (int i = 0; i < itemCount(); i++) {
            width = Math.max(width, mCenterPaint.measureText(textAt(i)));
        }
        if (mLabel != null) {
            width += mCenterPaint.measureText(mLabel);
        }
        width += mCenterPaint.getTextSize() * 2 + getPaddingLeft() + getPaddingRight();
        // The height is a whole number of rows: five 72px rows ask for 360px plus padding, and
        // resolveSize then fits this within the parent's limits.
        int height = (int) (itemHeight() * mVisibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize((int) width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // half is the number of rows that covers the distance from the centre to an edge. A
        // centerY of 180 with 72px rows gives 3, so seven rows are drawn around the row nearest
        // the centre, with the outer ones partly cut off.
        int half = (int) Math.ceil(centerY / itemHeight);
        int middle = Math.round(mScrollPx / itemHeight);
        for (int i = middle - half; i <= middle + half; i++) {
            if (!mCyclic && (i < 0 || i >= count)) {
                continue;
            }
            // Item i sits i rows below item 0 and is moved up by the scroll, so with mScrollPx at
            // 144 and 72px rows, item 2 lands exactly on centerY.
            float y = centerY + i * itemHeight - mScrollPx;
            // Only the row within half a row of the centre gets the white paint and the label.
            boolean isCenter = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = isCenter ? mCenterPaint : mOuterPaint;
            // floorMod maps cyclic rows outside the range back onto items, so row -1 shows the
            // last item.
            String text = textAt(Math.floorMod(i, count));
            if (isCenter && mLabel != null) {
                text += mLabel;
            }
            // ascent is negative, so subtracting half of descent plus ascent puts the middle of
            // the glyphs on y rather than their baseline.
            canvas.drawText(text, centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
