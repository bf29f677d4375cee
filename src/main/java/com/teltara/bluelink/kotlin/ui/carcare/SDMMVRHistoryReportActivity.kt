/*
 * Shows the user's signal history as a divided list and opens a monthly report for the tapped
 * entry. setupViewModelObservers assigns the view model and binds its history LiveData to the
 * adapter, falling back to a no-data text when the value is null. onCreate builds the list and
 * then asks the view model to fetch.
 */
package com.teltara.bluelink.kotlin.ui.carcare

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsania.servermodule.model.SignalHistoryDetail
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class SDMMVRHistoryReportActivity : SDMBaseActivity(R.layout.activity_mvrhistory_report) {
    private lateinit var viewModel: SDMMVRHistoryViewModel
    private lateinit var adapter: MVRHistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(
            leftIcon = R.drawable.ic_back,
            onLeftClick = {
                finish()
            }
        )
        setupTitle(getString(R.string.mvr_title_txt), R.drawable.car_care)
        setupList()

        // viewModel is lateinit and is assigned only in setupViewModelObservers, so that must have
        // run before this call.
        viewModel.requestSignalHistory()
    }

    private fun setupList() {
        val recyclerView: RecyclerView = findViewById(R.id.rvHealthHistory)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = MVRHistoryAdapter()
        val divider = HorizontalDividerItemDecoration.Builder(this)
            .m(1)
            .l(R.color.item_spacing_background)
            .q()

        recyclerView.addItemDecoration(divider)
        recyclerView.adapter = adapter
        recyclerView.visibility = View.VISIBLE
        // The lambda's adapter parameter shadows the field. If the position has no item, or the
        // item is not a SignalHistoryDetail, detail is null and the activity still starts with
        // null TID and DATE extras.
        adapter.setOnItemClickListener { adapter, _, position ->
            val intent = Intent(this, SDMMonthlyReportActivity::class.java)
            val detail = adapter.data.getOrNull(position) as? SignalHistoryDetail
            intent.putExtra("TID", detail?.tid)
            intent.putExtra("DATE", detail?.signalDate)
            startActivity(intent)
        }
    }

    override fun setupViewModelObservers() {
        val model = getViewModel(SDMMVRHistoryViewModel::class.java)
        if (model is SDMBaseViewModel) {
            setupBaseViewModel(model)
        }
        viewModel = model as SDMMVRHistoryViewModel

        viewModel.getSignalHistory().observe(this@SDMMVRHistoryReportActivity) { item ->
            if (item != null) {
                // The shown view model emits only non-empty lists or null, so an empty list never
                // arrives here from it.
                adapter.replaceData(item)
            } else {
                showNoData()
            }
        }
    }

    private fun showNoData() {
        findViewById<RecyclerView>(R.id.rvHealthHistory).visibility = View.GONE
        findViewById<TextView>(R.id.tvNoData).visibility = View.VISIBLE
    }
}
