/*
 * Describes a MediaStore query for MP4 videos in external storage with media type 289; the
 * selection's one placeholder takes the single MIME type.
 */
package unnamed

import android.net.Uri
import android.provider.MediaStore

class VideoMediaQuery : MediaQuery {
    override fun getMimeTypes(): Array<String> {
        return arrayOf<String>("video/mp4")
    }

    override fun getUri(): Uri {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    }

    override fun getMediaType(): Int {
        return 289
    }

    override fun getSelection(): String {
        return MediaStore.Files.FileColumns.MIME_TYPE + "=?"
    }
}
