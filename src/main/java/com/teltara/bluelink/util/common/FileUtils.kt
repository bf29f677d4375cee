/*
 * Helpers for files on external storage and for turning content and document Uris into file-system
 * paths. getFilePathFromUri is the main path: it chooses a branch by Uri authority, using the
 * is...Document checks, or by scheme. For downloads, media and plain content Uris it queries the
 * provider's _data column through getDataColumn. deleteRecursively removes a tree depth-first, and
 * the path builders join folder and file names under external storage roots.
 */
package com.teltara.bluelink.util.common

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import com.teltara.commonlib.log.Logger
import java.io.File

object FileUtils {

    private const val LOG_TAG = "FileUtils"

    /**
     * Depth-first: children go before their directory because File.delete removes only empty
     * directories. A missing path does nothing, and delete results are ignored, so failures pass
     * silently.
     */
    fun deleteRecursively(fileOrDirectory: File) {
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile) {
                fileOrDirectory.delete()
            } else if (fileOrDirectory.isDirectory) {
                // listFiles returns null on an I/O error; the children are then skipped.
                fileOrDirectory.listFiles()?.let {
                    for (i in it.indices) {
                        Logger.warn(LOG_TAG, "Child file: ${it[i].path}")
                        deleteRecursively(it[i])
                    }
                }
            }
            // Runs for both files and directories, after any children are gone.
            fileOrDirectory.delete()
        }
    }

    fun getExternalFilesDirectory(context: Context): File? {
        return context.getExternalFilesDir(null)
    }

    /**
     * Returns null when the file does not exist under the external storage root, and also when
     * storage is not mounted, since filePath then stays null. Example: folder "logs" and file
     * "a.txt" give "<root>/logs/a.txt".
     */
    fun getSdcardFilePath(folderName: String, fileName: String): String? {
        var filePath: String? = null
        val sdcardState = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == sdcardState) {
            val sdcardDir = Environment.getExternalStorageDirectory()
            filePath = sdcardDir.path + File.separator + folderName + File.separator + fileName
            val file = File(filePath)
            if (!file.exists()) {
                return null
            }
        }
        return filePath
    }

    @JvmStatic
    fun getCustomFilePath(context: Context, customPathName: String): String {
        val rootDirectory = getExternalFilesDirectory(context)
        return File(rootDirectory, customPathName).path
    }

    /**
     * @param context    The context.
     * @param uri        The Uri to query.
     * @param selection  (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            // A null uri makes !! throw here; the catch below logs it and the method returns null.
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            // Only the first row is read; an empty or null cursor gives null.
            if (cursor != null && cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
        } catch (e: Exception) {
            Logger.errorWithThrowable(LOG_TAG, "", e)
        } finally {
            // Runs on every exit, including the early return above.
            cursor?.close()
        }
        return null
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    @JvmStatic
    fun getFilePathFromUri(context: Context, uri: Uri): String? {
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                // For an ID like "primary:DCIM/a.jpg", split gives ["primary", "DCIM/a.jpg"], and
                // the result is the external storage root plus "/DCIM/a.jpg".
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                return if ("primary".equals(split[0], ignoreCase = true)) {
                    Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                } else {
                    // non-primary volumes (e.g. SD card) are not supported
                    null
                }
            } else if (isDownloadsDocument(uri)) {
                // Download document IDs must parse as a Long; anything else returns null before
                // any query.
                val id = DocumentsContract.getDocumentId(uri).toLongOrNull() ?: return null
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), id)
                return getDataColumn(context, contentUri, null, null)
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // An ID like "image:42" selects the images table and filters by _id = "42".
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                // A type other than image, video or audio leaves contentUri null, which
                // getDataColumn turns into a logged exception and a null result.
                when (type) {
                    "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                selection = "_id=?"
                selectionArgs = arrayOf(split[1])
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else {
            if ("content".equals(uri.scheme, ignoreCase = true)) {
                // Google Photos Uris return their last path segment instead of querying _data.
                return if (isGooglePhotosUri(uri)) uri.lastPathSegment else getDataColumn(context, uri, null, null)
            }
            if ("file".equals(uri.scheme, ignoreCase = true)) {
                return uri.path
            }
        }
        return null
    }
}
