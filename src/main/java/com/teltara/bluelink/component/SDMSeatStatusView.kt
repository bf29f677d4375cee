/*
 * Shows a seat's heat or vent setting as a pair of tap buttons beside a column of up to three
 * coloured bars, and reports each change through OnSeatStatusChangeListener. setSupportConfig
 * parses the seat's supported levels into heat levels 6 to 8 and vent levels 3 to 5. Taps on
 * either button step activeBarIndex through a cycle. updateBarVisibility, updateBarColors and
 * updateIconSelection then redraw from that one index, and getLevelFromClick turns it back into a
 * level number. setLevel and setVehicleStatusLevel go the other way, from a level to the index.
 * Listener calls are made only once both a listener and a SeatConfig are set, so setSupportConfig
 * should come before taps or setLevel.
 */
package com.teltara.bluelink.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.andexert.library.RippleView
import com.dalsania.servermodule.model.SeatConfig
import com.teltara.bluelink.R
import com.teltara.bluelink.util.common.Utils
import java.util.ArrayList

/**
 * Both constructors take a non-null AttributeSet, so the view is built from a layout file;
 * initViews inflates and adds its two children.
 */
class SDMSeatStatusView : RelativeLayout, RippleView.OnRippleCompleteListener {
    private var firstBar: ImageView? = null
    private var secondBar: ImageView? = null
    private var thirdBar: ImageView? = null

    private var heatButton: RippleView? = null
    private var ventButton: RippleView? = null
    private var heatIcon: ImageView? = null
    private var ventIcon: ImageView? = null

    private var listener: OnSeatStatusChangeListener? = null
    // 1 places the bars to the right of the buttons, anything else to their left
    private var position = 1
    /**
     * Null until setSupportConfig; while null, refreshBarVisibility does nothing, getLevel returns
     * -1 and no listener call is made.
     */
    private var seatConfig: SeatConfig? = null
    private var neutralColor = 0
    private var heatColor = 0
    private var ventColor = 0

    /**
     * Number of supported heat and vent levels, 0 to 3 each; they set how many bars show and where
     * a fresh tap cycle starts.
     */
    private var heatBarCount = 0
    private var ventBarCount = 0
    /**
     * Last level computed by getLevelFromClick or passed to setLevel; getLevel exposes it only
     * while the config reports support.
     */
    private var level: Int = 1
    private var supportLevels: List<Int> = ArrayList<Int>()
    /**
     * Kept in ascending order by setSupportLevels, so list position i maps to bar index i + 1, or
     * -(i + 1) for vent.
     */
    private var heatLevels: MutableList<Int> = ArrayList<Int>()
    private var ventLevels: MutableList<Int> = ArrayList<Int>()
    // > 0: heat level index, < 0: vent level index, 0: off
    private var activeBarIndex = 0

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs)
    }

    /**
     * Bars fill from the bottom: two levels hide only the first bar, while one or zero levels hide
     * all three. Any other count leaves visibility as it was.
     */
    private fun updateBarVisibility(n: Int) {
        when (n) {
            3 -> {
                firstBar!!.visibility = View.VISIBLE
                secondBar!!.visibility = View.VISIBLE
                thirdBar!!.visibility = View.VISIBLE
            }

            2 -> {
                firstBar!!.visibility = View.GONE
                secondBar!!.visibility = View.VISIBLE
                thirdBar!!.visibility = View.VISIBLE
            }

            1, 0 -> {
                firstBar!!.visibility = View.GONE
                secondBar!!.visibility = View.GONE
                thirdBar!!.visibility = View.GONE
            }
        }
    }

    /**
     * Colours bars from the bottom by the magnitude of activeBarIndex, e.g. index -2 colours the
     * second and third bars and leaves the first neutral; magnitudes above 3 change nothing. The
     * sign is ignored, so callers pass the colour for the mode.
     */
    private fun updateBarColors(color: Int) {
        if(Math.abs(activeBarIndex) == 0) {
            firstBar!!.setBackgroundColor(neutralColor)
            secondBar!!.setBackgroundColor(neutralColor)
            thirdBar!!.setBackgroundColor(neutralColor)
        } else if(Math.abs(activeBarIndex) == 1) {
            firstBar!!.setBackgroundColor(neutralColor)
            secondBar!!.setBackgroundColor(neutralColor)
            thirdBar!!.setBackgroundColor(color)
        } else if(Math.abs(activeBarIndex) == 2) {
            firstBar!!.setBackgroundColor(neutralColor)
            secondBar!!.setBackgroundColor(color)
            thirdBar!!.setBackgroundColor(color)

        } else if (Math.abs(activeBarIndex) == 3) {
            firstBar!!.setBackgroundColor(color)
            secondBar!!.setBackgroundColor(color)
            thirdBar!!.setBackgroundColor(color)
        }
    }


    /**
     * Selects the heat icon for a positive index, the vent icon for a negative one, and neither
     * when off.
     */
    private fun updateIconSelection() {
        if (activeBarIndex > 0) {
            heatIcon!!.isSelected = true
            ventIcon!!.isSelected = false
        } else if (activeBarIndex < 0) {
            heatIcon!!.isSelected = false
            ventIcon!!.isSelected = true
        } else {
            heatIcon!!.isSelected = false
            ventIcon!!.isSelected = false
        }
    }

    /**
     * Reads the position attribute, inflates the button layout and the bar layout, and places them
     * relative to each other before loading the three bar colours.
     */
    private fun initViews(
        context: Context,
        attrs: AttributeSet
    ) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SDMSeatStatusView)
        try {
            // Index 0 of the styleable array, defaulting to 1; the TypedArray is recycled even if
            // the read throws.
            position = a.getInt(0, 1)
        } finally {
            a.recycle()
        }

        val firstLayoutView: View =
            View.inflate(context, R.layout.list_item_seat_first_layout, null)
        // Fixed ids let the RelativeLayout rules below refer to each child.
        firstLayoutView.setId(102)

        heatButton = firstLayoutView.findViewById(R.id.seat_button_heat)
        heatButton?.setOnRippleCompleteListener(this)
        ventButton = firstLayoutView.findViewById(R.id.seat_button_vent)
        ventButton?.setOnRippleCompleteListener(this)
        heatIcon = firstLayoutView.findViewById(R.id.seat_icon_heat)
        ventIcon = firstLayoutView.findViewById(R.id.seat_icon_vent)

        val secondLayoutView: View =
            View.inflate(context, R.layout.list_item_seat_second_layout, null)
        secondLayoutView.setId(101)
        firstBar = secondLayoutView.findViewById(R.id.bar_first)
        secondBar = secondLayoutView.findViewById(R.id.bar_second)
        thirdBar = secondLayoutView.findViewById(R.id.bar_third)

        val params1 = LayoutParams(
            context.getResources().getDimensionPixelSize(R.dimen.seat_layout_second_width),
            context.getResources().getDimensionPixelSize(R.dimen.seat_layout_second_height)
        )
        // With position 1 the bars sit right of the buttons with a left margin; otherwise the bars
        // keep the parent's start and the buttons are placed right of them.
        if (position == 1) {
            params1.leftMargin = context.getResources()
                .getDimensionPixelSize(R.dimen.seat_layout_second_margin)
            params1.addRule(RelativeLayout.RIGHT_OF, firstLayoutView.getId())
        } else {
            params1.rightMargin = context.getResources()
                .getDimensionPixelSize(R.dimen.seat_layout_second_margin)
        }

        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // -1 is RelativeLayout.TRUE, centring the buttons vertically.
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1)
        if (position != 1) {
            params.addRule(RelativeLayout.RIGHT_OF, secondLayoutView.getId())
        }

        // Bars are added before buttons; the RIGHT_OF rules are resolved by id, not by add order.
        addView(secondLayoutView, params1)
        addView(firstLayoutView, params)
        neutralColor = ContextCompat.getColor(context, R.color.seat_neutral_color)
        heatColor = ContextCompat.getColor(context, R.color.seat_heat_color)
        ventColor = ContextCompat.getColor(context, R.color.seat_vent_color)
    }

    /**
     * Heat takes priority: a seat that supports both shows heatBarCount bars.
     */
    private fun refreshBarVisibility() {
        seatConfig?.let { config ->
            val visibleBars = when {
                config.isSupportHeat() -> heatBarCount
                config.isSupportVent() -> ventBarCount
                else -> 0
            }
            updateBarVisibility(visibleBars)
        }
    }

    private fun getHeatVisibleBarSupportCount(): Int {
        return heatLevels.size
    }

    /**
     * Maps activeBarIndex to a level and stores it, e.g. heatLevels [6, 7, 8] with index 3 gives
     * 8, ventLevels [3, 4, 5] with index -1 gives 3, and index 0 gives 2. If the lookup throws,
     * the stack trace is printed and the previously stored level is returned.
     */
    private fun getLevelFromClick(): Int {
        try {
            level = if (activeBarIndex > 0) {
                // Đang ở heat level
                heatLevels[activeBarIndex - 1]
            } else if (activeBarIndex < 0) {
                // Đang ở vent level
                ventLevels[Math.abs(activeBarIndex) - 1]
            } else {
                // Off
                2
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return level
    }


    private fun getVentVisibleBarSupportCount(): Int {
        return ventLevels.size
    }

    /**
     * Rebuilds both lists from the parsed array; a null array leaves the earlier lists and counts
     * untouched. Only 3 to 8 are kept, each at most once, in ascending order whatever the input
     * order, e.g. [8, 3, 6, 3] gives heat [6, 8] and vent [3].
     */
    private fun setSupportLevels(supportLevels: Array<Int>?) {
        supportLevels?.let {
            this.supportLevels = it.toList()

            // Phân loại các mức levels
            heatLevels = ArrayList()
            if (this.supportLevels.contains(6)) {
                heatLevels.add(6)
            }
            if (this.supportLevels.contains(7)) {
                heatLevels.add(7)
            }
            if (this.supportLevels.contains(8)) {
                heatLevels.add(8)
            }

            ventLevels = ArrayList()
            if (this.supportLevels.contains(3)) {
                ventLevels.add(3)
            }
            if (this.supportLevels.contains(4)) {
                ventLevels.add(4)
            }
            if (this.supportLevels.contains(5)) {
                ventLevels.add(5)
            }

            // Cập nhật bar counts
            heatBarCount = getHeatVisibleBarSupportCount()
            ventBarCount = getVentVisibleBarSupportCount()
        }
    }

    /**
     * Each tap steps through a cycle that ends at off: heat goes from off or any vent level to the
     * top heat level, then down one per tap, e.g. 3, 2, 1, 0 with three heat levels.
     */
    override fun onComplete(rippleView: RippleView) {
        when (rippleView.id) {
            R.id.seat_button_heat -> {
                updateBarVisibility(heatBarCount)
                // A tap while venting switches straight to the highest heat index instead of
                // stepping down.
                activeBarIndex = if (activeBarIndex <= 0) {
                    heatBarCount
                } else {
                    activeBarIndex - 1
                }
                updateBarColors(heatColor)
                updateIconSelection()


                // getLevelFromClick is evaluated only inside this block, so with no listener or no
                // config the tap does not update the stored level and getLevel keeps the old
                // value.
                listener?.let { l ->
                    seatConfig?.let { config ->
                        l.onStatusChanged(
                            this, if (activeBarIndex != 0) {
                                OnSeatStatusChangeListener.Status.HEAT
                            } else {
                                if(config.isSupport()) {
                                    OnSeatStatusChangeListener.Status.OFF
                                } else {
                                    OnSeatStatusChangeListener.Status.DISABLE
                                }
                            },
                            getLevelFromClick()
                        )
                    }
                }
            }

            R.id.seat_button_vent -> {
                updateBarVisibility(ventBarCount)
                // Vent mirrors heat with negative indexes: off or any heat level jumps to
                // -ventBarCount, then each tap moves one toward 0, e.g. -3, -2, -1, 0.
                activeBarIndex = if (activeBarIndex >= 0) {
                    -ventBarCount
                } else {
                    activeBarIndex + 1
                }
                updateBarColors(ventColor)
                updateIconSelection()

                listener?.let { l ->
                    seatConfig?.let { config ->
                        l.onStatusChanged(
                            this, if (activeBarIndex != 0) {
                                OnSeatStatusChangeListener.Status.VENT
                            } else {
                                if(config.isSupport()) {
                                    OnSeatStatusChangeListener.Status.OFF
                                } else {
                                    OnSeatStatusChangeListener.Status.DISABLE
                                }
                            },
                            getLevelFromClick()
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns to off: bars revert to the config's visible count and neutral colour, icons clear,
     * and the listener gets OFF or DISABLE with the level 2 that getLevelFromClick yields for
     * index 0.
     */
    fun reset() {
        activeBarIndex = 0
        refreshBarVisibility()
        updateBarColors(neutralColor)
        updateIconSelection()
        listener?.let { l ->
            seatConfig?.let { config ->
                l.onStatusChanged(this, if(config.isSupport()) {
                    OnSeatStatusChangeListener.Status.OFF
                } else {
                    OnSeatStatusChangeListener.Status.DISABLE
                }, getLevelFromClick())
            }
        }
    }

    /**
     * Returns -1 when no config is set or the config reports no support, otherwise the stored
     * level.
     */
    fun getLevel(): Int {
        seatConfig?.let { config ->
            return if(config.isSupport()) {
                level
            } else {
                -1
            }
        }
        return -1
    }

    /**
     * Enables or disables both buttons together; both must have been found in initViews or this
     * throws.
     */
    fun setEditMode(b: Boolean) {
        ventButton!!.isEnabled = b
        heatButton!!.isEnabled = b
    }

    /**
     * Stores the level, then finds its position in heatLevels or ventLevels to set the signed bar
     * index, e.g. level 7 with heat [6, 7, 8] gives index 2 and colours two bars. The lists start
     * empty and are filled by setSupportConfig, so before that call every level takes the off
     * branch. Here an unsupported config turns HEAT or VENT into DISABLE.
     */
    fun setLevel(level: Int) {
        this.level = level

        if (heatLevels.contains(level)) {
            activeBarIndex = heatLevels.indexOf(level) + 1
            updateBarVisibility(heatBarCount)
            updateBarColors(heatColor)

            listener?.let { l ->
                seatConfig?.let { config ->
                    l.onStatusChanged(this, if(config.isSupport()) {
                        OnSeatStatusChangeListener.Status.HEAT
                    } else {
                        OnSeatStatusChangeListener.Status.DISABLE
                    }, getLevelFromClick())
                }
            }
        } else if (ventLevels.contains(level)) {
            activeBarIndex = -(ventLevels.indexOf(level) + 1)
            updateBarVisibility(ventBarCount)
            updateBarColors(ventColor)

            listener?.let { l ->
                seatConfig?.let { config ->
                    l.onStatusChanged(this, if(config.isSupport()) {
                        OnSeatStatusChangeListener.Status.VENT
                    } else {
                        OnSeatStatusChangeListener.Status.DISABLE
                    }, getLevelFromClick())
                }
            }
        } else {
            // For a level in neither list, the index returns to 0 and the bars turn neutralColor.
            // getLevelFromClick then replaces the stored level with the one for the current index.
            activeBarIndex = 0
            updateBarColors(neutralColor)
            listener?.let { l ->
                seatConfig?.let { config ->
                    l.onStatusChanged(this, if(config.isSupport()) {
                        OnSeatStatusChangeListener.Status.OFF
                    } else {
                        OnSeatStatusChangeListener.Status.DISABLE
                    }, getLevelFromClick())
                }
            }
        }

        // Icon selection follows the new index in all three branches.
        updateIconSelection()
    }

    fun setOnSeatStatusChangeListener(listener: OnSeatStatusChangeListener?) {
        this.listener = listener
    }

    /**
     * Stores the config, rebuilds the level lists from its supportedLevels text via
     * Utils.parseIntegerArray, shows only the buttons for supported modes and resizes the bars;
     * call it before setLevel so levels can be matched.
     */
    fun setSupportConfig(seatConfig: SeatConfig) {
        this.seatConfig = seatConfig
        setSupportLevels(Utils.parseIntegerArray(seatConfig.supportedLevels ?: ""))

        heatButton!!.visibility = if (seatConfig.isSupportHeat()) View.VISIBLE else View.GONE
        ventButton!!.visibility = if (seatConfig.isSupportVent()) View.VISIBLE else View.GONE

        refreshBarVisibility()
    }

    /**
     * Applies a reported level and then shows only the button for the active mode; when the level
     * is off, both buttons and all bars are hidden, overriding the visibility set by
     * setSupportConfig.
     */
    fun setVehicleStatusLevel(seatLevel: Int) {
        setLevel(seatLevel)
        if(activeBarIndex > 0) {
            heatButton!!.visibility = View.VISIBLE
            ventButton!!.visibility = View.GONE
        } else if(activeBarIndex < 0) {
            heatButton!!.visibility = View.GONE
            ventButton!!.visibility = View.VISIBLE
        } else {
            heatButton!!.visibility = View.GONE
            ventButton!!.visibility = View.GONE
            updateBarVisibility(0)
        }
    }

    /**
     * Receives each change made by taps, setLevel or reset; DISABLE is sent when the config
     * reports no support, in place of OFF after taps and reset, and in place of any status from
     * setLevel.
     */
    interface OnSeatStatusChangeListener {
        enum class Status {
            OFF,
            HEAT,
            VENT,
            DISABLE
        }

        /**
         * level is the value getLevelFromClick has just stored, so it matches what getLevel
         * returns right afterwards while support is reported.
         */
        fun onStatusChanged(
            seatView: SDMSeatStatusView,
            status: Status,
            level: Int
        )
    }
}
