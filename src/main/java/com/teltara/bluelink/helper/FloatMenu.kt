/*
 * Builds and drives a vertical pop-up menu inside baseView. createItemView inflates one row per
 * FloatMenuItem, adds it to the menu layout and registers it with a MenuAnimator, which slides and
 * fades the rows between their place and the anchor point set by attachTo. The animator reports
 * start and end back here. An animating flag then blocks new show or hide requests until the
 * current run ends, and both events go on to the optional outer callback. A row click hides the
 * menu and hands the row's id to the ItemClickListener once the hide animation has had time to
 * finish.
 */
package com.teltara.bluelink.helper

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltara.bluelink.R
import com.teltara.bluelink.model.menu.FloatMenuItem
import com.teltara.bluelink.util.common.DensityUtils

class FloatMenu(
    private val context: Context,
    private val baseView: View,
    private val callback: MenuAnimator.AnimationCallback?
) :
    View.OnClickListener, MenuAnimator.AnimationCallback {
    /**
     * This interface must be implemented by whoever wants to listen
     * to item clicks in the menu.
     */
    interface ItemClickListener {
        /**
         * Called when some item in the menu has been clicked.
         * @param itemID the unique id of the item in the model.
         */
        fun onItemClick(itemID: String?)
    }

    /**
     * Looked up once from baseView and nullable, yet setMenuGravity and createItemView dereference
     * it with !!, so baseView must contain R.id.menu_layout before those are used.
     */
    private val menuLayout: LinearLayout?
    private val animator: MenuAnimator
    private var itemListener: ItemClickListener? = null
    /**
     * True between the animator's start and end callbacks; showMenu and hideMenu do nothing while
     * it is set.
     */
    private var animating = false

    init {
        menuLayout = baseView.findViewById(R.id.menu_layout)
        val menuIcon: ImageView = baseView.findViewById(R.id.sdm_pop_menu_bg_img)
        animator = MenuAnimator(this)
    }

    /**
     * Must be called before showMenu or hideMenu once rows exist, because the animator reads the
     * anchor's top with !! when it builds each animation; the distance is added to that top to
     * give the point rows slide from and to.
     */
    fun attachTo(anchor: View?, distanceFromAnchor: Int) {
        animator.setAnchorView(anchor)
        animator.setOffset(distanceFromAnchor.toFloat())
    }

    fun bringMenuToFront() {
        baseView.bringToFront()
    }

    /**
     * Time for the whole menu to show or hide: one row's duration plus the stagger between rows,
     * e.g. 180 + 3 × 60 = 360 ms for four rows.
     */
    val animationDuration: Long
        get() = animator.totalDuration

    fun hideMenu() {
        if (!animating) {
            animator.buildHideAnimations()
        }
    }

    /**
     * Follows View.isShown, so it is false when baseView or any ancestor is not visible or
     * baseView is detached.
     */
    val isMenuVisible: Boolean
        get() = baseView.isShown

    fun removeAllItems() {
        menuLayout?.removeAllViews()
    }

    fun setItemListener(itemListener: ItemClickListener?) {
        this.itemListener = itemListener
    }

    fun setMenuGravity(gravity: Int) {
        menuLayout!!.gravity = gravity
    }

    fun setMenuVisibility(visibility: Int) {
        baseView.visibility = visibility
    }

    fun showMenu() {
        if (!animating) {
            animator.buildShowAnimations()
        }
    }

    /**
     * Returns null without adding anything when menuItem is null; otherwise the row goes to the
     * layout and to the animator in the same call, so its order matches in both.
     */
    fun createItemView(
        menuItem: FloatMenuItem?,
        index: Int,
        isRightGravity: Boolean
    ): View? {
        if (menuItem == null) {
            return null
        }
        val item_layout =
            if (isRightGravity) R.layout.layout_menu_item_right else R.layout.layout_menu_item_left
        val view = LayoutInflater.from(context).inflate(item_layout, null)
        val label = view.findViewById<TextView>(R.id.menu_item_label)
        val button = view.findViewById<ImageView>(R.id.menu_item_button)
        // The item id stored as the tag is what onClick reads back and hands to the listener.
        view.tag = menuItem.id
        view.setOnClickListener(this)
        label.text = menuItem.title
        label.setLineSpacing(DensityUtils.dpToPx(context, 3f).toFloat(), 1.0f)
        button.setImageResource(menuItem.imageRes)

        // auto set layout parameters
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DensityUtils.dpToPx(context, 50f)
        )
        params.topMargin = DensityUtils.dpToPx(context, 10f)
        // Every row is 50 dp tall with 10 dp above it, and only the row created with index 0 gets
        // a 100 dp gap below it.
        if (index == 0) params.bottomMargin = DensityUtils.dpToPx(context, 100f)
        menuLayout!!.addView(view, params)
        animator.addView(view)
        return view
    }

    /**
     * Dismiss the menu.
     */
    override fun onClick(view: View) {
        // hide menu first
        if (isMenuVisible) hideMenu()

        // get tag
        val id = view.tag.toString()
        // Delivery waits animationDuration so the listener runs after the hide animation. The
        // no-argument Handler is bound to the calling thread's looper. The listener is read only
        // when the delay ends, so one set in between is the one called.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                if (itemListener != null) {
                    itemListener!!.onItemClick(id)
                }
            }
        }, animationDuration)
    }

    /**
     * The flag is set before forwarding, so it is already true when the outer callback runs.
     */
    override fun onMenuAnimationStart(isShowAnimation: Boolean) {
        animating = true
        if (callback != null) {
            callback.onMenuAnimationStart(isShowAnimation)
        }
    }

    override fun onMenuAnimationEnd(isShowAnimation: Boolean) {
        animating = false
        if (callback != null) {
            callback.onMenuAnimationEnd(isShowAnimation)
        }
    }
}
