/*
 * Turns a menu resource named in XML into a row of equal-width tap targets, each an icon above a
 * title, and keeps the selected one in step with a NavController. Each item layout takes its menu
 * item's id, and that one id is used for click handling, for selection and as the navigation
 * destination. A tap selects the item and navigates to it. A destination change from the
 * controller selects the matching item with a flag set, so that it does not navigate again. A
 * caller's click listener can take over any tap before this default handling runs.
 */
package com.teltara.commonlib.bottomnavigationview

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.navigation.NavController

import com.teltara.commonlib.StyleableAttrs
import com.teltara.commonlib.util.dpToPixels

import io.github.inflationx.calligraphy3.CalligraphyUtils

import java.lang.ref.WeakReference

class BottomNavigationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val mediumTypeface: Typeface = Typeface.createFromAsset(context.assets, "fonts/hyundai_sanstext_medium.otf")
    private val boldTypeface: Typeface = Typeface.createFromAsset(context.assets, "fonts/hyundai_sanstext_bold.otf")
    private val selectedColor: Int = Color.parseColor("#0C5DB5")
    private val unselectedColor: Int = Color.parseColor("#A0A0A0")

    /**
     * Held weakly so that this view does not keep the controller alive; once it is collected,
     * every navigate or pop call here does nothing.
     */
    private var navController: WeakReference<NavController>? = null
    private var onItemClickListener: ((id: Int) -> Boolean)? = null
    /**
     * True only while a destination change is being mirrored; onItemSelected then skips navigate,
     * which would otherwise start a second navigation to the screen just reached.
     */
    private var syncingFromDestination: Boolean = false

    /**
     * Holds one layout per menu item, in menu order, and is filled once from XML; index 0 is what
     * getFirstId reports.
     */
    private val items: ArrayList<LinearLayout> = ArrayList()

    private val clickListener: OnClickListener = OnClickListener { view ->

        if(onItemClickListener?.invoke(view.id) == true) return@OnClickListener

        val isCurrentId = isCurrentId(view.id)
        
        if (!isCurrentId) {
            // Walks every item and restyles each one; the tapped item is selected, which also
            // navigates to its id.
            items.forEach {
                if(it != view) onItemDeselected(it) else onItemSelected(it)
            }
        } else {
            // Tapping the already selected item goes back to the first item, or pops the back stack
            if(getFirstId() != -1) {
                // getFirstId is -1 only when there are no items, and then no item exists to be
                // tapped, so in practice this branch runs.
                navController?.get()?.navigate(getFirstId())
            } else {
                navController?.get()?.popBackStack()
            }
        }
    }

    init {
        applyAttributes(attrs)
    }

    private fun createItemLayout(item: MenuItem): LinearLayout {
        return LinearLayout(context).apply {
            this.id = item.itemId
            this.orientation = VERTICAL
            // A width of 0 with weight 1 splits the row evenly: four visible items each get a
            // quarter. GONE items are left out of the split.
            this.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            this.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

            this.addView(createIconView(item))
            this.addView(createTitleView(item))

            if(!item.isVisible)
                this.visibility = View.GONE
        }
    }

    private fun createIconView(item: MenuItem): ImageView {
        return AppCompatImageView(context).apply {
            setImageDrawable(item.icon)
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // Lets the icon take pressed and selected state from its parent, so a state-list
            // drawable follows the item's selection.
            isDuplicateParentStateEnabled = true
        }
    }

    private fun createTitleView(item: MenuItem): TextView {
        return TextView(context).apply {
            text = item.title
            textSize = 11f
            // Uses the same value as unselectedColor, so every title starts out styled as
            // unselected.
            setTextColor(Color.parseColor("#A0A0A0"))
            CalligraphyUtils.applyFontToTextView(this, mediumTypeface)
            val padding = dpToPixels(context, 4f).toInt()
            this.setPadding(0, padding, 0, padding)
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            isDuplicateParentStateEnabled = true
        }
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, StyleableAttrs.BottomNavigationLayout)

            val menuId = array.getResourceId(StyleableAttrs.BottomNavigationLayout_menu, 0)
            if (menuId != 0) {
                val menu: Menu = MenuBuilder(context)
                MenuInflater(context).inflate(menuId, menu)

                for (i in 0 until menu.size()) {
                    val menuItem = menu.getItem(i)
                    val item = createItemLayout(menuItem)
                    items.add(item)
                }
            }

            // Recycled before the items are added; the menu has already been read by this point.
            array.recycle()

            items.forEach {
                it.setOnClickListener(clickListener)
                val menuItem = it
                this.addView(menuItem)

                // Marks only the first added item as selected, so getCurrentId returns its id
                // before any tap.
                if (this.childCount == 1) menuItem.isSelected = true
            }
        }
    }

    private fun isCurrentId(id: Int): Boolean {
        return id == getCurrentId()
    }

    private fun onItemSelected(item: LinearLayout) {
        item.isSelected = true
        // The title is child 1 because createItemLayout adds the icon first; the check skips
        // restyling if the layout differs.
        if(item.childCount == 2 && item.getChildAt(1) is TextView) {
            val view = item.getChildAt(1) as TextView
            view.typeface = boldTypeface
            view.setTextColor(selectedColor)
        }

        if (!syncingFromDestination) navController?.get()?.navigate(item.id)
    }

    private fun onItemDeselected(item: LinearLayout) {
        item.isSelected = false
        if(item.childCount == 2 && item.getChildAt(1) is TextView) {
            val view = item.getChildAt(1) as TextView
            view.typeface = mediumTypeface
            view.setTextColor(unselectedColor)
        }
    }

    fun getCurrentId(): Int {
        // Returns -1 when no item is selected, for example after selectById is given an id that
        // matches no item.
        return items.firstOrNull { it.isSelected }?.id ?: -1
    }

    fun getFirstId(): Int {
        return items.firstOrNull()?.id ?: -1
    }

    fun selectById(id: Int) {
        // Clears every flag first, so at most one item ends up selected. Called directly, this
        // still navigates unless syncingFromDestination is set.
        items.forEach { it.isSelected = false }

        items.forEach {
            val item = it
            if(it.id != id)
                onItemDeselected(item)
            else
                onItemSelected(item)
        }
    }

    fun setIconDrawables(array: SparseIntArray) {
        for (i in 0 until array.size()) {
            val key = array.keyAt(i)
            val drawable = array.valueAt(i)

            // Keys are item ids and values are drawable resources; a 0 value or an unknown key
            // leaves the icons unchanged.
            items.firstOrNull { it.id == key && drawable != 0 }
                ?.children?.firstOrNull { it is AppCompatImageView }
                ?.apply {
                    (this as AppCompatImageView).setImageDrawable(
                        AppCompatResources.getDrawable(context, drawable)
                    )
                }
        }
    }

    fun setNavController(navController: NavController) {
        this.navController = WeakReference(navController)

        navController.addOnDestinationChangedListener { _, destination, _ ->
            val actionIdNavArg = destination.arguments["actionId"]?.defaultValue

            // A destination may carry an Int default for an "actionId" argument, which names the
            // tab to highlight; otherwise the destination's own id is used.
            val actionId = if(actionIdNavArg is Int) actionIdNavArg else destination.id

            if (!isCurrentId(actionId)) {
                syncingFromDestination = true
                // The finally block resets the flag even if selectById throws; a flag left set
                // would stop later taps from navigating.
                try {
                    selectById(actionId)
                } finally {
                    syncingFromDestination = false
                }
            }
        }
    }

    fun setOnItemClickListener(l: ((Int) -> Boolean)?) {
        onItemClickListener = l
    }
}
