/*
 * Describes a MediaStore query: implementers give the URI, MIME types, selection and media type,
 * while the defaults select all columns and sort newest-modified first.
 */
package unnamed

import android.net.Uri
import android.provider.MediaStore

interface MediaQuery {
    fun getProjection(): Array<String>? {
        return null
    }

    fun getMimeTypes(): Array<String>

    fun getUri(): Uri

    fun getMediaType(): Int

    fun getSortOrder(): String {
        return MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
    }

    fun getSelection(): String
}
