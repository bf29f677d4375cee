/*
 * Shows heat/vent status for four seat views (FL, FR, RL, RR) plus an "all off" control, and keeps
 * one status field per seat. After the view is created it registers itself as listener on the four
 * seat views and the ripple, then adapts each seat to the selected vehicle's seat configurations.
 * Each status callback records the seat's status, redraws its label and icon through
 * updateSeatView, and recomputes whether "all off" is enabled. A host pushes data in through
 * setEditMode2, setSeatHeatState and setSeatLevels, and reads the chosen levels back with
 * buildSeatCommand.
 */
package com.teltara.bluelink.kotlin.ui.home.vehiclestatus

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.andexert.library.RippleView
import com.dalsania.servermodule.model.SeatHeaterVentCMD
import com.dalsania.servermodule.model.SeatHeaterVentState
import com.teltara.bluelink.R
import com.teltara.bluelink.component.SDMSeatStatusView
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.model.UserInfo
import com.teltara.commonlib.log.Logger
import kotlinx.android.synthetic.main.fragment_seat.*

class SDMSeatFragment : SDMBaseFragment(R.layout.fragment_seat),
    SDMSeatStatusView.OnSeatStatusChangeListener, RippleView.OnRippleCompleteListener {

    // Last status reported for seatSettingViewFL; this and the next three fields start as DISABLE,
    // so "all off" counts as inactive until a seat reports another status.
    private var driverStatus: SDMSeatStatusView.OnSeatStatusChangeListener.Status =
        SDMSeatStatusView.OnSeatStatusChangeListener.Status.DISABLE
    private var passengerStatus: SDMSeatStatusView.OnSeatStatusChangeListener.Status =
        SDMSeatStatusView.OnSeatStatusChangeListener.Status.DISABLE
    private var rearLeftStatus: SDMSeatStatusView.OnSeatStatusChangeListener.Status =
        SDMSeatStatusView.OnSeatStatusChangeListener.Status.DISABLE
    private var rearRightStatus: SDMSeatStatusView.OnSeatStatusChangeListener.Status =
        SDMSeatStatusView.OnSeatStatusChangeListener.Status.DISABLE

    // Left empty: this fragment observes no view model, and its data arrives only through the
    // public setters called by the host.
    override fun setupViewModelObservers() {
    }

    // Uses synthetic view properties, so it can only run once the fragment's view exists, which is
    // why onViewCreated calls it.
    private fun bindListeners() {
        seatSettingViewFL.setOnSeatStatusChangeListener(this)
        seatSettingViewFR.setOnSeatStatusChangeListener(this)
        seatSettingViewRL.setOnSeatStatusChangeListener(this)
        seatSettingViewRR.setOnSeatStatusChangeListener(this)

        val rippleView = rippleAllOff
        rippleView.setOnRippleCompleteListener(this)
    }

    // Returns without changes when there is no selected vehicle detail, no seat configurations or
    // no seat config list. For example, a config with seatLocationID "3" is passed to
    // seatSettingViewRL.setSupportConfig and then to updateSeatSupport with tvRLSeat and ivRLSeat.
    // If two configs share an ID, the same view is configured twice.
    private fun applySeatConfigs() {
        val detail = UserInfo.getInstance().selectedVehicleDetail
        val configuration = detail?.vehicleDetails?.seatConfigurations ?: return
        val seatConfigs = configuration.seatConfigs ?: return

        for (config in seatConfigs) {
            // IDs "1" to "4" select FL, FR, RL and RR; any other ID hits continue, which skips
            // updateSeatSupport for that config.
            val (seatView, textView, imageView) = when {
                "1".equals(config.seatLocationID, ignoreCase = true) -> Triple(
                    seatSettingViewFL.apply { setSupportConfig(config) },
                    tvFLSeat,
                    ivFLSeat
                )
                "2".equals(config.seatLocationID, ignoreCase = true) -> Triple(
                    seatSettingViewFR.apply { setSupportConfig(config) },
                    tvFRSeat,
                    ivFRSeat
                )
                "3".equals(config.seatLocationID, ignoreCase = true) -> Triple(
                    seatSettingViewRL.apply { setSupportConfig(config) },
                    tvRLSeat,
                    ivRLSeat
                )
                "4".equals(config.seatLocationID, ignoreCase = true) -> Triple(
                    seatSettingViewRR.apply { setSupportConfig(config) },
                    tvRRSeat,
                    ivRRSeat
                )
                else -> continue
            }
            updateSeatSupport(seatView, textView, imageView, config.isSupport())
        }
    }

    // Makes the seat view visible and clears its icon on every call; the label text stays as it
    // is. Only an unsupported seat goes on to updateSeatView with DISABLE, which shows the disable
    // icon, blanks the label and turns the seat view INVISIBLE, so its layout space is kept.
    private fun updateSeatSupport(
        rootView: SDMSeatStatusView?,
        textView: TextView,
        imageView: ImageView,
        support: Boolean
    ) {
        rootView?.visibility = View.VISIBLE
        imageView.setImageResource(0)
        if (support.not()) {
            updateSeatView(
                rootView,
                textView,
                imageView,
                SDMSeatStatusView.OnSeatStatusChangeListener.Status.DISABLE
            )
        }
    }

    // True selects a white background, shows the "all off" ripple and hides the four seat labels;
    // false reverses all three. The flag is then passed to each seat view's own setEditMode.
    fun setEditMode2(b: Boolean) {
        view?.setBackgroundColor(if (b) Color.WHITE else Color.TRANSPARENT)
        rippleAllOff.visibility = if (b) View.VISIBLE else View.GONE
        tvFLSeat.visibility = if (b) View.GONE else View.VISIBLE
        tvFRSeat.visibility = if (b) View.GONE else View.VISIBLE
        tvRLSeat.visibility = if (b) View.GONE else View.VISIBLE
        tvRRSeat.visibility = if (b) View.GONE else View.VISIBLE
        seatSettingViewFL.setEditMode(b)
        seatSettingViewFR.setEditMode(b)
        seatSettingViewRL.setEditMode(b)
        seatSettingViewRR.setEditMode(b)
    }

    fun setViewVisibility(visibility: Int) {
        view?.visibility = visibility
    }

    // Listeners are bound first, then the seat configurations are applied, both against the newly
    // created view.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        applySeatConfigs()
    }

    // False both when the view has not been created and when the view, or any ancestor, is not
    // visible.
    fun isViewShown(): Boolean {
        return view?.isShown == true
    }

    // Dispatches on the reporting view's id to the matching status field and label/icon pair. For
    // example, FL reporting HEAT at level 2 sets driverStatus to HEAT, shows the heating text and
    // heat icon, and enables "all off". Callbacks from any other id change no seat, but still
    // recompute the button.
    override fun onStatusChanged(
        view: SDMSeatStatusView,
        status: SDMSeatStatusView.OnSeatStatusChangeListener.Status,
        level: Int
    ) {
        when (view?.id) {
            R.id.seatSettingViewFL -> {
                driverStatus = status ?: driverStatus
                val textView = tvFLSeat
                val imageView: ImageView = ivFLSeat
                updateSeatView(view, textView, imageView, status)
                Logger.error("SEATS", "Driver Status: $status--- Level: $level")
            }
            R.id.seatSettingViewRL -> {
                rearLeftStatus = status ?: rearLeftStatus
                val textView = tvRLSeat
                val imageView: ImageView = ivRLSeat
                updateSeatView(view, textView, imageView, status)
                Logger.error("SEATS", "Rear left Status: $status--- Level: $level")
            }
            R.id.seatSettingViewFR -> {
                passengerStatus = status ?: passengerStatus
                val textView = tvFRSeat
                val imageView: ImageView = ivFRSeat
                updateSeatView(view, textView, imageView, status)
                Logger.error("SEATS", "Passenger Status: $status--- Level: $level")
            }
            R.id.seatSettingViewRR -> {
                rearRightStatus = status ?: rearRightStatus
                val textView = tvRRSeat
                val imageView: ImageView = ivRRSeat
                updateSeatView(view, textView, imageView, status)
                Logger.error("SEATS", "Rear right Status: $status--- Level: $level")
            }
        }
        updateAllOffButton()
    }

    // "All off" stays enabled while at least one seat is neither disabled nor off
    private fun updateAllOffButton() {
        // Example: driver OFF, passenger DISABLE, rear left VENT and rear right OFF gives true,
        // because of the rear left seat; all four at OFF or DISABLE gives false.
        val enabled = (driverStatus != SDMSeatStatusView.OnSeatStatusChangeListener.Status.DISABLE &&
                driverStatus != SDMSeatStatusView.OnSeatStatusChangeListener.Status.OFF) ||
                (passengerStatus != SDMSeatStatusView.OnSeatStatusChangeListener.Status.DISABLE &&
                        passengerStatus != SDMSeatStatusView.OnSeatStatusChangeListener.Status.OFF) ||
                (rearLeftStatus != SDMSeatStatusView.OnSeatStatusChangeListener.Status.DISABLE &&
                        rearLeftStatus != SDMSeatStatusView.OnSeatStatusChangeListener.Status.OFF) ||
                (rearRightStatus != SDMSeatStatusView.OnSeatStatusChangeListener.Status.DISABLE &&
                        rearRightStatus != SDMSeatStatusView.OnSeatStatusChangeListener.Status.OFF)
        tvAllOff.isEnabled = enabled
    }

    // Runs when the "all off" ripple finishes: resets every seat view and disables the button
    // directly. The four status fields are not changed by this method itself.
    override fun onComplete(rippleView: RippleView?) {
        seatSettingViewFL.reset()
        seatSettingViewFR.reset()
        seatSettingViewRL.reset()
        seatSettingViewRR.reset()
        tvAllOff.isEnabled = false
    }

    // HEAT and VENT set their drawable and label text. DISABLE sets the disable drawable, blanks
    // the label and hides the seat view. Any other status, null included, clears the icon with
    // resource 0 and blanks the label.
    private fun updateSeatView(
        rootView: SDMSeatStatusView?,
        textView: TextView,
        imageView: ImageView,
        status: SDMSeatStatusView.OnSeatStatusChangeListener.Status?
    ) {
        // Set first, so a seat hidden by an earlier DISABLE reappears when it later reports any
        // other status.
        rootView?.visibility = View.VISIBLE
        val resId: Int
        when (status) {
            SDMSeatStatusView.OnSeatStatusChangeListener.Status.HEAT -> {
                resId = R.drawable.vs_seat_heat
                textView.text = getString(R.string.seat_status_heating)
            }
            SDMSeatStatusView.OnSeatStatusChangeListener.Status.VENT -> {
                resId = R.drawable.vs_seat_vent
                textView.text = getString(R.string.seat_status_ventilating)
            }
            SDMSeatStatusView.OnSeatStatusChangeListener.Status.DISABLE -> {
                resId = R.drawable.vs_seat_disable
                textView.text = ""
                rootView?.visibility = View.INVISIBLE
            }
            else -> {
                resId = 0
                textView.text = ""
            }
        }
        imageView.setImageResource(resId)
    }

    // Writes each seat view's current level as a string, so level 3 becomes "3". The drv, ast, rl
    // and rr fields come from FL, FR, RL and RR in that order.
    fun buildSeatCommand(): SeatHeaterVentCMD {
        val request = SeatHeaterVentCMD()
        request.drvSeatOptCmd = seatSettingViewFL.getLevel().toString()
        request.astSeatOptCmd = seatSettingViewFR.getLevel().toString()
        request.rlSeatOptCmd = seatSettingViewRL.getLevel().toString()
        request.rrSeatOptCmd = seatSettingViewRR.getLevel().toString()
        return request
    }

    // Reverse of buildSeatCommand: "2" in drvSeatOptCmd becomes setLevel(2) on FL. A null command
    // is ignored, a null field becomes -1, and a non-numeric string makes toInt throw
    // NumberFormatException.
    fun setSeatLevels(seatHeaterCmd: SeatHeaterVentCMD?) {
        if (seatHeaterCmd == null) return
        seatSettingViewFL.setLevel(
            seatHeaterCmd.drvSeatOptCmd?.toInt() ?: -1
        )
        seatSettingViewFR.setLevel(
            seatHeaterCmd.astSeatOptCmd?.toInt() ?: -1
        )
        seatSettingViewRL.setLevel(
            seatHeaterCmd.rlSeatOptCmd?.toInt() ?: -1
        )
        seatSettingViewRR.setLevel(
            seatHeaterCmd.rrSeatOptCmd?.toInt() ?: -1
        )
    }

    // A null state is ignored. Each null per-seat heat state becomes 0 before it reaches
    // setVehicleStatusLevel, and only the heat-state fields are read.
    fun setSeatHeatState(seatHeaterVentState: SeatHeaterVentState?) {
        if (seatHeaterVentState == null) return
        seatSettingViewFL.setVehicleStatusLevel(seatHeaterVentState.drvSeatHeatState ?: 0)
        seatSettingViewFR.setVehicleStatusLevel(seatHeaterVentState.astSeatHeatState ?: 0)
        seatSettingViewRL.setVehicleStatusLevel(seatHeaterVentState.rlSeatHeatState ?: 0)
        seatSettingViewRR.setVehicleStatusLevel(seatHeaterVentState.rrSeatHeatState ?: 0)
    }
}
