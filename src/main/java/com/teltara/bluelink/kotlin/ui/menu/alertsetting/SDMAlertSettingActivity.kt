/*
 * Shows the vehicle's speed, valet, curfew and geofence alert settings in a list and opens an
 * editor screen for each type. The view model supplies the list items, the fetched data for each
 * type and two status maps keyed by alert type, one current and one original. The row binders call
 * back through AlertSettingListener; each callback checks the type's enabled flag and
 * checkAlertPermission before it records a switch change or starts an editor. An editor that
 * returns RESULT_OK makes the view model fetch that one type again, and the Save button sends the
 * current status map.
 */
package com.teltara.bluelink.kotlin.ui.menu.alertsetting

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.kotlin.model.entity.alertsetting.CurfewAlertItem
import com.teltara.bluelink.kotlin.model.entity.alertsetting.GeoFenceAlertItem
import com.teltara.bluelink.kotlin.model.entity.alertsetting.SpeedAlertItem
import com.teltara.bluelink.kotlin.model.entity.alertsetting.ValetAlertItem
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.menu.alertsetting.curfew.SDMAlertCurfewActivity
import com.teltara.bluelink.kotlin.ui.menu.alertsetting.geofence.SDMAlertGeoFenceActivity
import com.teltara.bluelink.kotlin.ui.menu.alertsetting.speed.SDMAlertSpeedActivity
import com.teltara.bluelink.kotlin.ui.menu.alertsetting.valet.SDMAlertValetActivity
import com.teltara.bluelink.kotlin.util.callPhone
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.Utils
import com.teltara.commonlib.alert.simple.AlertDialog2

class SDMAlertSettingActivity : SDMBaseActivity(R.layout.activity_setting_alert), AlertSettingListener {

    /**
     * One adapter holds all four row kinds; each item class is bound to its binder in
     * initRecyclerView.
     */
    private val adapter = MultiTypeAdapter()
    /**
     * Set in setupViewModelObservers, so every listener callback and checkAlertPermission need
     * that method to have run first.
     */
    private lateinit var mViewModel: SDMAlertSettingViewModel

    /**
     * Returns whether alertType may be changed now, and only limits vehicles whose generation is
     * exactly "1". The first type whose current value differs from its original decides the
     * result. Example: SPEED is currently "ON" but was originally "OFF", and the user touches
     * VALET, so a dialog appears and the result is false. Touching SPEED again returns true. If no
     * type differs, or the generation is null or not "1", the result is true.
     */
    private fun checkAlertPermission(alertType: String): Boolean {
        val vehicleDetail = UserInfo.instance.selectedVehicleDetail
        val vehicleGeneration = vehicleDetail?.vehicleDetails?.vehicleGeneration

        // Check if the current alert status differs from the original status
        if (TextUtils.equals("1", vehicleGeneration)) {
            for (eachAlertType in mViewModel.getAlertTypes()) {
                val currentValue = mViewModel.getCurrentStatusMap()[eachAlertType]
                val originalValue = mViewModel.getOriginalSwitchStatusMap()[eachAlertType]
                if (currentValue != originalValue) {
                    if (eachAlertType == alertType) {
                        return true
                    } else {
                        Utils.showDialog(
                            this,
                            null,
                            getString(R.string.common_only_one_service_can_be_saved),
                            getString(R.string.common_ok),
                            null,
                            null
                        )
                        return false
                    }
                }
            }
        }
        return true
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rvAlertList).layoutManager = LinearLayoutManager(this)

        // Register view binders for each alert type
        adapter.register(SpeedAlertItem::class.java, SpeedAlertViewBinder(this))
        adapter.register(ValetAlertItem::class.java, ValetAlertViewBinder(this))
        adapter.register(CurfewAlertItem::class.java, CurfewAlertViewBinder(this))
        adapter.register(GeoFenceAlertItem::class.java, GeoFenceAlertViewBinder(this))

        findViewById<RecyclerView>(R.id.rvAlertList).adapter = adapter

        findViewById<LinearLayout>(R.id.llSave).setOnClickListener {
            // Sends the whole current status map, which onAlertToggled has filled with "ON" or
            // "OFF" for each switched type.
            mViewModel.sendSetStatusRequest()
        }
    }

    override fun setupViewModelObservers() {
        mViewModel = getViewModel(SDMAlertSettingViewModel::class.java)
        (mViewModel as? SDMBaseViewModel)?.let(::setupBaseViewModel)

        // The dialog's confirm action either closes the screen, when isFinish is set, or dials
        // statusItem.phone if there is one. callPhone gets one callback that starts the dial
        // intent and a second that shows the settings dialog.
        mViewModel.downloadStatus.observe(this) { statusItem ->
            Utils.showDialog(
                this,
                null,
                statusItem.title,
                statusItem.content,
                null,
                object : DialogCallback {
                    override fun onConfirm() {
                        if (statusItem.isFinish) {
                            finish()
                        } else {
                            statusItem.phone?.let { phoneNumber ->
                                callPhone(
                                    this@SDMAlertSettingActivity,
                                    phoneNumber,
                                    { intent -> startActivity(intent) },
                                    { Utils.showSettingsDialog(this@SDMAlertSettingActivity) }
                                )
                            }
                        }
                    }

                    override fun onCancel() {
                    }
                }
            )
        }

        mViewModel.items.observe(this) { items ->
            adapter.items = items
            // Replaces all rows and redraws the whole list on each emission.
            adapter.notifyDataSetChanged()
        }

        // Each emission shows a completion dialog, whatever the emitted value. Its OK button
        // dismisses the dialog and goes back.
        mViewModel.loading.observe(this) { loading ->
            val alertDialog2 = AlertDialog2(
                this, R.drawable.partial_rounded_corners,
                "", getString(R.string.common_download_completed), getString(R.string.common_ok), ""
            )
            alertDialog2.setOkCallback {
                alertDialog2.dismiss()
                onBackPressed()
            }
            alertDialog2.show()
        }

        mViewModel.error.observe(this) { errorMessage ->
            Utils.showDialog(
                this@SDMAlertSettingActivity,
                null,
                errorMessage,
                "OK",
                null,
                null
            )
        }
    }

    /**
     * The switch tag is the alert-type key the binder sets, for example "SPEED", so it matches the
     * keys in the status maps. When the change is refused, the view model is asked to update the
     * item states and the new value is not recorded.
     */
    override fun onAlertToggled(compoundButton: CompoundButton, b: Boolean) {
        if (!checkAlertPermission(compoundButton.tag as String)) {
            mViewModel.updateAlertItemStates()
            return
        }
        mViewModel.getCurrentStatusMap()[compoundButton.tag as String] = if (b) "ON" else "OFF"
    }

    override fun onAlertSelected(position: Int) {
        // Starts the curfew editor (request 19) only when the curfew list exists and is not empty.
        // getOrNull sends a null "Curfew" extra if position is past the end.
        if (mViewModel.getCurfewEnabled() && checkAlertPermission("CURFEW")) {
            mViewModel.getCurfewAlertGetResponse().curfewList?.let {
                if (it.isNotEmpty()) {
                    startActivityForResult(
                        Intent(this, SDMAlertCurfewActivity::class.java).apply {
                            putExtra("Curfew", mViewModel.getCurfewAlertGetResponse().curfewList?.getOrNull(position))
                            putExtra("CurfewAlertGetResponse", mViewModel.getCurfewAlertGetResponse())
                        },
                        19
                    )
                }
            }
        }
    }

    override fun onAlertRemoved(position: Int) {
        // Uses get(position), so position must index an existing geofence profile. The editor is
        // started with request 20.
        if (mViewModel.getGeofenceEnabled() && checkAlertPermission("GEOFENCE")) {
            startActivityForResult(
                Intent(this, SDMAlertGeoFenceActivity::class.java).apply {
                    putExtra("GeofenceAlertGetResponseList", mViewModel.getGeofenceAlertGetResponse().geoFenceProfiles)
                    putExtra("GeoFence", mViewModel.getGeofenceAlertGetResponse().geoFenceProfiles?.get(position))
                },
                20
            )
        }
    }

    override fun onAddAlert() {
        if (mViewModel.getCurfewEnabled() && checkAlertPermission("CURFEW")) {
            // Assigning intent replaces the activity's own intent through setIntent, not just a
            // local variable.
            intent = Intent(this, SDMAlertCurfewActivity::class.java)
            intent.putExtra("CurfewAlertGetResponse", mViewModel.getCurfewAlertGetResponse())
            startActivityForResult(intent, 19)
        }
    }

    override fun onSaveClicked() {
        if (mViewModel.getGeofenceEnabled() && checkAlertPermission("GEOFENCE")) {
            intent = Intent(this, SDMAlertGeoFenceActivity::class.java)
            intent.putExtra("GeofenceAlertGetResponseList", mViewModel.getGeofenceAlertGetResponse().geoFenceProfiles)
            startActivityForResult(intent, 20)
        }
    }

    override fun onCancelClicked() {
        if (mViewModel.getValetEnabled() && checkAlertPermission("VALET")) {
            intent = Intent(this, SDMAlertValetActivity::class.java)
            // Only the first valet entry is passed, and only when the list is non-null and
            // non-empty. Otherwise the editor starts with no "Valet" extra.
            if (mViewModel.getValetAlertGetResponse().valetList != null && mViewModel.getValetAlertGetResponse().valetList!!.isNotEmpty()) {
                intent.putExtra("Valet", mViewModel.getValetAlertGetResponse().valetList!![0])
            }
            startActivityForResult(intent, 18)
        }
    }

    override fun onLoadAlerts() {
        if (mViewModel.getSpeedEnabled() && checkAlertPermission("SPEED")) {
            intent = Intent(this, SDMAlertSpeedActivity::class.java)
            intent.putExtra("SpeedData", mViewModel.getSpeedAlertGetResponse())
            startActivityForResult(intent, 17)
        }
    }

    override fun onDownloadClicked() {
        if (mViewModel.getCurfewEnabled() && checkAlertPermission("CURFEW")) {
            intent = Intent(this, SDMAlertCurfewActivity::class.java)
            intent.putExtra("CurfewAlertGetResponse", mViewModel.getCurfewAlertGetResponse())
            startActivityForResult(intent, 19)
        }
    }

    override fun onRefresh() {
        if (mViewModel.getGeofenceEnabled() && checkAlertPermission("GEOFENCE")) {
            intent = Intent(this, SDMAlertGeoFenceActivity::class.java)
            intent.putExtra("GeofenceAlertGetResponseList", mViewModel.getGeofenceAlertGetResponse().geoFenceProfiles)
            startActivityForResult(intent, 20)
        }
    }

    /**
     * Request codes map to types as 17 speed, 18 valet, 19 curfew and 20 geofence. Any other
     * result code or request code leaves the data as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                17 -> mViewModel.sendGetSpeedRequestFromBackActivity(true)
                18 -> mViewModel.sendGetValetRequestFromBackActivity(true)
                19 -> mViewModel.sendGetCurfewRequestFromBackActivity(true)
                20 -> mViewModel.sendGetGeoFenceRequestFromBackActivity(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(
            leftIcon = R.drawable.btn_buck, // back button icon
            onLeftClick = { finish() }
        )
        val title = getString(R.string.alert_txt)
        setupTitle(
            title = title,
        )
        initRecyclerView()
    }
}
