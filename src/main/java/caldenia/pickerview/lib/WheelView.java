/*
 * Draws a vertical picker from one scroll offset, scrollPx, and works out every row position and
 * the selected index from it. Drags change the offset directly, while flings and taps hand it to a
 * Scroller that computeScroll advances each frame. When a gesture or animation comes to rest on a
 * row, onSettled turns the offset into currentItem, wrapping it when cyclic, and tells the
 * listener. Row height is twice the text size, so changing the text size rescales every offset.
 */
package caldenia.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import caldenia.pickerview.ColorIds;
import caldenia.pickerview.DimenIds;
import pickerview.adapter.WheelAdapter;
import pickerview.label.LabelProvider;
import pickerview.listener.OnItemSelectedListener;

/**
 * 滚轮: draws the adapter's items around a centre row, scrolls by drag, fling or tap, snaps to
 * the nearest item and reports it to the OnItemSelectedListener.
 */
public class WheelView extends View {
    /**
     * Number of rows in view at once; onMeasure sets the height to this many rows.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final float LINE_SPACING = 2.0f;

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    private boolean cyclic = true;
    private int currentItem;
    // Distance scrolled from item 0 to the centre row, in pixels.
    private float scrollPx;
    /**
     * Set by every user gesture and cleared by onSettled, so the listener hears only stops that a
     * user caused, never setCurrentItem.
     */
    private boolean userScrolled;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // colorOne..Three are the picker's centre text, divider and outer text colours.
        paintCenter.setColor(context.getColor(ColorIds.colorOne));
        paintDivider.setColor(context.getColor(ColorIds.colorTwo));
        paintOuter.setColor(context.getColor(ColorIds.colorThree));
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        setTextSizePx(getResources().getDimensionPixelSize(DimenIds.dimenValue));
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch halts any running fling or snap, so the finger carries on from the
                // current offset.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                userScrolled = true;
                // distanceY is positive as the finger moves up, which brings later items to the
                // centre.
                scrollPx = clamp(scrollPx + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                userScrolled = true;
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) maxScroll();
                // velocityY is negated because a downward fling must lower the offset.
                scroller.fling(0, Math.round(scrollPx), 0, (int) -velocityY, 0, 0, min, max);
                // Moving the end point onto the nearest row makes the fling stop exactly on an
                // item.
                scroller.setFinalY(Math.round(snap(scroller.getFinalY())));
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                userScrolled = true;
                // The tap's distance from the centre is added and rounded to a row. With 40px rows
                // in a 200px view, a tap at y=130 is 30px below the centre and brings the next row
                // in.
                scrollToPx(clamp(snap(scrollPx + e.getY() - getHeight() / 2f)));
                return true;
            }
        });
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCurrentItem(int currentItem) {
        // Any animation is stopped first, or computeScroll would keep overwriting the new offset.
        scroller.forceFinished(true);
        this.currentItem = currentItem;
        scrollPx = currentItem * itemHeight();
        invalidate();
    }

    public final int getCurrentItem() {
        return currentItem;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** Size in dp-scaled units, as the picker library's setTextSize. */
    public final void setTextSize(float size) {
        if (size > 0.0f) {
            setTextSizePx(getResources().getDisplayMetrics().density * size);
            // Rows change height with the text, so the offset is rebuilt to keep the current item
            // centred; a size of 18 on a density-2 screen gives 36px text and 72px rows.
            scrollPx = currentItem * itemHeight();
            requestLayout();
            invalidate();
        }
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private void setTextSizePx(float px) {
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
    }

    private float itemHeight() {
        return paintCenter.getTextSize() * LINE_SPACING;
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.size();
    }

    private float maxScroll() {
        // The offset that centres the last item; it is 0 when there are no items or only one.
        return Math.max(0, itemCount() - 1) * itemHeight();
    }

    private float clamp(float px) {
        return cyclic ? px : Math.max(0, Math.min(maxScroll(), px));
    }

    private float snap(float px) {
        // With 40px rows, 55 snaps to 40 and 61 snaps to 80.
        return Math.round(px / itemHeight()) * itemHeight();
    }

    private void scrollToPx(float target) {
        // Runs for 200 ms, and computeScroll settles the wheel once the Scroller finishes.
        scroller.startScroll(0, Math.round(scrollPx), 0, Math.round(target - scrollPx), 200);
        invalidate();
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        return item instanceof LabelProvider ? ((LabelProvider) item).getLabel() : String.valueOf(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first, so a fling or tap that this event ends has already started the
        // Scroller before the idle check below.
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // If no animation started, a finger lifted between rows animates to the nearest row, and a
        // finger lifted on a row settles at once.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            if (snap(scrollPx) != scrollPx) {
                scrollToPx(clamp(snap(scrollPx)));
            } else {
                onSettled();
            }
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollPx = scroller.getCurrY();
            // Settling on the final frame fixes currentItem before that frame is drawn.
            if (scroller.isFinished()) {
                onSettled();
            }
            invalidate();
        }
    }

    private void onSettled() {
        int count = itemCount();
        // Nothing is reported for an empty adapter, or after offset changes that no gesture made.
        if (count == 0 || !userScrolled) {
            return;
        }
        userScrolled = false;
        int index = Math.round(scrollPx / itemHeight());
        // With 5 items, a cyclic index of -1 wraps to 4 and 7 wraps to 2; a non-cyclic index is
        // held within 0..count-1.
        currentItem = cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(count - 1, index));
        // Resetting the offset to the chosen row keeps it small after many cyclic turns.
        scrollPx = currentItem * itemHeight();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (int i = 0; i < itemCount(); i++) {
            width = Math.max(width, paintCenter.measureText(textAt(i)));
        }
        if (label != null) {
            width += paintCenter.measureText(label);
        }
        width += paintCenter.getTextSize() * 2 + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize((int) width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintDivider);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintDivider);
        int count = itemCount();
        if (count == 0) {
            return;
        }
        // Rows needed on each side to reach the edges: a 360px view with 72px rows needs 3.
        int half = (int) Math.ceil(centerY / itemHeight);
        int middle = Math.round(scrollPx / itemHeight);
        for (int i = middle - half; i <= middle + half; i++) {
            // Without cycling, rows before the first item or past the last stay blank.
            if (!cyclic && (i < 0 || i >= count)) {
                continue;
            }
            float y = centerY + i * itemHeight - scrollPx;
            // The row within half a row of the centre gets the centre paint and the label.
            boolean isCenter = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = isCenter ? paintCenter : paintOuter;
            String text = textAt(Math.floorMod(i, count));
            if (isCenter && label != null) {
                text += label;
            }
            // Subtracting half of ascent plus descent moves the baseline so the glyphs sit centred
            // on y.
            canvas.drawText(text, centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
