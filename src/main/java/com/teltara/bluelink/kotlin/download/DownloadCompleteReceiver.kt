/*
 * Handles the system broadcast sent when a download finishes and acts on the five guide downloads
 * whose ids are stored in the file-download preferences. The completed id is checked against those
 * stored ids. On success, the matching path on the stored vehicle is updated and a toast names the
 * guide. On failure, the partial file is deleted from the vehicle's year-plus-model folder and the
 * same guide is requested again with the tag that FileDownloaderService dispatches on.
 */
package com.teltara.bluelink.kotlin.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.DownloadManagerWrapper
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.util.common.FileUtils
import com.teltara.bluelink.util.common.Utils
import com.teltara.commonlib.CommonLog.Logger
import java.io.File

class DownloadCompleteReceiver : BroadcastReceiver() {

    /**
     * Work runs in two steps: first the status of the completed id is read, then the id is matched
     * against the stored ids to pick the guide.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Any other broadcast action is ignored.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE != intent.action) return
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadManagerPro = DownloadManagerWrapper(downloadManager)
        // Gives -1 when the extra is absent.
        val completeDownloadId: Long = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        Logger.debug("CompleteReceiver", "----CompleteReceiver onReceive---completeDownloadId: $completeDownloadId")

        // These ids are the values FileDownloaderService stored when it enqueued each request.
        // They are read again on every broadcast, so the latest enqueue wins.
        val downloadIndicatorId = PreferenceProvider.getFileDownloadPreference().DM_STATUS_IND
        val downloadQRGId = PreferenceProvider.getFileDownloadPreference().DM_STATUS_QRG
        val downloadMaintenanceId = PreferenceProvider.getFileDownloadPreference().DM_STATUS_VMS
        val downloadWarrantyId = PreferenceProvider.getFileDownloadPreference().DM_STATUS_WAR
        val downloadOMId = PreferenceProvider.getFileDownloadPreference().DM_STATUS_OM

        if (downloadManagerPro.getStatus(completeDownloadId) == DownloadManager.STATUS_SUCCESSFUL) {
            val ccVehicle = PreferenceProvider.getSharePreference().ccVehicle
            // With no stored vehicle, a successful download changes nothing and shows no toast.
            ccVehicle?.let {
                val text: String
                // Branches are tried in order, so if two stored ids are equal the first one listed
                // takes the download. An id that matches none of them returns before the toast.
                when (completeDownloadId) {
                    downloadIndicatorId -> {
                        Logger.verbose("CompleteReceiver", "----downloadManagerPro downloadIndicatorId STATUS_SUCCESSFUL---")
                        // update Indicator path
                        it.indicatorPath = downloadManagerPro.getFilePath(completeDownloadId)
                        text = context.getString(R.string.file_label_indicator)
                    }
                    downloadQRGId -> {
                        Logger.verbose("CompleteReceiver", "---downloadManagerPro downloadQRGId STATUS_SUCCESSFUL---")
                        // update QRG path
                        it.qrgPath = downloadManagerPro.getFilePath(completeDownloadId)
                        text = context.getString(R.string.file_label_getting_started)
                    }
                    downloadMaintenanceId -> {
                        Logger.verbose("CompleteReceiver", "---downloadManagerPro downloadMaintenanceId STATUS_SUCCESSFUL----")
                        // update Maintenance path
                        it.maintenacnePath = downloadManagerPro.getFilePath(completeDownloadId)
                        text = context.getString(R.string.file_label_maintenance)
                    }
                    downloadWarrantyId -> {
                        Logger.verbose("CompleteReceiver", "---downloadManagerPro downloadWarrantyId STATUS_SUCCESSFUL---")
                        // update Warranty path
                        it.warrantyPath = downloadManagerPro.getFilePath(completeDownloadId)
                        text = context.getString(R.string.file_label_warranty)
                    }
                    downloadOMId -> {
                        Logger.verbose("CompleteReceiver", "---downloadManagerPro downloadOMId STATUS_SUCCESSFUL---")
                        // update OM path
                        it.omPath = downloadManagerPro.getFilePath(completeDownloadId)
                        text = context.getString(R.string.file_label_owners_manual)
                    }
                    else -> return
                }
                // Reached only after one of the five branches has set text.
                Toast.makeText(context, text, Toast.LENGTH_LONG).show()
            }
        } else if (downloadManagerPro.getStatus(completeDownloadId) == DownloadManager.STATUS_FAILED) {
            val ccVehicle = PreferenceProvider.getSharePreference().ccVehicle
            val fileNameToDelete: String? = downloadManagerPro.getFileName(completeDownloadId)
            Logger.warn("CompleteReceiver", "---STATUS_FAILED File: $fileNameToDelete")
            // Without a file name there is nothing to delete, and no retry is started.
            if (TextUtils.isEmpty(fileNameToDelete)) return
            // Assigned in the when below; the else branch returns before the variable is read.
            val retryingDownloadTag: String?
            val filePathToDelete = FileUtils.getCustomFilePath(context.applicationContext,
                    ccVehicle?.year.plus(ccVehicle?.model))
                    .plus(File.separator).plus(fileNameToDelete)
            // Builds the same folder name the service uses, year followed by model (e.g. "2021"
            // and "X" give "2021X"). The deletion runs before the id is matched, so it also
            // happens for a failed download that belongs to none of the five guides.
            FileUtils.deleteRecursively(File(filePathToDelete))
            // The tag strings are the ones FileDownloaderService.onHandleWork matches, so each
            // retry targets only the guide that failed.
            when (completeDownloadId) {
                downloadIndicatorId -> retryingDownloadTag = "DM_STATUS_IND"
                downloadQRGId -> retryingDownloadTag = "DM_STATUS_QRG"
                downloadMaintenanceId -> retryingDownloadTag = "DM_STATUS_VMS"
                downloadWarrantyId -> retryingDownloadTag = "DM_STATUS_WAR"
                downloadOMId -> retryingDownloadTag = "DM_STATUS_OM"
                else -> return
            }
            Utils.startFileDownload(context, ccVehicle, retryingDownloadTag)
        }
    }
}
