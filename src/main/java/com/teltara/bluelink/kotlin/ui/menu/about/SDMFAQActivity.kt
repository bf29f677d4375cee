/*
 * Shows two FAQ lists, one per tab, in an expandable RecyclerView fed by SDMFAQViewModel.
 * setupViews starts the fetch, and the faqLiveData observer stores both lists and shows the first
 * through onTabChanged. onTabChanged swaps the adapter's data whenever the tab changes. A scroll
 * listener shows a jump-to-top button once the list moves past its first row. The errorLiveData
 * observer switches between the list and an issue message.
 */
package com.teltara.bluelink.kotlin.ui.menu.about

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalsania.servermodule.model.response.CommonError
import com.teltara.bluelink.R
import com.teltara.bluelink.component.SingleTabWidget
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.model.cc.CCFAQ
import com.teltara.bluelink.util.common.DensityUtils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.screen_faq.*

class SDMFAQActivity : SDMBaseActivity(R.layout.screen_faq), SingleTabWidget.OnTabChangedListener {
    private lateinit var viewModel:SDMFAQViewModel
    private var carcareFaqs = ArrayList<CCFAQ>()
    private var blueLinkFaqs = ArrayList<CCFAQ>()
    private lateinit var adapter: FAQRecyclerAdapter

    // Uses viewModel, so setupViewModelObservers must have assigned it before this runs, or the
    // lateinit access throws. The adapter is created before requestFaqs so that it exists when the
    // observer's call to onTabChanged arrives.
    private fun setupViews() {
        tabFAQ.setLayout(R.layout.single_tab_widget)
        tabFAQ.addTab(R.drawable.calendar_type_all, "Bluelink FAQ")
        tabFAQ.addTab(R.drawable.calendar_type_own, "")
        tabFAQ.setOnTabChangedListener(this)
        tabFAQ.currentTab = 0

        //Setup FAQ List View
        rvFAQ.layoutManager = LinearLayoutManager(this)
        // Draws 1dp separators between rows, with both side margins at 0dp.
        rvFAQ.addItemDecoration(HorizontalDividerItemDecoration.Builder(this)
                .m(DensityUtils.dpToPx(this, 1f))
                .l(R.color.separator)
                .r(DensityUtils.dpToPx(this, 0f), DensityUtils.dpToPx(this, 0f)).q())

        rvFAQ.visibility = View.VISIBLE
        rvFAQ.addOnScrollListener(ScrollListener())

        adapter = FAQRecyclerAdapter()
        //Data
        viewModel.requestFaqs()

        // A tap expands or collapses the tapped row in place.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            adapter.toggleItem(position)
        }
        ibFAQ.setOnClickListener {
            rvFAQ.scrollToPosition(0)
        }
    }

    // Controls the jump-to-top button. The check is strictly greater than 0, so first position 0
    // hides it, and so does -1, which an empty list reports. Position 3 shows it.
    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val firstVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
            if (firstVisibleItemPosition > 0) {
                ibFAQ.visibility = View.VISIBLE
            } else {
                ibFAQ.visibility = View.GONE
            }
        }
    }

    // Index 0 selects the Bluelink list and any other index selects the second list. Rows are
    // collapsed after the swap so no expanded state carries over from the other list. The adapter
    // is reattached on every call, including the first one, which is when it is first set on
    // rvFAQ.
    override fun onTabChanged(index: Int) {
        val data = if (index == 0) blueLinkFaqs else carcareFaqs
        adapter.replaceData(data)
        adapter.collapseAll()
        rvFAQ.adapter = adapter
    }

    override fun setupViewModelObservers() {
        viewModel = getViewModel(SDMFAQViewModel::class.java)
        setupBaseViewModel(viewModel)
        // A non-null result replaces both lists, turning null lists into empty ones, then shows
        // the first list. A null result leaves the current lists untouched and shows a toast.
        viewModel.faqLiveData.observe(this, Observer {faq ->
            if (faq != null) {
                blueLinkFaqs = faq.blueLinkFAQs ?: ArrayList()
                carcareFaqs = faq.carcareFAQs ?: ArrayList()
                onTabChanged(0)
            } else {
                Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_LONG).show()
            }
        })
        // HTTP errors keep the list visible and hide the issue text. Any other error hides the
        // list and shows the error's message in tvIssue.
        viewModel.errorLiveData.observe(this, Observer {
            val error: CommonError = it
            if (error.isHttpError())
            {
                rvFAQ.visibility = View.VISIBLE
                tvIssue.visibility = View.GONE
            }
            else
            {
                rvFAQ.visibility = View.GONE
                tvIssue.visibility = View.VISIBLE
                tvIssue.text = error.errorMessage
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(R.drawable.backarrow, onLeftClick = { finish() })
        setupTitle(getString(R.string.faq_txt), R.drawable.help_support)
        setupViews()
    }
}
