/*
 * Downloads five PDF guides for a vehicle through the system DownloadManager and records either
 * their download ids or their finished file paths in preferences. Work arrives as queued intents.
 * onHandleWork reads a vehicle and an optional tag, then calls one download method or all five.
 * Each method checks whether its fixed-name file already exists in the vehicle's year-plus-model
 * folder. If it does, the path is saved on the stored vehicle; if not, any stale DownloadManager
 * entry for that file is removed and a new request is enqueued. The enqueued ids are what
 * DownloadCompleteReceiver later matches. When no vehicle is supplied, a year and model can
 * instead trigger a background lookup that only stores the vehicle.
 */
package com.teltara.bluelink.kotlin.download

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.core.app.JobIntentService
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.base.CommonResponse
import com.teltara.bluelink.kotlin.repository.contentful.ContentfulRepositoryFactory
import com.teltara.bluelink.model.cc.headunit.CCVehicle
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.FileUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FileDownloaderService : JobIntentService() {
    /**
     * Assigned in onCreate; every !! use below relies on onCreate having run before any work is
     * handled.
     */
    private var downloadManager: DownloadManager? = null
    /**
     * Overwritten by each onHandleWork call and also by the coroutine in requestVehicleInfo.
     */
    private var ccVehicle: CCVehicle? = null

    companion object {
        /**
         * Every enqueue uses this one job id, so all requests for this service share a single work
         * queue.
         */
        private var jobId = 39

        /**
         * The intent should carry a "CCVehicle" parcelable. If it does not, it must carry
         * non-empty "Year" and "Model" strings, or nothing is done.
         */
        fun enqueue(context: Context, intent: Intent) {
            enqueueWork(context, FileDownloaderService::class.java, jobId, intent)
        }

        /**
         * Sets the tag so that only the indicator guide is fetched, overwriting any tag already on
         * the intent.
         */
        fun downloadIndicator(context: Context, intent: Intent) {
            intent.putExtra("DownloadTag", "DM_STATUS_IND")
            enqueue(context, intent)
        }
    }

    override fun onCreate() {
        super.onCreate()
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    // Removes an earlier download whose local file ends with the given path
    private fun removeStaleDownload(downloadId: Long, filePath: String) {
        // An id of 0 is treated as no earlier download and is skipped.
        if (downloadId == 0.toLong()) {
            return
        }
        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor = downloadManager!!.query(query)
        if (cursor.moveToFirst()) {
            val path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
            if (path != null && path.endsWith(filePath, true)) {
                // DownloadManager.remove cancels the download and deletes any file it wrote, so
                // the new request starts from nothing.
                downloadManager!!.remove(downloadId)
            }
        }
        // The cursor is closed whether or not a row was found.
        cursor.close()
    }

    override fun onHandleWork(intent: Intent) {
        // An intent with no extras does nothing.
        val extras = intent.extras ?: return
        ccVehicle = extras.getParcelable("CCVehicle")
        val tag = extras.getString("DownloadTag")
        ccVehicle?.let {
            when {
                // With no tag, all five guides are requested in this order.
                tag == null -> {
                    downloadQrg(it)
                    downloadIndicator(ccVehicle!!)
                    downloadMaintenance(ccVehicle!!)
                    downloadWarranty(ccVehicle!!)
                    downloadOwnersManual(ccVehicle!!)
                }
                // A tag that matches none of the five strings falls through every branch, so
                // nothing is done.
                TextUtils.equals(tag, "DM_STATUS_QRG") -> downloadQrg(ccVehicle!!)
                TextUtils.equals(tag, "DM_STATUS_IND") -> downloadIndicator(ccVehicle!!)
                TextUtils.equals(tag, "DM_STATUS_VMS") -> downloadMaintenance(ccVehicle!!)
                TextUtils.equals(tag, "DM_STATUS_WAR") -> downloadWarranty(ccVehicle!!)
                TextUtils.equals(tag, "DM_STATUS_OM") -> downloadOwnersManual(ccVehicle!!)
            }
        } ?: run {
            // Used only when no vehicle parcelable was given. Both values must be non-empty.
            val year = extras.getString("Year")
            val model = extras.getString("Model")
            if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(model)) {
                requestVehicleInfo(year!!, model!!)
            }
        }
    }

    /**
     * Shows the pattern all five download methods share. Only the file name, the URL field, the
     * preference key and the vehicle path field change between them.
     */
    private fun downloadQrg(ccVehicle: CCVehicle) {
        // The folder name is year followed directly by model, with no separator.
        val customFilePath = FileUtils.getCustomFilePath(applicationContext, ccVehicle.year + ccVehicle.model)
        val qrgFile = File(customFilePath, "QRGFile.pdf")
        val filePath = qrgFile.path
        val id = PreferenceProvider.getFileDownloadPreference().DM_STATUS_QRG
        // An existing file is taken as already downloaded, so no network request is made.
        if (!qrgFile.exists()) {
            removeStaleDownload(id, filePath)
            // An empty URL enqueues nothing and leaves the stored id as it was.
            if (!TextUtils.isEmpty(ccVehicle.qrgUrl)) {
                val uri = Uri.parse(ccVehicle.qrgUrl)
                val request = DownloadManager.Request(uri)
                        .setDestinationUri(Uri.fromFile(qrgFile))
                        .setTitle(getString(R.string.app_name))
                        .setDescription("Getting Started Guide")
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                // The receiver matches completion broadcasts against this stored id to find which
                // guide finished.
                PreferenceProvider.getFileDownloadPreference().DM_STATUS_QRG = downloadManager!!.enqueue(request)
            }
        } else {
            // The stored vehicle is read, changed and written back so that the path persists. This
            // is skipped when no vehicle is stored, even though the file exists.
            PreferenceProvider.getSharePreference().ccVehicle?.let {
                it.qrgPath = filePath
                PreferenceProvider.getSharePreference().ccVehicle = it
            }
        }
    }

    /**
     * Same flow as downloadQrg, using INDFile.pdf, indicatorUrl and the DM_STATUS_IND key.
     */
    private fun downloadIndicator(ccVehicle: CCVehicle) {
        val customFilePath = FileUtils.getCustomFilePath(applicationContext, ccVehicle.year + ccVehicle.model)
        val indFile = File(customFilePath, "INDFile.pdf")
        val filePath = indFile.path
        val id = PreferenceProvider.getFileDownloadPreference().DM_STATUS_IND
        if (!indFile.exists()) {
            removeStaleDownload(id, filePath)
            if (!TextUtils.isEmpty(ccVehicle.indicatorUrl)) {
                val uri = Uri.parse(ccVehicle.indicatorUrl)
                val request = DownloadManager.Request(uri)
                        .setDestinationUri(Uri.fromFile(indFile))
                        .setTitle(getString(R.string.app_name))
                        .setDescription("Indicator Guide")
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                PreferenceProvider.getFileDownloadPreference().DM_STATUS_IND = downloadManager!!.enqueue(request)
            }
        } else {
            PreferenceProvider.getSharePreference().ccVehicle?.let {
                it.indicatorPath = filePath
                PreferenceProvider.getSharePreference().ccVehicle = it
            }
        }
    }

    /**
     * Same flow as downloadQrg, using VMSFile.pdf, maintenacneUrl and the DM_STATUS_VMS key.
     */
    private fun downloadMaintenance(ccVehicle: CCVehicle) {
        val customFilePath = FileUtils.getCustomFilePath(applicationContext, ccVehicle.year + ccVehicle.model)
        val vmsFile = File(customFilePath, "VMSFile.pdf")
        val filePath = vmsFile.path
        val id = PreferenceProvider.getFileDownloadPreference().DM_STATUS_VMS
        if (!vmsFile.exists()) {
            removeStaleDownload(id, filePath)
            if (!TextUtils.isEmpty(ccVehicle.maintenacneUrl)) {
                val uri = Uri.parse(ccVehicle.maintenacneUrl)
                val request = DownloadManager.Request(uri)
                        .setDestinationUri(Uri.fromFile(vmsFile))
                        .setTitle(getString(R.string.app_name))
                        .setDescription("Vehicle Maintenance Information")
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                PreferenceProvider.getFileDownloadPreference().DM_STATUS_VMS = downloadManager!!.enqueue(request)
            }
        } else {
            PreferenceProvider.getSharePreference().ccVehicle?.let {
                it.maintenacnePath = filePath
                PreferenceProvider.getSharePreference().ccVehicle = it
            }
        }
    }

    /**
     * Same flow as downloadQrg, using WARFile.pdf, warrantyUrl and the DM_STATUS_WAR key.
     */
    private fun downloadWarranty(ccVehicle: CCVehicle) {
        val customFilePath = FileUtils.getCustomFilePath(applicationContext, ccVehicle.year + ccVehicle.model)
        val warFile = File(customFilePath, "WARFile.pdf")
        val filePath = warFile.path
        val id = PreferenceProvider.getFileDownloadPreference().DM_STATUS_WAR
        if (!warFile.exists()) {
            removeStaleDownload(id, filePath)
            if (!TextUtils.isEmpty(ccVehicle.warrantyUrl)) {
                val uri = Uri.parse(ccVehicle.warrantyUrl)
                val request = DownloadManager.Request(uri)
                        .setDestinationUri(Uri.fromFile(warFile))
                        .setTitle(getString(R.string.app_name))
                        .setDescription("Warranty Information")
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                PreferenceProvider.getFileDownloadPreference().DM_STATUS_WAR = downloadManager!!.enqueue(request)
            }
        } else {
            PreferenceProvider.getSharePreference().ccVehicle?.let {
                it.warrantyPath = filePath
                PreferenceProvider.getSharePreference().ccVehicle = it
            }
        }
    }

    /**
     * Same flow as downloadQrg, using OMFile.pdf, omUrl and the DM_STATUS_OM key.
     */
    private fun downloadOwnersManual(ccVehicle: CCVehicle) {
        // Logged on every call, including when the file already exists or the URL is empty.
        AnalyticsTracker.logEvent("Owners Manual")
        val customFilePath = FileUtils.getCustomFilePath(applicationContext, ccVehicle.year + ccVehicle.model)
        val omFile = File(customFilePath, "OMFile.pdf")
        val filePath = omFile.path
        val id = PreferenceProvider.getFileDownloadPreference().DM_STATUS_OM
        if (!omFile.exists()) {
            removeStaleDownload(id, filePath)
            if (!TextUtils.isEmpty(ccVehicle.omUrl)) {
                val uri = Uri.parse(ccVehicle.omUrl)
                val request = DownloadManager.Request(uri)
                        .setDestinationUri(Uri.fromFile(omFile))
                        .setTitle(getString(R.string.app_name))
                        .setDescription("Owner's Manual")
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                PreferenceProvider.getFileDownloadPreference().DM_STATUS_OM = downloadManager!!.enqueue(request)
            }
        } else {
            PreferenceProvider.getSharePreference().ccVehicle?.let {
                it.omPath = filePath
                PreferenceProvider.getSharePreference().ccVehicle = it
            }
        }
    }

    /**
     * A new scope is created on each call and nothing holds or cancels it. onHandleWork returns
     * before the request finishes, so the result can arrive after the queued work has ended.
     */
    private fun requestVehicleInfo(year: String, model: String) {
        CoroutineScope(Job() + Dispatchers.Default).launch {
            // request vehicle data
            val reqVehicleRes: CommonResponse<CCVehicle?>? = ContentfulRepositoryFactory.INSTANCE.getRepository()
                .getVehicleByYearModel(year, model)
            // A null response or a null body leaves both the field and the stored vehicle
            // unchanged.
            val raConnectVehicle: CCVehicle? = reqVehicleRes?.response
            raConnectVehicle?.let {
                // No download starts from here.
                this@FileDownloaderService.ccVehicle = it
                // Only a found vehicle is stored; a failed or empty response keeps the stored one.
                PreferenceProvider.getSharePreference().ccVehicle = it
            }
        }
    }
}
