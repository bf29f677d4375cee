/*
 * Answers questions about one download ID by running an ID-filtered DownloadManager query and
 * reading a single column from the first row. getFileName builds on getFilePath, which keeps only
 * the path part of the stored local URI. Every call runs a fresh query, so two calls in a row can
 * see different states of a download still in progress.
 */
package com.teltara.bluelink.helper

import android.app.DownloadManager
import android.net.Uri
import java.io.File

/**
 * Reads one download's row from DownloadManager: its status and the local file it was written to.
 */
class DownloadManagerWrapper(private val downloadManager: DownloadManager) {

    /**
     * One of DownloadManager.STATUS_*, or -1 when no row has the ID.
     */
    fun getStatus(downloadId: Long): Int {
        return getInt(downloadId, DownloadManager.COLUMN_STATUS)
    }

    /**
     * The local file's path, or null when the download has no local file yet.
     */
    fun getFilePath(downloadId: Long): String? {
        val localUri = getString(downloadId, DownloadManager.COLUMN_LOCAL_URI) ?: return null
        return Uri.parse(localUri).path
    }

    /**
     * The local file's name, e.g. "QRGFile.pdf".
     */
    fun getFileName(downloadId: Long): String? {
        return getFilePath(downloadId)?.let { File(it).name }
    }

    private fun getInt(downloadId: Long, column: String): Int {
        // use closes the cursor on every path, including the early return inside the block; a null
        // cursor or no matching row falls through to -1.
        downloadManager.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow(column))
            }
        }
        return -1
    }

    private fun getString(downloadId: Long, column: String): String? {
        downloadManager.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column))
            }
        }
        return null
    }
}
