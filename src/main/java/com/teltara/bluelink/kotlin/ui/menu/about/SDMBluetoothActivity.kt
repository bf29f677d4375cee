/*
 * Lists video links for a vehicle's head units and opens the tapped one in an external viewer. The
 * data comes from stored preferences. When a single unit is saved as selected, only its videos are
 * listed and the horizontal unit strip is hidden. Otherwise every stored head unit fills the
 * strip, and picking one swaps the video list. When no head-unit list is stored, a download is
 * started instead, and an empty result ends in a dialog that closes the screen.
 */
package com.teltara.bluelink.kotlin.ui.menu.about

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.download.FileDownloaderService
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.cc.headunit.CCVehicleUnitItem
import com.teltara.bluelink.model.cc.headunit.CCVideo
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.Utils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.activity_bluetooth.*

class SDMBluetoothActivity : SDMBaseActivity(R.layout.activity_bluetooth) {

    private lateinit var headerRecyclerView: RecyclerView
    private lateinit var headerAdapter: BluetoothHeaderAdapter
    private lateinit var adapter: BluetoothAdapter

    override fun setupViewModelObservers() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(R.drawable.ic_dismiss, onLeftClick = { finish() })
        setupTitle(getString(R.string.bluetooth_txt), R.drawable.ic_header_logo)
        setupRecyclerViews()
        refreshData()
    }


    // The header layout is inflated without a parent because the adapter attaches it itself.
    @SuppressLint("InflateParams")
    private fun setupRecyclerViews() {
        adapter = BluetoothAdapter()
        rvBluetooth.layoutManager = LinearLayoutManager(this)
        rvBluetooth.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .m(1)
                .l(R.color.line_gray)
                .q()
        )
        val headerView = LayoutInflater.from(this).inflate(R.layout.item_bluetooth_unit_horizontal, null)
        headerRecyclerView = headerView.findViewById(R.id.rvBluetoothHeader)
        headerRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        headerAdapter = BluetoothHeaderAdapter()
        headerRecyclerView.adapter = headerAdapter
        // Index 0 places the unit strip above the first video row, so the strip scrolls with the
        // list.
        adapter.setHeaderView(headerView, 0)

        rvBluetooth.adapter = adapter

        // Marks the tapped unit and shows its videos; a unit whose video list is null leaves the
        // previous videos in place.
        headerAdapter.setOnItemClickListener { adapter, view, position ->
            headerAdapter.selectItem(position)
            val item = adapter.data.getOrNull(position) as? CCVehicleUnitItem
            item?.bluetoothVideos?.let {
                this.adapter.replaceData(it)
            }
        }

        // Each video row opens its url through ACTION_VIEW, so any installed app that handles the
        // link can play it.
        this.adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as CCVideo
            AnalyticsTracker.logEvent("BTvid")
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)))
        }
    }

    private fun refreshData() {
        val model = PreferenceProvider.getSharePreference().selectedUnitItem
        // With a saved unit, the strip is hidden and left unfilled, so the empty check below must
        // not depend on it.
        if (isBluetoothMode()) {
            headerRecyclerView.visibility = View.GONE
            model?.bluetoothVideos?.let {
                adapter.replaceData(it)
            }
        } else {
            val vehicle = PreferenceProvider.getSharePreference().ccVehicle
            val headUnits = vehicle?.headUnits
            if (headUnits != null) {
                headerAdapter.replaceData(headUnits)
                // The first unit starts selected; the safe cast and the empty-list fallback give
                // an empty video list when that unit has no videos.
                headerAdapter.selectItem(0)
                val first = headerAdapter.getItem(0) as? CCVehicleUnitItem
                val bluetoothVideos = first?.bluetoothVideos ?: ArrayList()
                adapter.replaceData(bluetoothVideos)
            }
            else {
                // With no stored head units, the model year and series of the selected vehicle are
                // handed to the downloader; the list is not refilled here.
                val year = UserInfo.instance.selectedVehicleDetail?.vehicleDetails?.modelYear
                val model = UserInfo.instance.selectedVehicleDetail?.vehicleDetails?.series
                val intent = Intent()
                intent.putExtra("Year", year)
                intent.putExtra("Model", model)
                FileDownloaderService.downloadIndicator(this, intent)
            }
        }

        // Runs after every branch, including after a download has only been started.
        showEmptyDialog()

    }

    // A head unit picked in the guest flow (CCSelectVehicleListViewModel.saveSelection) limits the
    // screen to that unit's videos.
    private fun isBluetoothMode() = PreferenceProvider.getSharePreference().selectedUnitItem != null

    private fun showEmptyDialog() {
        // In the multi-unit case, the dialog appears only when the strip is empty too; for
        // example, three units whose first has no videos show no dialog, so another unit can still
        // be picked.
        if (adapter.data.isEmpty() && (headerAdapter.data.isEmpty() || isBluetoothMode())) {
            Utils.showDialog(this, null, getString(R.string.no_data_bluetooth), getString(R.string.ok), null, object : DialogCallback {
                override fun onCancel() {}

                override fun onConfirm() {
                    finish()
                }
            })
        }
    }
}
