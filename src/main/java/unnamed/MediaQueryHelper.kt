/*
 * Finds and reads files through Android's MediaStore and content resolver. findUriByName chooses a
 * collection from a standard directory name and lists its item URIs with queryMediaIds. It then
 * returns the first URI whose display name, read with getFileName, matches. readText loads a URI's
 * contents as text. Each lookup runs one resolver query per listed item, so its cost grows with
 * the size of the collection.
 */
package unnamed

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import java.io.BufferedReader
import java.io.InputStreamReader

object MediaQueryHelper {
	// Queries a MediaStore collection, newest first, and returns content URIs built from the given id column.
    fun queryMediaIds(context: Context, uri: Uri, column: String): MutableList<Uri> {
		// This empty array is passed as the projection.
		val selection = emptyArray<String>()
        val selectionArgs = emptyArray<String>()
        val results = mutableListOf<Uri>()
        // A null resolver yields an empty list rather than an error.
        val resolver = context.contentResolver ?: return results
        // Rows are sorted by date_modified descending, so findUriByName returns the most recently
        // modified match.
        resolver.query(uri, selection, null, selectionArgs, "date_modified  desc")?.use { cursor ->
            while (cursor.moveToNext()) {
                val columnIndex = cursor.getColumnIndex(column)
                // Rows without the column are skipped, and the column index is looked up again for
                // each row.
                if (columnIndex != -1) {
                    val id = cursor.getLong(columnIndex)
                    // For example, id 42 on the images URI gives that URI with /42 appended.
                    results.add(ContentUris.withAppendedId(uri, id))
                }
            }
        }
        return results
    }

	// Returns the value of the given column for a content URI; for tree URIs on API 24+ returns the path part after the last colon.
    fun getFileName(context: Context, uri: Uri, column: String): String? {
		// Tree URIs are not queried; the name is cut from the path text. A path ending in
		// "primary:Docs" yields "Docs", and with no colon lastIndexOf gives -1, so the whole path
		// is returned.
		if (Build.VERSION.SDK_INT >= 24 && DocumentsContract.isTreeUri(uri)) {
            val path = uri.path ?: return null
            val colon = path.lastIndexOf(":")
            return path.substring(colon + 1)
        }
		val resolver = context.contentResolver ?: return null
        return resolver.query(uri, null, null, null, null)?.use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            val columnIndex = cursor.getColumnIndex(column)
            if (columnIndex == -1) return@use null
            cursor.getString(columnIndex)
        }
    }

	// Reads an entire content URI as text and returns an empty string on stream or I/O failure.
    fun readText(context: Context, uri: Uri): String {
        return try {
            val sb = StringBuilder()
            // A null stream from the resolver gives an empty string.
            val stream = context.contentResolver.openInputStream(uri) ?: return ""
            stream.use {
				BufferedReader(InputStreamReader(it)).use { reader ->
                    while (true) {
                        val line = reader.readLine() ?: break
                        // readLine strips line terminators and none are added back, so multi-line
                        // content comes out joined as one line.
                        sb.append(line)
                    }
                }
            }
            sb.toString()
        } catch (_: Exception) {
            ""
        }
    }

	// Finds a media file URI by display name in media collections selected from directory.
    fun findUriByName(context: Context, directory: String, displayName: String): Uri? {
        // Audio directory names map to the audio collection, and DCIM or Pictures map to images.
        val audio = TextUtils.equals(directory, Environment.DIRECTORY_NOTIFICATIONS)
                || TextUtils.equals(directory, Environment.DIRECTORY_ALARMS)
                || TextUtils.equals(directory, Environment.DIRECTORY_MUSIC)
                || TextUtils.equals(directory, Environment.DIRECTORY_PODCASTS)
                || TextUtils.equals(directory, Environment.DIRECTORY_RINGTONES)
		val images = TextUtils.equals(directory, Environment.DIRECTORY_DCIM) || TextUtils.equals(directory, Environment.DIRECTORY_PICTURES)
        val baseUri = when {
            audio -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            images -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            TextUtils.equals(directory, Environment.DIRECTORY_DOWNLOADS) -> {
				// The Downloads collection is used only from API 29; below that the search returns
				// null.
				if (Build.VERSION.SDK_INT >= 29) MediaStore.Downloads.EXTERNAL_CONTENT_URI else null
            }
			else -> MediaStore.Files.getContentUri("external")
        }
        return baseUri?.let { uri ->
			queryMediaIds(context, uri, MediaStore.MediaColumns._ID)
                .firstOrNull { getFileName(context, it, MediaStore.MediaColumns.DISPLAY_NAME) == displayName }
        }
    }
}
