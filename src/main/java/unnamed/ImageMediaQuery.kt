/*
 * Describes a MediaStore query for images in external storage, limited to HEIF, HEIC, JPEG and
 * PNG, with media type 273.
 */
package unnamed

import android.net.Uri
import android.provider.MediaStore

class ImageMediaQuery() : MediaQuery {
    override fun getMimeTypes(): Array<String> {
        return arrayOf("image/heif", "image/heic", "image/jpeg", "image/png")
    }

    override fun getUri(): Uri {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }

    override fun getMediaType(): Int {
        return 273
    }

    /**
     * Four placeholders joined with or, one for each entry of getMimeTypes.
     */
    override fun getSelection(): String {
        return MediaStore.Files.FileColumns.MIME_TYPE + "=? or " +
                MediaStore.Files.FileColumns.MIME_TYPE + "=? or " +
                MediaStore.Files.FileColumns.MIME_TYPE+ "=? or " +
                MediaStore.Files.FileColumns.MIME_TYPE + "=?"
    }
}
