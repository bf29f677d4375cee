/*
 * Hosts the map's search-result list and swaps which of four adapters it shows according to a
 * search tag. A listener given to configure() is kept in a field and flagged in the arguments;
 * onViewCreated builds the views and adapters first and only then hands that listener to every
 * adapter and hides the list. show() and dismiss() slide the list in and out, with the visibility
 * change tied to the start of the down animation and the end of the up animation. In the My POI
 * mode a swipe menu with one delete item is enabled, and its clicks are forwarded to the
 * listener's onPoiDeleted.
 */
package com.teltara.bluelink.kotlin.ui.map.list

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.model.map.PoiDetailResult
import com.teltara.bluelink.util.common.DensityUtils
import com.yanzhenjie.recyclerview.swipe.SwipeMenu
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class SDMMapListFragment : SDMBaseFragment(R.layout.fragment_map_list), SwipeMenuItemClickListener {

    /**
     * The adapters are created in initViews and stay null until onViewCreated runs.
     */
    private var poiAdapter: MapPOIRecyclerAdapter? = null
    private var myPoiAdapter: MapMyPOIRecyclerAdapter? = null
    private var dealerAdapter: MapDealerRecyclerAdapter? = null
    private var h2Adapter: MapH2RecyclerAdapter? = null
    private var listener: PoiActionListener? = null

    /**
     * These views and animations are set in initViews, so calling show, dismiss, isListShown,
     * isSearchResultEmpty or getOriginalAdapter before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSearchListLayout: View
    private lateinit var mSearchListView: SwipeMenuRecyclerView

    private lateinit var mListDownAnimation: Animation
    private lateinit var mListUpAnimation: Animation

    private fun initViews(view: View) {
        mSearchListLayout = view.findViewById(R.id.map_search_list_layout)
        mSearchListView = view.findViewById(R.id.map_search_xlist)
        mSearchListView.setSwipeMenuItemClickListener(this)
        // The list starts without a swipe menu; switchSearchTag installs menuCreator only for the
        // My POI tag.
        mSearchListView.setSwipeMenuCreator(null)
        poiAdapter = MapPOIRecyclerAdapter(requireActivity())
        myPoiAdapter = MapMyPOIRecyclerAdapter(requireActivity())
        dealerAdapter = MapDealerRecyclerAdapter(requireActivity())
        h2Adapter = MapH2RecyclerAdapter(requireActivity())

        mSearchListView.layoutManager = LinearLayoutManager(activity)
        val itemDecoration = HorizontalDividerItemDecoration.Builder(activity)
            .m(1)
            .l(R.color.tile_divider)
            .r(0, 0).q()
        mSearchListView.addItemDecoration(itemDecoration)
        // The general POI adapter stays attached until switchSearchTag picks another.
        mSearchListView.setAdapter(poiAdapter)
        mListDownAnimation = AnimationUtils.loadAnimation(activity, R.anim.pop_down)
        mListDownAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The layout becomes visible as the down animation starts, so the slide-in can be
                // seen; the up animation hides it only when it ends.
                setListVisibility(View.VISIBLE)
            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        mListUpAnimation = AnimationUtils.loadAnimation(activity, R.anim.pop_up)
        mListUpAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                setListVisibility(View.INVISIBLE)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

        })
    }

    private fun setListVisibility(visibility: Int) {
        mSearchListLayout.visibility = visibility
        // Focus is requested on every change, including when hiding.
        mSearchListLayout.requestFocus()
    }

    // Hands the listener set through configure() to the adapters once the views exist
    private fun applyPendingSetup() {
        // Adapters receive the listener only if configure() ran before the views were created; a
        // later configure() stores the listener, but no adapter gets it until the view is created
        // again.
        if (arguments?.getBoolean("Setup") == true) {
            poiAdapter?.setListener(listener)
            myPoiAdapter?.setListener(listener)
            dealerAdapter?.setListener(listener)
            h2Adapter?.setListener(listener)

            // When configured, the list starts hidden until show() is called.
            setListVisibility(View.INVISIBLE)
        }
    }

    fun getOriginalAdapter(): RecyclerView.Adapter<*>? {
        return mSearchListView.originAdapter
    }

    fun getDealerAdapter(): MapDealerRecyclerAdapter? {
        return dealerAdapter
    }

    fun getH2Adapter(): MapH2RecyclerAdapter? {
        return h2Adapter
    }

    fun getMyPoiAdapter(): MapMyPOIRecyclerAdapter? {
        return myPoiAdapter
    }

    fun isSearchResultEmpty(): Boolean {
        // With no adapter attached the method reports false, not empty.
        mSearchListView.adapter?.let {
            return it.itemCount == 0
        }
        return false
    }

    fun isListShown(): Boolean {
        return mSearchListLayout.isShown
    }

    fun showResults(items: java.util.ArrayList<PoiDetailResult>?, clearExisting: Boolean) {
        // Both paths replace all of the POI adapter's items, and clearExisting only decides
        // whether the caller's list is also sorted in place; the other three adapters are
        // untouched.
        if (clearExisting) {
            poiAdapter?.replaceItems(items)
        } else {
            poiAdapter?.setItems(items)
        }
    }

    fun configure(listener: PoiActionListener?) {
        // Replacing the arguments is how the pending setup reaches applyPendingSetup; Android
        // rejects setArguments once the fragment's state has been saved.
        this.listener = listener
        val args = Bundle()
        args.putBoolean("Setup", true)
        arguments = args
    }

    fun show() {
        // isShown is false while the layout or any ancestor is not visible, so the animation runs
        // only when the list is not already on screen.
        if (!mSearchListLayout.isShown) {
            mSearchListLayout.startAnimation(mListDownAnimation)
        }
    }

    fun dismiss() {
        if (mSearchListLayout.isShown) {
            mSearchListLayout.startAnimation(mListUpAnimation)
        }
    }

    fun onInitLayout() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        applyPendingSetup()
    }

    interface PoiActionListener {
        /**
         * poi may be null, because MapPOIRecyclerAdapter passes null when the position no longer
         * has an item.
         */
        fun onPoiClicked(position: Int, poi: Any?)
        /**
         * position is the row's adapter position; the fragment removes nothing itself, so the
         * listener must update the data.
         */
        fun onPoiDeleted(position: Int)
    }

    fun switchSearchTag(tag: String?) {
        var adapter: RecyclerView.Adapter<*>? = null
        // Null or unknown tags return early and leave the current adapter and swipe settings in
        // place; every known tag first detaches the current adapter, then changes the swipe
        // settings, and the chosen adapter is attached at the end.
        when(tag) {
            "Poi_search_tag",
            "Gas_search_tag", "Charge_search_tag" -> {
                mSearchListView.setAdapter(null)
                mSearchListView.setSwipeItemMenuEnabled(false)
                adapter = poiAdapter
            }
            "My_poi_search_tag" -> {
                mSearchListView.setAdapter(null)
                mSearchListView.setSwipeMenuCreator(menuCreator)
                // Only this mode enables swipe; the other modes disable it but keep the creator
                // once it has been set.
                mSearchListView.setSwipeItemMenuEnabled(true)
                adapter = myPoiAdapter
            }
            "Hydrogen_search_tag" -> {
                mSearchListView.setAdapter(null)
                mSearchListView.setSwipeItemMenuEnabled(false)
                adapter = h2Adapter
            }
            "Dealer_search_tag" -> {
                mSearchListView.setAdapter(null)
                mSearchListView.setSwipeItemMenuEnabled(false)
                adapter = dealerAdapter
            }
            else -> return
        }
        mSearchListView.setAdapter(adapter)
    }

    override fun onItemClick(menuBridge: SwipeMenuBridge, adapterPosition: Int) {
        menuBridge.closeMenu()
        // Menu position 0 is the delete item, the only one menuCreator adds, so this reports a
        // delete for the swiped row.
        if (menuBridge.getPosition() == 0) {
            listener?.onPoiDeleted(adapterPosition)
        }
    }

    /**
     * Built when the fragment is constructed, but its body runs only when a row's menu is created,
     * and requireActivity throws if the fragment is detached at that point; the item is 60 dp
     * converted to pixels wide and fills the row's height.
     */
    private val menuCreator = object: SwipeMenuCreator {
        override fun onCreateMenu(
            swipeLeftMenu: SwipeMenu,
            swipeRightMenu: SwipeMenu,
            viewType: Int
        ) {

            val deleteItem = SwipeMenuItem(activity)
                .setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.delete_background_color))
                .setImage(R.drawable.swipe_delete_icon).setWidth(DensityUtils.dpToPx(activity, 60f))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            swipeRightMenu.addMenuItem(deleteItem)
        }
    }
}
