// Stand-in for MPAndroidChart 3.0.x (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.Arrays;
import java.util.List;

/**
 * Draws the slices of its data set clockwise from rotationAngle, as a ring when the hole is on,
 * with the centre text inside the hole. Sizes given in dp are scaled by the screen density.
 * Touch rotation and tap highlighting are not drawn by this stand-in; their flags are only kept.
 */
public class PieChart extends View {
    private PieData data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private boolean usePercentValues;
    private float extraLeft, extraTop, extraRight, extraBottom;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean drawHole = true;
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float holeRadius = 50f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private final TextPaint entryLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private List<PieEntry> highlighted = null;
    private float phaseY = 1f;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(12f * dp);
        holePaint.setColor(Color.WHITE);
        entryLabelPaint.setColor(Color.WHITE);
        entryLabelPaint.setTextSize(13f * dp);
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    /** Moves the given entries out by the data set's selection shift; null clears highlights. */
    public void highlightValues(PieEntry[] entries) {
        // The library's highlightValues takes Highlight objects, not entries; here an entry is
        // found by equals, which PieEntry does not override, so only the very same instance moves
        // out.
        highlighted = entries == null ? null : Arrays.asList(entries);
        invalidate();
    }

    /** Grows the slices from nothing to their full sweep over durationMillis. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing::apply);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        phaseY = 0f;
        animator.start();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextPaint.setTypeface(typeface);
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        centerTextPaint.setTextSize(size * getResources().getDisplayMetrics().density);
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Values written on slices become their share of the total, in percent. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public Description getDescription() {
        return description;
    }

    /** Extra space around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    /** Hole radius in percent of the pie radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** Start of the first slice in degrees, clockwise from 3 o'clock. */
    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Entries built from a value alone have no label, so these paint settings draw nothing yet. */
    public void setEntryLabelColor(int color) {
        entryLabelPaint.setColor(color);
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        entryLabelPaint.setTypeface(typeface);
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelPaint.setTextSize(size * getResources().getDisplayMetrics().density);
    }

    /**
     * Unlike the library, this stub never draws the legend, the description text or the
     * half-transparent ring around the hole, whatever their settings say.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        // With null data the library draws only its no-data message; this stub draws no message
        // but still draws the hole and the centre text.
        PieDataSet set = data == null ? null : data.getDataSet();
        float shift = set == null ? 0f : set.getSelectionShift() * dp;
        float left = getPaddingLeft() + extraLeft * dp + shift;
        float top = getPaddingTop() + extraTop * dp + shift;
        float right = getWidth() - getPaddingRight() - extraRight * dp - shift;
        float bottom = getHeight() - getPaddingBottom() - extraBottom * dp - shift;
        float radius = Math.min(right - left, bottom - top) / 2f;
        if (radius <= 0) return;
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float innerRadius = drawHole ? radius * holeRadius / 100f : 0f;

        if (set != null && set.getTotal() > 0) {
            drawSlices(canvas, set, cx, cy, radius, innerRadius, shift);
        }
        if (drawHole && Color.alpha(holePaint.getColor()) > 0) {
            canvas.drawCircle(cx, cy, innerRadius, holePaint);
        }
        if (drawCenterText && centerText.length() > 0) {
            int width = (int) (innerRadius > 0 ? innerRadius * 2f * 0.9f : radius);
            if (width <= 0) return;
            StaticLayout layout = StaticLayout.Builder
                    .obtain(centerText, 0, centerText.length(), centerTextPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    private void drawSlices(Canvas canvas, PieDataSet set, float cx, float cy, float radius,
                            float innerRadius, float shift) {
        float total = set.getTotal();
        float dp = getResources().getDisplayMetrics().density;
        float gap = (float) Math.toDegrees(set.getSliceSpace() * dp / radius);
        List<PieEntry> entries = set.getEntries();
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = Math.abs(entry.getValue()) / total * 360f * phaseY;
            float drawnSweep = sweep - Math.min(gap, sweep / 2f);
            if (drawnSweep > 0) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float dx = 0f, dy = 0f;
                if (highlighted != null && highlighted.contains(entry)) {
                    dx = (float) Math.cos(mid) * shift;
                    dy = (float) Math.sin(mid) * shift;
                }
                float start = angle + (sweep - drawnSweep) / 2f;
                path.reset();
                oval.set(cx + dx - radius, cy + dy - radius, cx + dx + radius, cy + dy + radius);
                if (innerRadius > 0) {
                    path.arcTo(oval, start, drawnSweep, true);
                    oval.set(cx + dx - innerRadius, cy + dy - innerRadius, cx + dx + innerRadius, cy + dy + innerRadius);
                    path.arcTo(oval, start + drawnSweep, -drawnSweep);
                } else {
                    path.moveTo(cx + dx, cy + dy);
                    path.arcTo(oval, start, drawnSweep);
                }
                path.close();
                slicePaint.setColor(set.getColor(i));
                canvas.drawPath(path, slicePaint);

                if (set.isDrawValuesEnabled()) {
                    float value = usePercentValues ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
                    PercentFormatter formatter = data.getValueFormatter();
                    String text = formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
                    valuePaint.setColor(data.getValueTextColor());
                    valuePaint.setTextSize(data.getValueTextSize() * dp);
                    valuePaint.setTypeface(data.getValueTypeface());
                    float r = innerRadius > 0 ? (radius + innerRadius) / 2f : radius * 0.7f;
                    canvas.drawText(text, cx + dx + (float) Math.cos(mid) * r,
                            cy + dy + (float) Math.sin(mid) * r - (valuePaint.ascent() + valuePaint.descent()) / 2f, valuePaint);
                }
            }
            angle += sweep;
        }
    }
}
