/*
 * Shows one message-center item in a full-width, centered dialog and reports which of its two
 * buttons was pressed. onCreate sets the layout and window size, then setupViews fills in the
 * alert flag, subject, date and body from the item. It also labels the buttons by whether the item
 * is deleted. A click on either button first dismisses the dialog and then calls the matching
 * listener method.
 */
package com.teltara.bluelink.kotlin.ui.home.messagecenter

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.teltara.bluelink.R
import com.teltara.bluelink.model.messagecenter.MessageCenterItem

/**
 * Both item and listener may be null: a null item leaves the texts null and hides the alert, and a
 * null listener means a click only dismisses the dialog.
 */
class MessageDetailDialog(context: Context, private var item: MessageCenterItem?, private val listener: MessageDetailListener?)
    : Dialog(context), View.OnClickListener
{

    interface MessageDetailListener{
        fun onViewClick()
        fun onFunctionClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_message_detail)
        setCanceledOnTouchOutside(false)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        setupViews()
    }

    private fun setupViews(){
        findViewById<Button>(R.id.btnFunction).setOnClickListener(this)
        findViewById<Button>(R.id.btnView).setOnClickListener(this)

        // an empty subject marks a recall message
        val recallTitle = "".equals(item?.subject, true)

        findViewById<TextView>(R.id.tvAlert).visibility = if (item?.hasAlert == true) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvMsgSubject).text = if (recallTitle) "Recall" else item?.subject
        findViewById<TextView>(R.id.tvDate).text = item?.date
        findViewById<TextView>(R.id.tvBody).text = item?.body

        // For a deleted item both buttons get other labels and btnFunction keeps its layout
        // visibility. Otherwise btnFunction is hidden for a recall message and labelled delete.
        if (item?.isDeleted == true){
            findViewById<Button>(R.id.btnFunction).setText(R.string.BLKOTASubActTitle_HeaderConnection)
            findViewById<Button>(R.id.btnView).setText(R.string.IDS_withdrawDelete)
        }else{
            findViewById<Button>(R.id.btnFunction).visibility = if (recallTitle) View.GONE else View.VISIBLE
            findViewById<Button>(R.id.btnFunction).setText(R.string.IDS_delete)
            findViewById<Button>(R.id.btnView).setText(R.string.IDS_view)
        }
    }

    override fun onClick(v: View?) {
        // The dialog is dismissed before the callback runs, so the listener is called with the
        // dialog already closing.
        dismiss()
        when(v?.id){
            R.id.btnFunction->{
                listener?.onFunctionClick()
            }
            R.id.btnView-> {
                listener?.onViewClick()
            }
        }
    }
}
