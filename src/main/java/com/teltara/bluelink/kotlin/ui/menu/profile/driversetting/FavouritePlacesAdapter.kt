/*
 * Shows a list of favourite places where row 0 is always Home, row 1 always Work, and later rows
 * are numbered favourites with an editable title. The view holder binds each POISettings to its
 * row and shows either the address group or an add icon. Taps on the row, edit, clear and add
 * views copy the typed title into the list before going to the outer ItemClickListener. saveItem
 * and resetPlace replace one entry and redisplay the list, and getPendingChanges later tags
 * entries as Add, Edit or Delete.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.driversetting

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsania.servermodule.model.response.profilesetting.POISettings
import com.teltara.bluelink.R
import com.teltara.bluelink.util.common.Utils
import java.util.Locale

class FavouritePlacesAdapter(private val listener: ItemClickListener) : BaseQuickAdapter<POISettings, FavouritePlacesAdapter.FavouritePlacesViewHolder>(R.layout.item_favorite_places) {

    override fun convert(helper: FavouritePlacesViewHolder, item: POISettings?) {
        helper.bind(item)
    }

    inner class FavouritePlacesViewHolder constructor(view: View) : BaseViewHolder(view), View.OnClickListener {
        private lateinit var etTitle: EditText

        fun bind(item: POISettings?) {
            etTitle = getView(R.id.etTitle)
            val ivEditTitle = getView<ImageView>(R.id.ivEditTitle)
            val ivAdd = getView<ImageView>(R.id.ivAdd)
            val tvAddress = getView<TextView>(R.id.tvAddress)
            val tvEdit = getView<TextView>(R.id.tvEdit)
            val tvClear = getView<TextView>(R.id.tvClear)
            val groupAddress = getView<Group>(R.id.groupAddress)
            val clFavouritePlacesItem = getView<ConstraintLayout>(R.id.clFavouritePlacesItem)
            etTitle.apply {
                // The title starts locked so it cannot be typed into until the edit icon unlocks
                // it.
                this.isFocusable = false
                this.isFocusableInTouchMode = false
            }
            // The row position decides the title, not the item: rows 0 and 1 get fixed strings and
            // no edit icon. A later row with no name is numbered from position minus one, so row 4
            // reads "Favorite 3".
            when (layoutPosition) {
                0 -> {
                    etTitle.setText(R.string.text_home)
                    ivEditTitle.visibility = View.INVISIBLE
                }
                1 -> {
                    etTitle.setText(R.string.text_work)
                    ivEditTitle.visibility = View.INVISIBLE
                }
                else -> {
                    val title = item?.pOIName ?: String.format(Locale.ENGLISH, "Favorite %d", layoutPosition -1)
                    etTitle.setText(title)
                    ivEditTitle.visibility = View.VISIBLE
                }
            }
            // A null item falls into the else branch, so it shows the address group rather than
            // the add icon.
            if (item != null && !item.isExist) {
                groupAddress.visibility = View.GONE
                ivAdd.visibility = View.VISIBLE
            } else {
                groupAddress.visibility = View.VISIBLE
                ivAdd.visibility = View.GONE
            }
            tvAddress.text = item?.pOIAddress

            ivEditTitle.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The edit icon toggles editing. If the title has focus, it hides the keyboard
                    // and locks the field. Otherwise it unlocks the field, opens the keyboard and
                    // puts the cursor after the last character.
                    if (etTitle.hasFocus()) {
                        Utils.apply {
                            hideEditTextKeyboard(itemView.context as Activity, etTitle)
                            setEditFocusable(etTitle, false)
                        }
                    } else {
                        Utils.apply {
                            setEditFocusable(etTitle, true)
                            showKeyboard(itemView.context as Activity, etTitle)
                            etTitle.setSelection(etTitle.text.length)
                        }

                    }
                }
            })

            clFavouritePlacesItem.setOnClickListener(this)
            tvEdit.setOnClickListener(this)
            tvClear.setOnClickListener(this)
            ivAdd.setOnClickListener(this)
        }

        /**
         * One handler serves row, edit, clear and add taps. It ends any title editing first, then
         * stores the current title in this row's entry, so the listener already sees the edited
         * name when it runs.
         */
        override fun onClick(v: View?) {
            Utils.apply {
                hideKeyboard(itemView.context as Activity)
                if (etTitle.hasFocus())
                    setEditFocusable(etTitle, false)
            }

            data[layoutPosition].pOIName = etTitle.text.toString()
            getListener().onItemClick(v, layoutPosition)
        }
    }

    fun getListener() = listener

    /**
     * isExist is set so the redrawn row shows the address instead of the add icon; a null item is
     * stored as null.
     */
    fun saveItem(item: POISettings?, position: Int) {
        item?.isExist = true
        data[position] = item
        replaceData(data)
    }

    fun resetPlace(position: Int) {
        // The old id is kept so that a reset place with a stored id is reported as Delete by
        // getPendingChanges.
        val poi = data.getOrNull(position)?.myPOIId
        data[position] = POISettings().apply {
            pOIName = when (position) {
                0 -> "Home"
                1 -> "Work"
                else -> "Favorite %d".format(Locale.ENGLISH, (position - 1))
            }
            // recType is the row position, e.g. 0 for Home and 1 for Work.
            recType = position
            myPOIId = poi ?: ""
            isExist = false
        }
        replaceData(data)
    }

    /**
     * Each entry is classified by isExist and myPOIId, comparing the id with "0"
     * case-insensitively. Existing with id "0" gives Add, and existing with another id gives Edit.
     * Not existing with id "0" is skipped, and anything else gives Delete. For example, a reset
     * place whose id was "12" becomes Delete. actionType is written onto the list's own objects,
     * and those same objects are returned.
     */
    fun getPendingChanges(): ArrayList<POISettings> {
        val changes = ArrayList<POISettings>()

        data.forEach { poi ->
            val actionType = when {
                poi.isExist -> if ("0".equals(poi.myPOIId, true)) "Add" else "Edit"
                "0".equals(poi.myPOIId, true) -> {
                    return@forEach
                }
                else -> "Delete"
            }
            poi.actionType = actionType
            changes.add(poi)
        }
        return changes
    }

    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }
}
