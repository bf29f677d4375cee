/*
 * Screen that hosts SDMSeatFragment to show live seat heat/vent state together with the time the
 * data was last updated. onCreate sets up the toolbar and title, finds the fragment and formats
 * the update time taken from the launching intent. setupViewModelObservers subscribes to the view
 * model's seat-state LiveData, and each non-null state is forwarded to the fragment with its edit
 * mode switched off.
 */
package com.teltara.bluelink.kotlin.ui.home.vehiclestatus

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalsania.servermodule.model.SeatHeaterVentState
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.commonlib.mvvm.EXBaseViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SDMSeatStatusActivity : SDMBaseActivity(R.layout.activity_seat_status) {

    /**
     * Stays null until initSeatFragment runs, and the safe calls in applySeatState skip work while
     * it is null.
     */
    private var seatFragment: SDMSeatFragment? = null
    private lateinit var viewModel: SDMSeatStatusViewModel

    /**
     * Base-model wiring runs only when the model is an SDMBaseViewModel; the observer is bound to
     * this activity's lifecycle.
     */
    override fun setupViewModelObservers() {
        val model: EXBaseViewModel = getViewModel(SDMSeatStatusViewModel::class.java)
        if (model is SDMBaseViewModel) {
            setupBaseViewModel(model)
        }
        viewModel = model as SDMSeatStatusViewModel
        viewModel.getSeatStateLiveData().observe(this) { state: SeatHeaterVentState? ->
            applySeatState(state)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(
            R.drawable.ic_arrow_back_white_new_hom,
            showLeftText = false,
            showBadge = false,
            onLeftClick = { finish() }
        )
        val color: String = getString(R.string.evhome_title_txt)
        setupTitle(color, R.drawable.ic_toolbar_title)
        initSeatFragment()
    }

    private fun initSeatFragment() {
        seatFragment = supportFragmentManager.findFragmentById(R.id.fragmentSeat) as SDMSeatFragment
        // A missing "LastUpdateTime" extra falls back to the current time, so the date label then
        // reads as today.
        val lastUpdateTime: Long = getIntent().getLongExtra("LastUpdateTime", Date().getTime())
        updateLastUpdateTime(lastUpdateTime)
        val tvClose = findViewById<TextView>(R.id.tvClose)
        tvClose.setOnClickListener { view: View? -> finish() }
    }

    /**
     * The time line joins the last_updated string, a space and an "hh:mm a" time, so 14:05 is
     * shown as "02:05 PM". The date label compares MM/dd/yy strings for now, yesterday and the
     * update, and shows the today text, the yesterday text or the formatted date, each with a
     * leading space.
     */
    private fun updateLastUpdateTime(lastUpdateTime: Long) {
        val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        val lastUpdate: Date = Date(lastUpdateTime)
        val dateString: String = simpleDateFormat.format(lastUpdate)
        val lastUpdateString: String = getString(R.string.last_updated) + " " + dateString
        val tvUpdateTime = findViewById<TextView>(R.id.tvLastUpdateTime)
        tvUpdateTime.setText(lastUpdateString)

        val dateFormat: SimpleDateFormat = SimpleDateFormat("MM/dd/yy", Locale.ENGLISH)
        val today: Calendar = Calendar.getInstance()
        val yesterday: Calendar = Calendar.getInstance()
        // Calendar.add adjusts the larger fields, so going back from the first day of a year lands
        // on the last day of the previous year.
        yesterday.add(Calendar.DAY_OF_YEAR, -1)

        val lastUpdated = Calendar.getInstance()
        lastUpdated.setTime(lastUpdate)
        val currentDate: String = dateFormat.format(today.getTime())
        val yesterdayDate: String = dateFormat.format(yesterday.getTime())
        val lastUpdatedDate: String = dateFormat.format(lastUpdated.getTime())
        if ((currentDate == lastUpdatedDate)) {
            val tvLastUpdateDate = findViewById<TextView>(R.id.tvLastUpdateDate)
            tvLastUpdateDate.setText(String.format(" %s", getResources().getString(R.string.today)))
        } else if ((yesterdayDate == lastUpdatedDate)) {
            val tvLastUpdateDate = findViewById<TextView>(R.id.tvLastUpdateDate)
            tvLastUpdateDate.setText(String.format(" %s", getResources().getString(R.string.yesterday)))
        } else {
            val tvLastUpdateDate = findViewById<TextView>(R.id.tvLastUpdateDate)
            tvLastUpdateDate.setText(String.format(" %s", lastUpdatedDate))
        }
        val llUpdateTime = findViewById<LinearLayout>(R.id.llLastUpdate)
        llUpdateTime.setVisibility(View.VISIBLE)
    }

    /**
     * Null states are dropped, so the fragment keeps whatever it last showed.
     */
    private fun applySeatState(state: SeatHeaterVentState?) {
        if (state != null) {
            seatFragment?.setSeatHeatState(state)
            seatFragment?.setEditMode2(false)
        }
    }
}
