/*
 * Keeps two message lists, inbox and recently deleted, loads them from the others repository and
 * applies delete, read and recover actions chosen by list position and a string resource id for
 * the tab. Loading clears each list, fetches it and fills it with MessageCenterItem objects built
 * from the response, then emits on the refresh LiveData. Delete and recover send a status change
 * to the server and, on success, move the item between the lists locally rather than reloading.
 * All work runs in viewModelScope, so list changes and LiveData writes happen on the main thread.
 */
package com.teltara.bluelink.kotlin.ui.home.messagecenter

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.messagecenter.MessagesResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.util.enqueueRefreshMessageCount
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.messagecenter.MessageCenterItem
import kotlinx.coroutines.launch

class SDMMessageCenterViewModel : SDMBaseViewModel() {

    /**
     * Only ever set to true; observers treat each emission as a cue to re-read both lists.
     */
    private val refreshSignal = MutableLiveData<Boolean>()

    /**
     * The getters return these same instances, so the UI reads the lists this class mutates, and
     * the positions passed to the actions index into them.
     */
    private val inboxItems :ArrayList<MessageCenterItem> = ArrayList()
    private val deletedItems :ArrayList<MessageCenterItem> = ArrayList()


    fun getDeletedItems(): ArrayList<MessageCenterItem> {
        return deletedItems
    }


    fun getInboxItems(): ArrayList<MessageCenterItem> {
        return inboxItems
    }

    fun getRefreshSignal(): LiveData<Boolean> {
        return refreshSignal
    }

    fun triggerRefresh(){
        refreshSignal.value = true
    }

    /**
     * The list is cleared before the request, so if the request fails the inbox is left empty
     * rather than stale; a response and an error are each handled when present.
     */
    suspend fun getInboxMessages(){

        inboxItems.clear()

        val result = HMARepositoryFactory.createOthersRepository().getMessages(UserInfo.getInstance())
        val error = result?.error
        val response = result?.response

        if (response != null) addInboxMessages(response)
        if (error != null) postCommonError(error)


    }


    /**
     * The response is filled from the deleted-alert field of this second endpoint's result.
     */
    suspend fun getDeletedMessage(){

        deletedItems.clear()

        val result = HMARepositoryFactory.createOthersRepository().getUnreadMessages(UserInfo.getInstance())
        val error = result?.error
        val response = result?.response

        if (response != null) addDeletedMessages(response)
        if (error != null) postCommonError(error)

    }


    fun getMessage() {

       // The two fetches run one after the other, and a single refresh follows both, so observers
       // never see only one list updated.
       viewModelScope.launch {
           showProgressDialog()
           getInboxMessages()
           getDeletedMessage()
           triggerRefresh()
           hideProgressDialog()
       }

    }

    fun deleteMessage(position:Int,type:Int){

        viewModelScope.launch {

            showProgressDialog()

            // For recently deleted the alert id stays nullable and is sent as an empty string when
            // missing; for other tabs the template turns a missing item into the text "null".
            val id = when (type) {
                R.string.recently_deleted -> {
                    deletedItems.getOrNull(position)?.alertid
                }
                else -> {
                    "${inboxItems.getOrNull(position)?.alertid}"
                }
            }

            // "2" marks the message as deleted
            val result = HMARepositoryFactory.createOthersRepository().getMessagesByType(UserInfo.getInstance(),id?:"","2",false)
            val error = result?.error
            val response = result?.response

            if (error != null) postCommonError(error)

            // Only tabs other than recently deleted move the item locally; for example, deleting
            // inbox position 0 flags that item deleted and appends it to deletedItems. For
            // recently deleted, both lists stay unchanged and only the refresh fires.
            if (response != null) {
                val delete = if (type == R.string.recently_deleted) null else inboxItems.getOrNull(position)
                delete?.isDeleted = true
                delete?.let {
                    inboxItems.remove(it)
                    deletedItems.add(it)
                }
                triggerRefresh()
            }

            hideProgressDialog()

            // Runs after every delete, whatever the server returned.
            enqueueRefreshMessageCount()
        }
    }


    /**
     * Shows no progress dialog, ignores the response and leaves the local isRead flag unchanged;
     * an unknown tab sends empty ids. The item's own status id is passed along with true for the
     * last flag.
     */
    fun readMessage(position:Int,type:Int){

        viewModelScope.launch {

            val alertId:String
            val statusId:String

            when (type) {
                R.string.inbox -> {
                    alertId = "${inboxItems.getOrNull(position)?.alertid}"
                    statusId = "${inboxItems.getOrNull(position)?.statusid}"
                }
                R.string.recently_deleted ->{
                    alertId = "${deletedItems.getOrNull(position)?.alertid}"
                    statusId = "${deletedItems.getOrNull(position)?.statusid}"
                }
                else ->{
                    alertId = ""
                    statusId = ""
                }
            }

            val result = HMARepositoryFactory.createOthersRepository().getMessagesByType(UserInfo.getInstance(),alertId,statusId,true)
            val error = result?.error


            if (error != null) postCommonError(error)


            enqueueRefreshMessageCount()

        }

    }


    fun recoverMessage(position:Int,type: Int){

        viewModelScope.launch {

            showProgressDialog()


            val alertId = when (type) {
                R.string.inbox -> {
                    "${inboxItems.getOrNull(position)?.alertid}"
                }
                R.string.recently_deleted -> {
                    "${deletedItems.getOrNull(position)?.alertid}"
                }
                else ->{
                    null
                }
            }

            // "1" restores the message to the inbox
            val result = HMARepositoryFactory.createOthersRepository().getMessagesByType(UserInfo.getInstance(),alertId?:"","1",false)
            val error = result?.error
            val response = result?.response

            // The item is always taken from deletedItems at this position, whatever the tab, and
            // is appended to the end of the inbox.
            if (response != null) {
                val delete = deletedItems.getOrNull(position)
                delete?.isDeleted = false
                delete?.let {
                    deletedItems.remove(it)
                    inboxItems.add(it)
                }
                triggerRefresh()
             }


            // Here the error is posted after any refresh, whereas deleteMessage posts it first.
            if (error != null) postCommonError(error)

            hideProgressDialog()

        }


    }


    /**
     * Every deleted entry is marked read (1) and deleted, and its alert id is converted to text.
     */
    private fun addDeletedMessages(response: MessagesResponse?) {

        if (response?.responseString == null) return

        val list = ArrayList<MessageCenterItem>()

        val deleted = response.responseString?.deletedownercommunicationalert?: ArrayList()

        for (deletedDataObject in deleted){
            val messageCenterItem = MessageCenterItem()
            messageCenterItem.subject = deletedDataObject.alerttype
            messageCenterItem.date = deletedDataObject.createddate
            messageCenterItem.body = deletedDataObject.messagedesc
            messageCenterItem.isRead = 1
            messageCenterItem.isDeleted = true
            messageCenterItem.statusid = deletedDataObject.statusid
            messageCenterItem.alertid = "${deletedDataObject.alertid}"
            list.add(messageCenterItem)
        }

        deletedItems.addAll(list)
    }


    private fun addInboxMessages(response: MessagesResponse?){

        if (response?.responseString == null) return

        val list = ArrayList<MessageCenterItem>()



        val results = response.responseString?.results?: ArrayList()

        for (resultObject in results){
            val messageCenterItem = MessageCenterItem()


            // Either of the two listed alert type ids sets hasAlert; all other ids leave its
            // default.
            if (TextUtils.equals(resultObject.alerttypeid, "12") || TextUtils.equals(resultObject.alerttypeid, "13")){
                messageCenterItem.hasAlert = true
            }

            messageCenterItem.subject = resultObject.alerttype
            messageCenterItem.date = resultObject.createddate
            messageCenterItem.body = resultObject.messagedesc
            messageCenterItem.statusid = resultObject.statusid
            messageCenterItem.alertid = resultObject.alertid
            val isread = resultObject.isread
            // Parsed only when the value is non-empty and all digits; for example "1" gives 1,
            // while "true" or null leaves isRead at the MessageCenterItem default.
            if (!isread.isNullOrEmpty() && TextUtils.isDigitsOnly(isread)) messageCenterItem.isRead = isread.toInt()
            messageCenterItem.isDeleted = false
            list.add(messageCenterItem)
        }

        inboxItems.addAll(list)
    }

    /**
     * Loads both lists once when this lifecycle hook fires, after the base setup.
     */
    override fun onCreate() {
        super.onCreate()
        getMessage()
    }


}
