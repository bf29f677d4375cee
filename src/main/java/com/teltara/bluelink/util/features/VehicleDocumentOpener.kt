package com.teltara.bluelink.util.features

import android.app.Activity
import android.text.TextUtils
import android.widget.Toast
import com.facebook.FacebookSdk
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.FileUtils
import com.teltara.bluelink.util.common.Utils
import java.io.File

/**
 * Opens vehicle documents (indicator, VMS, owner's manual, QRG, warranty) —
 * resolving the on-disk file for the stored vehicle and launching the PDF
 * reader, or starting a download when it isn't local yet.
 */
object VehicleDocumentOpener {

    /**
     * Opens the indicator PDF for the stored vehicle, downloading it if not
     * present locally.
     */
    fun openIndicatorPdf(m_instance: Activity) {
        AnalyticsTracker.logEvent("IND")
        val sharePreference = PreferenceProvider.getSharePreference()

        // Retrieve the stored vehicle details
        val vehicle = sharePreference.ccVehicle
        // With no stored vehicle, nothing is opened or downloaded. Only a toast is shown.
        if (vehicle != null) {
            // The folder path is resolved with the application context from FacebookSdk, not the
            // activity.
            val context = FacebookSdk.getApplicationContext()
            val filePath: String =
                FileUtils.getCustomFilePath(context, vehicle.year + vehicle.model)
            val file = File(filePath, "INDFile.pdf")
            if (file.exists()) {
                // The path is stored on the vehicle and saved before the reader opens, so later
                // reads of ccVehicle include it.
                vehicle.indicatorPath = file.absolutePath
                // Set the values to PreferenceProvider
                val sharePreference = PreferenceProvider.getSharePreference()
                // Reassigning ccVehicle is what saves the updated path through PreferenceProvider.
                sharePreference.ccVehicle = vehicle

                val title = m_instance.getString(R.string.indicator)
                Utils.openPdfReader(m_instance, title, file.absolutePath)
            } else {
                // Files not downloaded
                Toast.makeText(m_instance, m_instance.getString(R.string.file_downloading), Toast.LENGTH_LONG).show()
                // A missing file only starts the download. This method does not open the PDF when
                // the download finishes, and the tag tells the downloader which document to fetch.
                Utils.startFileDownload(m_instance, vehicle, "DM_STATUS_IND")
            }
        } else {
            // No vehicle stored
            Toast.makeText(m_instance, m_instance.getString(R.string.vehicle_disconnected), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Opens the VMS PDF for the stored vehicle, downloading it if not present
     * locally.
     */
    fun openVmsPdf(m_instance: Activity) {
        AnalyticsTracker.logEvent("VMS")
        val sharePreference = PreferenceProvider.getSharePreference()

        // Retrieve the stored vehicle details
        val ccVehicle = sharePreference.ccVehicle
        if (ccVehicle != null) {
            val context = FacebookSdk.getApplicationContext()
            val file = File(
                FileUtils.getCustomFilePath(context, ccVehicle.year + ccVehicle.model),
                "VMSFile.pdf"
            )
            if (file.exists()) {
                // The VMS path is stored in maintenacnePath.
                ccVehicle.maintenacnePath = file.absolutePath
                // Set the values to PreferenceProvider
                val sharePreference = PreferenceProvider.getSharePreference()
                sharePreference.ccVehicle = ccVehicle

                val title = m_instance.getString(R.string.vms)
                Utils.openPdfReader(m_instance, title, file.absolutePath)
            } else {
                Toast.makeText(m_instance, m_instance.getString(R.string.file_downloading), Toast.LENGTH_LONG).show()
                // As with the indicator, the download starts without opening the file afterwards.
                Utils.startFileDownload(m_instance, ccVehicle, "DM_STATUS_VMS")
            }
        } else {
            Toast.makeText(m_instance, m_instance.getString(R.string.vehicle_disconnected), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Opens the Owner's Manual PDF for the stored vehicle, downloading it
     * when a download URL is available but the file isn't local yet.
     */
    fun openOmPdf(m_instance: Activity) {
        val sharePreference = PreferenceProvider.getSharePreference()

        // Retrieve the stored vehicle details
        val ccVehicle = sharePreference.ccVehicle
        if (ccVehicle != null) {
            val context = FacebookSdk.getApplicationContext()
            val file = File(
                FileUtils.getCustomFilePath(context, ccVehicle.year + ccVehicle.model),
                "OMFile.pdf"
            )
            if (file.exists()) {
                // The owner's manual path is stored in omPath.
                ccVehicle.omPath = file.absolutePath
                // Set the values to PreferenceProvider
                val sharePreference = PreferenceProvider.getSharePreference()
                sharePreference.ccVehicle = ccVehicle

                val title = m_instance.getString(R.string.owners_manual)
                Utils.openPdfReader(m_instance, title, file.absolutePath)
            } else {
                // A download is tried only when omUrl is non-empty. Otherwise the user sees the
                // same disconnected message as when no vehicle is stored.
                if (!TextUtils.isEmpty(ccVehicle.omUrl)) {
                    Toast.makeText(m_instance, m_instance.getString(R.string.file_downloading), Toast.LENGTH_LONG).show()
                    Utils.startFileDownload(m_instance, ccVehicle, "DM_STATUS_OM")
                } else {
                    Toast.makeText(m_instance, m_instance.getString(R.string.vehicle_disconnected), Toast.LENGTH_LONG).show()
                }
            }
        } else {
            Toast.makeText(m_instance, m_instance.getString(R.string.vehicle_disconnected), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Opens the QRG PDF for the stored vehicle, downloading it if not present
     * locally.
     */
    fun openQrgPdf(m_instance: Activity) {
        AnalyticsTracker.logEvent("QRG")
        val sharePreference = PreferenceProvider.getSharePreference()

        // Retrieve the stored vehicle details
        val ccVehicle = sharePreference.ccVehicle
        if (ccVehicle != null) {
            val context = FacebookSdk.getApplicationContext()
            val file = File(
                FileUtils.getCustomFilePath(context, ccVehicle.year + ccVehicle.model),
                "QRGFile.pdf"
            )
            if (file.exists()) {
                // The QRG path is stored in qrgPath.
                ccVehicle.qrgPath = file.absolutePath
                // Set the values to PreferenceProvider
                val sharePreference = PreferenceProvider.getSharePreference()
                sharePreference.ccVehicle = ccVehicle

                val title = m_instance.getString(R.string.quick_reference_guide)
                Utils.openPdfReader(m_instance, title, file.absolutePath)
            } else {
                Toast.makeText(m_instance, m_instance.getString(R.string.file_downloading), Toast.LENGTH_LONG).show()
                // As with the others, the PDF is not opened once the download completes.
                Utils.startFileDownload(m_instance, ccVehicle, "DM_STATUS_QRG")
            }
        } else {
            Toast.makeText(m_instance, m_instance.getString(R.string.vehicle_disconnected), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Opens the warranty PDF for the stored vehicle, downloading it if not
     * present locally.
     */
    fun openWarPdf(m_instance: Activity) {
        AnalyticsTracker.logEvent("WAR")
        val sharePreference = PreferenceProvider.getSharePreference()

        // Retrieve the stored vehicle details
        val vehicle = sharePreference.ccVehicle
        if (vehicle != null) {
            val context = FacebookSdk.getApplicationContext()
            val file = File(
                FileUtils.getCustomFilePath(context, vehicle.year + vehicle.model),
                "WARFile.pdf"
            )
            if (file.exists()) {
                vehicle.warrantyPath = file.absolutePath
                // Set the values to PreferenceProvider
                val sharePreference = PreferenceProvider.getSharePreference()
                sharePreference.ccVehicle = vehicle

                val title = m_instance.getString(R.string.warranty_document)
                Utils.openPdfReader(m_instance, title, file.absolutePath)
            } else {
                // Files not downloaded
                Toast.makeText(m_instance, m_instance.getString(R.string.file_downloading), Toast.LENGTH_LONG).show()
                // A missing warranty file starts a download under the DM_STATUS_WAR tag.
                Utils.startFileDownload(m_instance, vehicle, "DM_STATUS_WAR")
            }
        } else {
            // No vehicle stored
            Toast.makeText(m_instance, m_instance.getString(R.string.vehicle_disconnected), Toast.LENGTH_LONG).show()
        }
    }
}
