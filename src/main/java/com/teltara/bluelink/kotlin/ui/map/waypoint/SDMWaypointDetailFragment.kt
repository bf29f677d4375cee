/*
 * Shows a list of route waypoints with the total trip distance and a send button, and opens or
 * closes that panel by scaling it vertically. onViewCreated wires the views and builds the two
 * animators, and setupViewModelObservers fetches the waypoint view model; both must run before
 * updateDistance, which writes to the text view, the adapter and the view model. The distance is
 * summed from the current location through each stop and passed to the view model through
 * setDistance. Changes in display state go back to the host through WaypointDetailCallback: true
 * when an animation ran, false when the panel was already in the requested state.
 */
package com.teltara.bluelink.kotlin.ui.map.waypoint

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.mapwaypoint.SDMRoutePointItem
import com.teltara.bluelink.util.common.DensityUtils
import com.teltara.commonlib.mvvm.EXBaseViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.util.Locale

class SDMWaypointDetailFragment : SDMBaseFragment(R.layout.fragment_sdmwaypoint_detail), RippleView.OnRippleCompleteListener,
    WaypointItemClickListener {
    private lateinit var adapter: WaypointsDetailRecyclerAdapter
    private var callback: WaypointDetailCallback? = null
    /**
     * Running trip distance in meters, as returned by Location.distanceTo; updateDistance resets
     * it and then adds to it.
     */
    private var distance = 0.0f
    private lateinit var distanceText: TextView
    private lateinit var viewModel: SDMMapWaypointViewModel
    private lateinit var showAnimator: Animator
    private lateinit var hideAnimator: Animator

    /**
     * In these host hooks the Boolean is true when a finished animation caused the change, and
     * false when toggleAnimation found the panel already in that state.
     */
    interface WaypointDetailCallback {
        fun onDisplay(byToggle: Boolean)
        fun onWaypointsDetailSend2CarClick(view: View)
        fun onHidden(byToggle : Boolean)
    }

    /**
     * Both animators scale the panel's height around its bottom edge, wait 200 ms, then run for
     * 240 ms. The pivot is set in onAnimationStart, so it uses the height measured at that moment
     * rather than the height when the animators were built.
     */
    private fun setupAnimations(view: View) {
        showAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f).apply {
            duration = 240
            startDelay = 200
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    ((animation as ObjectAnimator).target as View?)?.apply {
                        // Made visible at the start so the growth from 0 can be seen; the host
                        // gets onDisplay(true) only after the scale reaches 1.
                        visibility = View.VISIBLE
                        pivotY = measuredHeight.toFloat()
                    }
                }
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    callback?.onDisplay(true)
                }
            })
        }
        hideAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f).apply {
            duration = 240
            startDelay = 200
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(anim: Animator) {
                    ((anim as ObjectAnimator).target as View?)?.apply {
                        // Hidden only after the scale reaches 0, so the whole collapse stays on
                        // screen.
                        visibility = View.INVISIBLE
                    }
                    callback?.onHidden(true)
                }
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    ((animation as ObjectAnimator).target as View?)?.apply {
                        pivotY = measuredHeight.toFloat()
                    }
                }
            })
        }
    }
    private fun setupViews(view: View) {
        view.findViewById<RippleView>(R.id.sdmWaypointDetailSend2Car).apply {
            setOnRippleCompleteListener(this@SDMWaypointDetailFragment)
        }
        distanceText = view.findViewById(R.id.waypoint_popup_distance)
        adapter = WaypointsDetailRecyclerAdapter()
        view.findViewById<RecyclerView>(R.id.waypoint_popup_recyclerview).apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(activity).apply {
                    m(DensityUtils.dpToPx(activity, 8f))
                    j(0)
                }.q()
            )
            adapter = this@SDMWaypointDetailFragment.adapter
            // Item clicks in the list come back to this fragment through onItemClick.
            this@SDMWaypointDetailFragment.adapter.setListener(this@SDMWaypointDetailFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        setupAnimations(view)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Builds a Location from the item's POI geometry. A missing geometry or coordinate becomes
     * 0.0, so that stop is measured as if it sat at latitude 0, longitude 0.
     */
    private fun toLocation(item: SDMRoutePointItem): Location {
        return Location("").apply {
            this.latitude = item.poiDetailResult?.geometry?.location?.lat ?: 0.0
            this.longitude = item.poiDetailResult?.geometry?.location?.lng ?: 0.0
        }
    }

    /**
     * Every call also overwrites vehicleDistance on the view model, which mirrors the running sum
     * step by step. It therefore needs setupViewModelObservers to have run first.
     */
    fun setDistance(m: Float) {
        distance = m
        viewModel.vehicleDistance = m.toDouble()
    }

    /**
     * Only items with a POI result are kept. For a non-empty list, the distance is the leg from
     * the current location to the first stop plus each leg between consecutive stops. For example,
     * 1000 m to stop A plus 2200 m from A to B gives 3200 m, shown as 3200 / 1600 = "2.00 mi". A
     * null or empty list leaves the old distance and text in place but still empties the adapter.
     */
    fun updateDistance(list: List<SDMRoutePointItem>?, location: Location?) {
        val filtered = mutableListOf<SDMRoutePointItem>()
        if (null != list && list.isNotEmpty()) {
            setDistance(0f)
            list.forEach {
                if (null != it.poiDetailResult) filtered.add(it)
            }
            // With no known location the first leg is skipped, and only the legs between stops
            // count.
            if (!filtered.isNullOrEmpty() && null != filtered[0].poiDetailResult && null != location) {
                setDistance(location.distanceTo(toLocation(filtered[0])))
            }
            for ( i in 0 until filtered.size - 1) {
                val stop1 = filtered[i]
                val stop2 = filtered[i + 1]
                if (null != stop1.poiDetailResult && null != stop2.poiDetailResult) {
                    setDistance(distance + toLocation(stop1).distanceTo(toLocation(stop2)))
                }
            }
            // An exact zero prints "0 mi" instead of "0.00 mi"; Locale.ENGLISH keeps the decimal
            // separator a dot.
            distanceText.text = String.format(Locale.ENGLISH, if (distance == 0f) "0 mi" else "%.2f mi", (distance / 1600.0))
        }
        adapter.setItems(filtered)
    }

    fun setCallback(callback: WaypointDetailCallback?) {
        this.callback = callback
    }

    override fun onComplete(rippleView: RippleView) {
        when (rippleView.id) {
            R.id.sdmWaypointDetailSend2Car -> callback?.onWaypointsDetailSend2CarClick(rippleView)
        }
    }
    override fun setupViewModelObservers() {
        val model: EXBaseViewModel = getViewModel(SDMMapWaypointViewModel::class.java, true)
        if (model is SDMBaseViewModel) {
            setupBaseViewModel(model)
        }
        // The cast throws if getViewModel returns another type. Because viewModel is lateinit,
        // setDistance cannot work until this has run.
        viewModel = model as SDMMapWaypointViewModel
    }

    override fun onItemClick(view: View?, position: Int) {

    }

    /**
     * 0 asks to show the panel, and any other value asks to hide it. If the view is absent or
     * already in the requested state, the callback fires at once with false and no animation
     * starts. Otherwise the animator's listener reports true when it ends.
     */
    fun toggleAnimation(toggle: Int) {
        if (toggle == 0) {
            // 显示详情
            if (view == null || view!!.isShown) {
                // 已经显示了
                callback?.onDisplay(false)
                return
            }
            showAnimator.start()
        } else {
            if (view == null || !view!!.isShown) {
                callback?.onHidden(false)
                // 已经隐藏了
                return
            }
            hideAnimator.start()
        }
    }
}
