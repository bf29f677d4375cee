/*
 * Builds a bottom bar of three labeled buttons (left, middle, right) over a full-size mask, with a
 * floating menu attached to the left and the right button. The constructor reads the XML
 * attributes, inflates the layout, wires each button's click to onClick and creates both menus
 * with the animation callbacks declared at the end. Tapping the left or right button calls
 * toggleLeftMenu or toggleRightMenu, and opening one menu closes the other. When a close animation
 * ends, its callback hides the menu, clears its button's selected state and reports to the
 * matching FloatAnimListener.
 */
package com.teltara.bluelink.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.teltara.bluelink.R
import com.teltara.bluelink.listener.ViewClickListener
import com.teltara.bluelink.helper.FloatMenu
import com.teltara.bluelink.helper.MenuAnimator
import com.teltara.bluelink.model.menu.FloatMenuItem

@Suppress("unused")
class SDMFloatMenuLayout : RelativeLayout, View.OnClickListener {

    /**
     * Assigned first thing in initAttributes; the image and colour setters below resolve resources
     * through it.
     */
    private lateinit var context: Context

    /**
     * Created by initLeftMenu and initRightMenu during construction, so the !! dereferences
     * elsewhere hold once the view exists.
     */
    private var leftMenu: FloatMenu? = null
    private var rightMenu: FloatMenu? = null

    /* ------------Left-----------*/
    var leftImage: TextView? = null
        private set

    /* ------------Right-----------*/
    var rightImage: TextView? = null
        private set

    /**
     * The middle button has no menu, and onClick has no case for it; it is changed only through
     * the setters below.
     */
    var midImage: TextView? = null
        private set

    /**
     * Full-size background from the inflated layout; its clicks reach popBgClickListener through
     * onClick.
     */
    private var maskView: View? = null
    private var leftClickListener: FloatMenu.ItemClickListener? = null
    private var rightClickListener: FloatMenu.ItemClickListener? = null
    private var popBgClickListener: OnClickListener? = null
    private var leftAnimListener: FloatAnimListener? = null
    private var rightAnimListener: FloatAnimListener? = null

    val isLeftOpened: Boolean get() = leftMenu!!.isMenuVisible

    val isRightOpened: Boolean get() = rightMenu!!.isMenuVisible

    /**
     * Property initializers run before a secondary constructor's body, so both callbacks already
     * exist when initAttributes hands them to FloatMenu.
     */
    private val rightMenuCallback: MenuAnimator.AnimationCallback = AnimationCustom(this)
    private val leftMenuCallback: MenuAnimator.AnimationCallback = AnimationIcon(this)

    /**
     * Both methods take the same flag: onFloatAnimating fires when a menu animation starts and
     * onFloatToggled when it ends, true when opening and false when closing.
     */
    interface FloatAnimListener {
        fun onFloatToggled(isOpened: Boolean)
        fun onFloatAnimating(isOpened: Boolean)
    }

    /**
     * Both constructors require an AttributeSet, so the view is built from XML and always has its
     * attributes read.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initAttributes(context, attrs)
    }

    /**
     * Does setMidImage and setMidImageSelected in one call.
     */
    fun setMidImageState(id: Int, isChecked: Boolean) {

        val top =
            ContextCompat.getDrawable(context, id)!!
        top.setBounds(
            0, 0, top.minimumWidth,
            top.minimumHeight
        )
        midImage!!.setCompoundDrawables(null, top, null, null)
        midImage!!.isSelected = isChecked

        if (isChecked)
            midImage!!.setTextColor(ContextCompat.getColor(context, R.color.tab_selected))
        else
            midImage!!.setTextColor(ContextCompat.getColor(context, R.color.tab_UnSelected))
    }

    /**
     * Returns the visibility before the toggle, so true means the menu was open and is now
     * closing. Example: with the right menu open, a left tap sees false, shows the left menu, then
     * toggleRightMenu sees true and only hides the right menu, so the recursion stops after one
     * level.
     */
    fun toggleLeftMenu(): Boolean {
        val result = leftMenu!!.isMenuVisible
        if (result) {
            leftMenu!!.hideMenu()
        } else {
            leftMenu!!.setMenuVisibility(View.VISIBLE)
            leftMenu!!.showMenu()
            if (rightMenu!!.isMenuVisible) {
                toggleRightMenu()
            }
            // Raised after the right menu is dismissed so the left menu ends up above it.
            leftMenu!!.bringMenuToFront()
        }

        // Selection is set only on opening; it is cleared by AnimationIcon when the close
        // animation ends, not here.
        if (!result) {
            leftImage!!.isSelected = true
            leftImage!!.bringToFront()
        }

        return result
    }

    /**
     * Mirror of toggleLeftMenu with the sides swapped; the same one-level recursion applies.
     */
    fun toggleRightMenu(): Boolean {
        val result = rightMenu!!.isMenuVisible
        if (result) {
            rightMenu!!.hideMenu()
        } else {
            rightMenu!!.setMenuVisibility(View.VISIBLE)
            rightMenu!!.showMenu()
            if (leftMenu!!.isMenuVisible) {
                toggleLeftMenu()
            }
            rightMenu!!.bringMenuToFront()
        }

        if (!result) {
            rightImage!!.isSelected = true
            rightImage!!.bringToFront()
        }
        return result
    }

    /**
     * Order matters: the three buttons are looked up and assigned before the menus are built,
     * because attachTo receives leftImage and rightImage.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet) {
        this.context = context
        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.SDMFloatMenuLayout)
        // Dimension is read in pixels, truncated to Int, and defaults to 0 when the attribute is
        // absent; it becomes each button's bottom padding.
        val labelPadding =
            attrArray.getDimension(R.styleable.SDMFloatMenuLayout_labelPadding, 0f).toInt()

        val leftImageLabel = attrArray.getString(R.styleable.SDMFloatMenuLayout_leftImageLabel)
        val midImageLabel = attrArray.getString(R.styleable.SDMFloatMenuLayout_midImageLabel)
        val rightImageLabel = attrArray.getString(R.styleable.SDMFloatMenuLayout_rightImageLabel)
        val leftImageSrc = attrArray.getDrawable(R.styleable.SDMFloatMenuLayout_leftImage)
        val rightImageSrc = attrArray.getDrawable(R.styleable.SDMFloatMenuLayout_rightImage)
        val midImageSrc = attrArray.getDrawable(R.styleable.SDMFloatMenuLayout_midImage)

        // Inflated with no parent and added as this layout's only child at the end of this method.
        val mainView = View.inflate(context, R.layout.float_menu_layout, null)
        maskView = mainView.findViewById(R.id.background)
        maskView?.setOnClickListener(this)
        leftImage = mainView.findViewById(R.id.ll_left)
        leftImage?.text = leftImageLabel
        leftImage?.setPadding(0, 0, 0, labelPadding)

        if (leftImageSrc != null) {
            // setCompoundDrawables draws using the drawable's own bounds, so bounds are set to its
            // minimum size first; otherwise the icon may not show.
            leftImageSrc.setBounds(
                0, 0, leftImageSrc.minimumWidth,
                leftImageSrc.minimumHeight
            )
            leftImage?.setCompoundDrawables(null, leftImageSrc, null, null)
        }
        leftImage?.setOnClickListener(this)

        rightImage = mainView.findViewById(R.id.ll_right)
        rightImage?.text = rightImageLabel
        rightImage?.setPadding(0, 0, 0, labelPadding)
        if (rightImageSrc != null) {
            rightImageSrc.setBounds(
                0, 0, rightImageSrc.minimumWidth,
                rightImageSrc.minimumHeight
            )
            rightImage?.setCompoundDrawables(null, rightImageSrc, null, null)
        }

        rightImage?.setOnClickListener(this)

        midImage = mainView.findViewById(R.id.ll_mid)
        midImage?.text = midImageLabel
        midImage?.setPadding(0, 0, 0, labelPadding)

        if (midImageSrc != null) {
            midImageSrc.setBounds(
                0, 0,
                midImageSrc.minimumWidth, midImageSrc.minimumHeight
            )
            midImage?.setCompoundDrawables(null, midImageSrc, null, null)
        }

        midImage?.setOnClickListener(this)
        initRightMenu(context, mainView)
        initLeftMenu(context, mainView)
        // -1 is MATCH_PARENT for both width and height, so the inflated content fills this layout.
        addView(mainView, LayoutParams(-1, -1))
        // Recycled only after every attribute has been read, because a TypedArray cannot be used
        // after recycle.
        attrArray.recycle()
    }

    private fun initLeftMenu(context: Context, mainView: View) {
        val leftMenuView = mainView.findViewById<View>(R.id.left_menu)
        // Tapping the menu's own container closes the menu only if it is currently visible.
        leftMenuView.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (leftMenu!!.isMenuVisible) {
                    toggleLeftMenu()
                }

            }
        })

        leftMenu = FloatMenu(context, leftMenuView, leftMenuCallback)
        leftMenu!!.attachTo(leftImage, 0)
        leftMenu!!.setMenuGravity(Gravity.BOTTOM or Gravity.LEFT)
        // leftClickListener is still null here; a listener set later reaches the menu through
        // setLeftClickItemsListener.
        leftMenu!!.setItemListener(leftClickListener)

    }

    private fun initRightMenu(context: Context, mainView: View) {
        val rightMenuView = mainView.findViewById<View>(R.id.right_menu)
        rightMenuView.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                if (rightMenu!!.isMenuVisible) {
                    toggleRightMenu()
                }

            }
        })
        rightMenu = FloatMenu(context, rightMenuView, rightMenuCallback)
        rightMenu!!.attachTo(rightImage, 0)
        rightMenu!!.setMenuGravity(Gravity.BOTTOM or Gravity.RIGHT)
        rightMenu!!.setItemListener(rightClickListener)

    }

    /**
     * Clicks on the middle button match no branch, so they do nothing here.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.background -> if (popBgClickListener != null) {
                popBgClickListener!!.onClick(view)
            }

            R.id.ll_left -> toggleLeftMenu()
            R.id.ll_right -> toggleRightMenu()
        }

    }

    /**
     * Stores the listener and forwards it right away; the safe call covers the menu not existing
     * yet.
     */
    fun setLeftClickItemsListener(l: FloatMenu.ItemClickListener?) {
        leftClickListener = l
        leftMenu?.setItemListener(l)
    }

    fun setLeftFloatAnimListener(l: FloatAnimListener?) {
        leftAnimListener = l
    }

    fun setLeftImage(id: Int) {

        val top =
            ContextCompat.getDrawable(context, id)!!
        top.setBounds(
            0, 0, top.minimumWidth,
            top.minimumHeight
        )
        leftImage!!.setCompoundDrawables(null, top, null, null)
    }

    fun setLeftImageSelected(isChecked: Boolean) {
        leftImage!!.isSelected = isChecked
    }

    /**
     * Replaces the whole item list; each item is created at its own index. The left menu passes
     * true as the third argument, while setRightMenuItems passes false.
     */
    fun setLeftMenuItems(items: List<FloatMenuItem>) {
        leftMenu!!.removeAllItems()
        for (item in items) {
            leftMenu!!.createItemView(item, item.index, true)
        }

    }

    fun setMidImage(id: Int) {
        val top =
            ContextCompat.getDrawable(context, id)!!
        top.setBounds(
            0, 0, top.minimumWidth,
            top.minimumHeight
        )
        midImage!!.setCompoundDrawables(null, top, null, null)

    }

    /**
     * The text colour follows the selected flag, using tab_selected or tab_UnSelected.
     */
    fun setMidImageSelected(isChecked: Boolean) {
        midImage!!.isSelected = isChecked
        if (isChecked)
            midImage!!.setTextColor(ContextCompat.getColor(context, R.color.tab_selected))
        else
            midImage!!.setTextColor(ContextCompat.getColor(context, R.color.tab_UnSelected))
    }

    fun setOnPopBGClickListener(l: OnClickListener?) {
        popBgClickListener = l
    }

    fun setRightClickItemsListener(l: FloatMenu.ItemClickListener?) {
        rightClickListener = l
        rightMenu?.setItemListener(l)
    }

    fun setRightFloatAnimListener(l: FloatAnimListener?) {
        rightAnimListener = l
    }

    fun setRightImage(id: Int) {
        val top =
            ContextCompat.getDrawable(context, id)!!
        top.setBounds(
            0, 0, top.minimumWidth,
            top.minimumHeight
        )
        rightImage!!.setCompoundDrawables(null, top, null, null)
    }

    fun setRightImageSelected(isChecked: Boolean) {
        rightImage!!.isSelected = isChecked
    }

    fun setRightMenuItems(items: List<FloatMenuItem>) {
        rightMenu!!.removeAllItems()
        for (item in items) {
            rightMenu!!.createItemView(item, item.index, false)
        }

    }

    /*------------Left Menu CallBack-----------*/
    private class AnimationIcon(private val layout: SDMFloatMenuLayout) : MenuAnimator.AnimationCallback {

        /**
         * On a close, the menu is set to GONE and the left button is deselected, so the button's
         * selected state matches the menu's visibility. The listener is notified after that in
         * both directions.
         */
        override fun onMenuAnimationEnd(opening: Boolean) {
            if (!opening) {
                layout.leftMenu!!.setMenuVisibility(View.GONE)
                layout.leftImage!!.isSelected = false
            }
            if (layout.leftAnimListener != null) {
                layout.leftAnimListener!!.onFloatToggled(opening)
            }

        }

        /**
         * Only forwards the start event; visibility was already set by toggleLeftMenu before
         * showMenu.
         */
        override fun onMenuAnimationStart(opening: Boolean) {
            if (layout.leftAnimListener != null) {
                layout.leftAnimListener!!.onFloatAnimating(opening)
            }

        }
    }

    /*------------Right Menu CallBack-----------*/
    private class AnimationCustom(private val layout: SDMFloatMenuLayout) : MenuAnimator.AnimationCallback {

        /**
         * Same as AnimationIcon, applied to the right menu, the right button and
         * rightAnimListener.
         */
        override fun onMenuAnimationEnd(opening: Boolean) {
            if (!opening) {
                layout.rightMenu!!.setMenuVisibility(View.GONE)
                layout.rightImage!!.isSelected = false
            }
            if (layout.rightAnimListener != null) {
                layout.rightAnimListener!!.onFloatToggled(opening)
            }

        }

        override fun onMenuAnimationStart(opening: Boolean) {
            if (layout.rightAnimListener != null) {
                layout.rightAnimListener!!.onFloatAnimating(opening)
            }

        }
    }
}
