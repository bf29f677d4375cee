/*
 * Shows the signed-in user's name and lists enrolled devices taken from the "EnrollVehicle" intent
 * extra. Only entries matching both an app-type rule and an opt-in rule are passed to
 * SettingDeviceAdapter. A missing extra, a wrong type or a null deviceDetails list gives an empty
 * list. No view model is observed.
 */
package com.teltara.bluelink.kotlin.ui.menu.settings.device

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsania.servermodule.model.NotificationEnrollVehicle
import com.dalsania.servermodule.model.NotificationSettingItem
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.DensityUtils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class SDMSettingsDevicesActivity : SDMBaseActivity(R.layout.activity_settings_device) {
    override fun setupViewModelObservers() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(
                leftIcon = R.drawable.btn_gnb_back,
                onLeftClick = { finish() }
        )

        setupTitle(getString(R.string.settings_subtitle), R.drawable.img_title_devices, showLine = true)
        populateDevices()
    }

    private fun populateDevices() {
        findViewById<TextView>(R.id.tvDeviceEmail).text = UserInfo.getInstance().userName
        val adapter = SettingDeviceAdapter()
        findViewById<RecyclerView>(R.id.rvDevice).apply {
            layoutManager = LinearLayoutManager(this@SDMSettingsDevicesActivity)
            // The divider builder receives 6.5 dp converted to pixels through m and 0 through j,
            // and q() produces the decoration.
            addItemDecoration(HorizontalDividerItemDecoration.Builder(this@SDMSettingsDevicesActivity).apply {
                m(DensityUtils.dpToPx(this@SDMSettingsDevicesActivity, 6.5f))
                j(0)
            }.q())
            this.adapter = adapter
        }

        val filterList = arrayListOf<NotificationSettingItem>()
        (intent.getParcelableExtra<Parcelable>("EnrollVehicle") as? NotificationEnrollVehicle)?.let { vehicle ->
            vehicle.deviceDetails?.let { list ->
                for (item in list) {
                    // The app type is matched ignoring case, but the opt-in status must match
                    // exactly; for example "blue link" with "OPT-IN" is kept, while "Blue Link"
                    // with "Opt-In" is dropped.
                    if (("Blue Link".equals(item.appType, true) || ("MyHyundai".equals(item.appType, true)))
                            && (TextUtils.equals("OPT-IN", item.optinStatus) || TextUtils.equals("OPTIN", item.optinStatus))) {
                        filterList.add(item)
                    }
                }
            }
        }

        // The adapter is attached before this call, so the rows appear once the filtered data is
        // supplied.
        adapter.replaceData(filterList)
    }
}
