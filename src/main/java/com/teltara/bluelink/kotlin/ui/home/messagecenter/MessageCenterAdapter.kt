/*
 * Binds message-centre rows with BaseQuickAdapter and passes taps on a row's subject, delete and
 * recover views back to the screen through ItemChildClickListener. convert decides per row which
 * of delete or recover is visible and whether the subject is bold.
 */
package com.teltara.bluelink.kotlin.ui.home.messagecenter

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltara.bluelink.R
import com.teltara.bluelink.model.messagecenter.MessageCenterItem

/**
 * One message per row: subject (bold while unread), date, and delete or, for deleted messages,
 * recover. Taps on the row text, delete and recover go to the listener with the row position.
 */
class MessageCenterAdapter(private val listener: ItemChildClickListener) :
    BaseQuickAdapter<MessageCenterItem, BaseViewHolder>(R.layout.item_message_center) {

    interface ItemChildClickListener {
        fun onItemChildClick(position: Int, view: View)
    }

    init {
        // BaseQuickAdapter fires this only for views registered with addOnClickListener in
        // convert, so those three ids are the only taps forwarded.
        setOnItemChildClickListener { _, view, position -> listener.onItemChildClick(position, view) }
    }

    override fun convert(helper: BaseViewHolder, item: MessageCenterItem?) {
        // A null item counts as not deleted, so it shows delete, with empty subject and date.
        val deleted = item?.isDeleted == true
        helper.setText(R.id.tvRead, item?.subject ?: "")
            .setText(R.id.tvMessageDate, item?.date ?: "")
            .setGone(R.id.tvDelete, !deleted)
            .setGone(R.id.tvRecover, deleted)
            .addOnClickListener(R.id.tvRead, R.id.tvDelete, R.id.tvRecover)
        // isRead 0 is the unread state and gets bold; any other value, or a null item, gets the
        // regular face, which must be reset here because rows are recycled.
        helper.getView<TextView>(R.id.tvRead).typeface =
            if (item?.isRead == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
