/*
 * Shows one tab of the message center, either the inbox or recently deleted messages. The tab is
 * chosen by the string resource id that newInstance stores under "TITLE" and that
 * onActivityCreated passes to loadTitle. Each refresh signal from a SDMMessageCenterViewModel
 * copies that tab's list into allItems, shows at most six items and offers a load-more link for
 * the rest. The first refresh is triggered once in onResume, and after that each time the page
 * becomes visible. Taps on a row's read, delete or recover views come back through
 * onItemChildClick, which forwards the position and tab title to that view model or opens a
 * MessageDetailDialog.
 */
package com.teltara.bluelink.kotlin.ui.home.messagecenter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.bluelink.model.messagecenter.MessageCenterItem
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.DensityUtils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class SDMMessageCenterFragment :
    SDMBaseFragment(layoutId = R.layout.fragment_message_center),
    MessageCenterAdapter.ItemChildClickListener {

    /**
     * At most one detail dialog is kept, and a new tap dismisses the one being shown before
     * replacing it.
     */
    private var dialog: MessageDetailDialog? = null
    /**
     * This is set only after the first refresh in onResume. setUserVisibleHint checks it first, so
     * it never reads the lateinit homeViewModel before that point.
     */
    private var isLoadFirstData = false
    /**
     * This is the list handed to the adapter, capped at six items until load more is tapped;
     * allItems below holds the full list for the current tab.
     */
    private val displayedItems = ArrayList<MessageCenterItem>()
    private val allItems = ArrayList<MessageCenterItem>()

    private lateinit var adapter: MessageCenterAdapter

    private lateinit var viewModel: SDMMsgCenterFragmentViewModel
    private lateinit var homeViewModel: SDMMessageCenterViewModel

    override fun setupViewModelObservers() {
        val vm = getViewModel(SDMMsgCenterFragmentViewModel::class.java, false)

        if (vm is SDMBaseViewModel) {
            setupBaseViewModel(vm)
        }

        viewModel = vm as SDMMsgCenterFragmentViewModel

        viewModel.removeObservers(owner = this@SDMMessageCenterFragment)

        viewModel.titleLiveData.observe(this@SDMMessageCenterFragment, Observer {
            // The observer can fire while the fragment has no view, and requireView would throw in
            // that case.
            if (view != null) {
                if (it != null) {
                    // Only the recently deleted tab hides the assistance text and the contact
                    // button, and nothing here shows them again.
                    if (it == R.string.recently_deleted) {
                        val tvMoreAssistance =
                            requireView().findViewById<TextView>(R.id.tvMoreAssistance)
                        tvMoreAssistance.visibility = View.GONE
                        val btnContactUS = requireView().findViewById<Button>(R.id.btnContactUS)
                        btnContactUS.visibility = View.GONE
                    }
                }
            }
        })

        val homeVM = getViewModel(SDMMessageCenterViewModel::class.java, true)

        if (homeVM is SDMBaseViewModel) {
            setupBaseViewModel(homeVM)
        }

        homeViewModel = homeVM as SDMMessageCenterViewModel

        homeViewModel.getRefreshSignal().observe(this@SDMMessageCenterFragment) {
            // Any title other than the two tabs falls back to the deleted list.
            val list = when (viewModel.titleRes) {
                R.string.inbox -> homeViewModel.getInboxItems()
                R.string.recently_deleted -> homeViewModel.getDeletedItems()
                else -> homeViewModel.getDeletedItems()
            }

            allItems.clear()
            allItems.addAll(list)

            // Only the first six messages are shown until "load more" is tapped.
            displayedItems.clear()
            // For example, 10 messages show the first 6 with load more visible, 4 messages show
            // all 4 with it hidden, and 0 messages show the empty-message text instead.
            if (list.size > 6) {
                displayedItems.addAll(list.take(6))
            } else {
                displayedItems.addAll(list)
            }

            // requireView throws if the signal arrives while this fragment has no view.
            val tvLoadMore = requireView().findViewById<TextView>(R.id.tvLoadMore)
            tvLoadMore.visibility = if (list.size > 6) View.VISIBLE else View.GONE

            adapter.replaceData(displayedItems)

            val tvNoMessage = requireView().findViewById<TextView>(R.id.tvNoMessage)
            tvNoMessage.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.loadTitle(arguments)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume triggers a refresh, and later refreshes rely on
        // setUserVisibleHint.
        if (isLoadFirstData) return

        homeViewModel.triggerRefresh()
        isLoadFirstData = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing this as the listener routes taps on a row's child views back to
        // onItemChildClick.
        adapter = MessageCenterAdapter(this@SDMMessageCenterFragment)

        val container = requireView().findViewById<RecyclerView>(R.id.rvMessageList)
        val builder = HorizontalDividerItemDecoration.Builder(activity)
        builder.j(view.context.getColor(R.color.color_DBDBDB))
        builder.m(
            DensityUtils.dpToPx(
                context = view.context,
                dp = 1.0f,
            )
        )
        container.addItemDecoration(builder.build())
        container.adapter = adapter

        val btnContactUS = requireView().findViewById<Button>(R.id.btnContactUS)
        btnContactUS.setOnClickListener {
            AnalyticsTracker.logEvent("ContactUsFromMessageCenter")
            val intent = Intent(activity, SDMWebViewActivity::class.java)
            intent.putExtra("title", context?.getString(R.string.contact_us))
            intent.putExtra("url", "https://support.carbrand.example/us/en/contact-us.html")
            intent.putExtra("show_bottombar", true)
            intent.putExtra("icon", R.drawable.menu_warranty_vector_image)
            startActivity(intent)
        }

        val tvLoadMore = requireView().findViewById<TextView>(R.id.tvLoadMore)
        // The full list replaces the capped one and the link hides itself; the next refresh caps
        // the list again and recomputes the link's visibility.
        tvLoadMore.setOnClickListener {
            adapter.replaceData(allItems)
            val tvLoadMore = requireView().findViewById<TextView>(R.id.tvLoadMore)
            tvLoadMore.visibility = View.GONE
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // This refreshes each time the page becomes visible, but only after onResume has done the
        // first load.
        if (isLoadFirstData && isVisibleToUser) {
            homeViewModel.triggerRefresh()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onItemChildClick(position: Int, view: View) {
        when(view.id) {
            R.id.tvRead -> {
                // An isRead of 0 marks an unread message, which is then reported as read; a null
                // item makes the test false, so nothing is sent.
                val readCondition = adapter.getItem(position)?.isRead == 0
                if (readCondition) homeViewModel.readMessage(
                    position = position,
                    type = viewModel.titleRes,
                )

                if (dialog != null && dialog!!.isShowing) {
                    dialog?.dismiss()
                    dialog = null
                }
                dialog = MessageDetailDialog(
                    context = view.context,
                    item = adapter.getItem(position),
                    listener = object : MessageDetailDialog.MessageDetailListener {
                        override fun onViewClick() { }

                        override fun onFunctionClick() {
                            // The position was captured when the dialog opened, and the list may
                            // have shrunk since, so an out-of-range index is ignored.
                            if (position < 0 || position >= adapter.itemCount) return
                            // Inbox messages are deleted and recently deleted ones are recovered;
                            // any other title does nothing.
                            when (viewModel.titleRes) {
                                R.string.inbox -> homeViewModel.deleteMessage(position, viewModel.titleRes)
                                R.string.recently_deleted -> homeViewModel.recoverMessage(position, viewModel.titleRes)
                            }
                        }
                    },
                )
                dialog?.show()
            }
            // These row buttons act straight away without opening the dialog.
            R.id.tvDelete -> homeViewModel.deleteMessage(position, viewModel.titleRes)
            R.id.tvRecover -> homeViewModel.recoverMessage(position, viewModel.titleRes)
        }
    }

    companion object {
        /**
         * The title res stored here reaches loadTitle through arguments when onActivityCreated
         * runs.
         */
        fun newInstance(titleRes: Int): SDMMessageCenterFragment {
            val bundle = Bundle()
            bundle.putInt("TITLE", titleRes)

            val fragment = SDMMessageCenterFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

}
