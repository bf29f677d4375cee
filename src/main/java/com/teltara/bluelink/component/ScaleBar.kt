/*
 * Image view that draws a map distance scale in its top-right corner. It measures how far apart
 * two screen points one inch apart (xdpi pixels) across the screen centre are on the attached
 * EngineMap. attachMap must run first: it stores the context and map and caches the display
 * metrics, and until then onDraw draws nothing. On each draw, drawScale sets up the offsets and
 * three paints, and drawLabels projects the points, gets the ground distance with
 * Location.distanceTo and halves it to match a half-inch bar. The bar carries miles or feet above
 * it and kilometres or metres below it.
 */
package com.teltara.bluelink.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.location.Location
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import multiplemaps.core.EngineMap

class ScaleBar : AppCompatImageView {
    var mXOffset: Float = 0.0f
    var mYOffset: Float = 0.0f
    private var mContext: Context? = null
    var mLineWidth: Float = 3.0f
    var mTextSize: Int = 25
    var mIsImperial: Boolean = true
    var mIsNautical: Boolean = false
    var mIsLatitudeBar: Boolean = true
    var mIsLongitudeBar: Boolean = false
    private var mapView: EngineMap? = null
    var mXPixelsPerInch: Float = 0.0f
    var mViewHeight: Float = 0.0f
    var xdpi: Float = 0.0f
    var ydpi: Float = 0.0f
    var screenWidth: Int = 0
    var screenHeight: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private fun drawScale(canvas: Canvas) {
        // Nothing is drawn until attachMap has given a map whose projection exists.
        if (mapView == null || mapView!!.projection == null) {
            return
        }
        // The offsets are recomputed from dp on every draw: 10dp and 50dp from the view edges.
        this.mXOffset = dpToPixels(mContext, dp = 10f).toFloat()
        this.mYOffset = dpToPixels(mContext, dp = 50f).toFloat()

        val paint = Paint()
        paint.color = Color.BLACK
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.strokeWidth = mLineWidth

        val paint2 = Paint()
        paint2.color = Color.BLACK
        paint2.isAntiAlias = true
        paint2.textSize = mTextSize.toFloat()

        val paint3 = Paint()
        paint3.color = Color.BLACK
        paint3.isAntiAlias = true
        paint3.textSize = mTextSize.toFloat()

        // The paints are passed out of order: paint2 is used for the imperial text, paint3 for the
        // metric text, and the stroke paint for the bar rectangles.
        drawLabels(canvas, paint2, paint3, paint)
    }

    private fun drawLabels(canvas: Canvas, paint: Paint?, paint2: Paint?, paint3: Paint?) {
        val projection = mapView!!.projection ?: return
        // The sample points lie at the vertical centre, xdpi apart. For example, a 1080px-wide
        // screen with xdpi 440 gives x = 320 and x = 760.
        val start = projection.fromScreenLocation(Point((screenWidth / 2 - xdpi / 2.0f).toInt(), screenHeight / 2))
        val end = projection.fromScreenLocation(Point((((screenWidth / 2).toFloat() + (xdpi / 2.0f)).toInt()), screenHeight / 2))
        if (start == null || end == null) {
            return
        }
        val location = Location("ScaleBar location p1")
        val location2 = Location("ScaleBar location p2")
        location.latitude = start.latitude
        location2.latitude = end.latitude
        location.longitude = start.longitude
        location2.longitude = end.longitude
        // Ground distance in metres across one inch. It is halved below because the bar is drawn
        // xdpi*0.5 pixels wide. For example, 2000 m becomes 1000 m, giving "1.0 km" and "3281 ft".
        val distanceTo = location.distanceTo(location2)

        if (mIsLatitudeBar) {
            val formatImperial: String = formatImperial(distanceTo / 2.0f, mIsImperial, mIsNautical)
            val formatMetric: String = formatMetric(distanceTo / 2.0f, mIsImperial, mIsNautical)
            val rect = Rect()
            paint!!.getTextBounds(formatImperial, 0, formatImperial.length, rect)
            val rect2 = Rect()
            paint2!!.getTextBounds(formatMetric, 0, formatMetric.length, rect2)
            // The gap between the text and the bar is one fifth of the imperial text height.
            val i: Int = (rect.height().toDouble() / 5.0).toInt()
            // The main bar runs from half an inch left of the view's right edge to that edge,
            // mLineWidth thick, at mYOffset.
            canvas.drawRect((width.toFloat() - (xdpi * 0.5).toFloat()), mYOffset, (width.toFloat()).toFloat(), mYOffset + mLineWidth, paint3!!)

            //end bars
            canvas.drawRect((width.toFloat() - (xdpi * 0.5).toFloat()), mYOffset + mLineWidth - 18, (width - (xdpi * 0.5).toInt()).toFloat() + mLineWidth, mYOffset + mLineWidth, paint3)
            // The imperial label is right-aligned 2dp from the edge, with its baseline just above
            // the bar.
            canvas.drawText(formatImperial, (width - rect.width()).toFloat() - dpToPixels(mContext, dp = 2f).toFloat(), mYOffset - mLineWidth - i, paint!!)
            // The metric label sits below the bar, one text height plus the gap down.
            canvas.drawText(formatMetric, (width - rect2.width()).toFloat() - dpToPixels(mContext, dp = 1f).toFloat(), mYOffset + rect2.height() + mLineWidth + i, paint2!!)
        }
    }

    /**
     * The scaled value is truncated toward zero by toInt.
     */
    private fun dpToPixels(context: Context?, dp: Float): Int {
        val displayMetrics = context?.resources?.displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            displayMetrics
        ).toInt()
    }

    /**
     * The dpi values come from mContext, so mContext must be set first, as attachMap does. The
     * screen size comes from the argument.
     */
    private fun readDisplayMetrics(context: Context) {
        xdpi = this.mContext!!.resources.displayMetrics.xdpi
        ydpi = this.mContext!!.resources.displayMetrics.ydpi
        screenWidth = context.resources.displayMetrics.widthPixels
        screenHeight = context.resources.displayMetrics.heightPixels
    }

    /**
     * Below 1000 m the raw float is printed, for example "250.5 m". Otherwise the value is
     * kilometres to one decimal with English separators, for example 1234 gives "1.2 km".
     */
    private fun formatMetric(meters: Float, imperial: Boolean, nautical: Boolean): String {
        val decimalFormat = DecimalFormat("0.0", DecimalFormatSymbols(Locale.ENGLISH))
        if (meters < 1000) {
            return meters.toString() + " m"
        } else {
            return decimalFormat.format((meters.toDouble() / 1000)) + " km"
        }
    }

    /**
     * Miles are used from 5280 ft. For example, 2000 m is 6561.7 ft, which gives "1.2 mi", and
     * 1000 m gives a rounded "3281 ft".
     */
    private fun formatImperial(meters: Float, imperial: Boolean, nautical: Boolean): String {
        val feet = meters * 3.28084f
        return if (feet >= 5280) {
            DecimalFormat("0.0", DecimalFormatSymbols(Locale.ENGLISH)).format(
                (feet.toDouble() / 5280)
            ) + " mi"
        } else {
            Math.round(meters * 3.2808399).toString() + " ft"
        }
    }

    fun attachMap(context: Context, mapView: EngineMap?) {
        // The context is stored before readDisplayMetrics, which dereferences mContext.
        this.mContext = context
        this.mapView = mapView
        mXPixelsPerInch = context.resources.displayMetrics.xdpi
        readDisplayMetrics(context)
    }

    override fun onDraw(canvas: Canvas) {
        // save and restore keep any canvas state changes from drawing out of the rest of the image
        // view's drawing.
        canvas.save()
        drawScale(canvas)
        canvas.restore()
    }
}
