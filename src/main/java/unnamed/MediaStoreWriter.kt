/*
 * Saves content into Android's MediaStore. It inserts a row with a display name, a relative path
 * and, for image or audio directories, a MIME type, then copies bytes into the output stream the
 * resolver opens for that row. saveStringAsAudio encodes text as UTF-8 bytes and passes them
 * through saveStream into the audio collection. Any failure surfaces as a null result.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.ByteArrayInputStream
import java.io.InputStream

object MediaStoreWriter {
	// Writes an input stream to a MediaStore collection and returns the created content URI.
    fun saveStream(context: Context, input: InputStream, uri: Uri, directory: String, relativePath: String, displayName: String): Uri? {
        return try {
            val values = ContentValues()
            values.put("title", "title_1")
            values.put("_display_name", displayName)
            // Directories outside the image and audio groups get no mime_type value.
            if (directory == Environment.DIRECTORY_DCIM || directory == Environment.DIRECTORY_PICTURES) {
				values.put("mime_type", "images/dat")
			} else if (directory == Environment.DIRECTORY_ALARMS || directory == Environment.DIRECTORY_MUSIC ||
				directory == Environment.DIRECTORY_NOTIFICATIONS || directory == Environment.DIRECTORY_PODCASTS ||
				directory == Environment.DIRECTORY_RINGTONES) {
				values.put("mime_type", "audio/mp3")
			}
            // For example, directory "Music" with relativePath "app" gives "Music/app".
            values.put("relative_path", "$directory/$relativePath")
            val resolver = context.contentResolver ?: return null
            // The result is null if the resolver refuses the insert.
            val targetUri = resolver.insert(uri, values) ?: return null
            // If no output stream opens, the new row's URI is still returned with no content
            // written.
            val output = resolver.openOutputStream(targetUri) ?: return targetUri
            output.use { out ->
                val buffer = ByteArray(2048)
                while (true) {
                    val count = input.read(buffer)
                    if (count == -1) break
                    out.write(buffer, 0, count)
                }
            }
            targetUri
        } catch (_: Exception) {
            null
        }
    }

	// Saves text as UTF-8 bytes into the MediaStore audio collection.
    fun saveStringAsAudio(context: Context, content: String, directory: String, relativePath: String, displayName: String): Uri? {
        // The text is stored as its UTF-8 bytes.
        val bytes = content.toByteArray(Charsets.UTF_8)
        val input = ByteArrayInputStream(bytes)
		return saveStream(context, input, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, directory, relativePath, displayName)
    }
}
