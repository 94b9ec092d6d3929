/*
 * Scans MediaStore on a background thread and groups the images or videos it finds into folders,
 * keyed by each file's parent directory path. Each public scan builds a fresh map and runs
 * scanDirectories with an image query, a video query, or both in turn. It then passes the map and
 * one chosen folder key to the callback. The callback runs on that background thread, not on the
 * caller's thread. scanDirectories keeps only existing files of at least 1 KB. It picks the key of
 * the fullest folder, or the holder's title when the title is not empty.
 */
package unnamed

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import android.text.TextUtils
import com.wellatro.news.ui.publishjoke.gallerywall.LocalMediaData
import java.io.File
import java.util.HashMap

object MediaScanner {

    fun scanImages(context: Context, callback: (HashMap<String, MediaFolder>, String) -> Unit) {
        // Without external storage, this returns before scanning and the callback is never called.
        if (!FileCacheUtil.isExternalStorage()) {
            return
        }
        val folders = HashMap<String, MediaFolder>()
        ThreadUtil.runInBackground(object : Runnable {
            override fun run() {
                val query: MediaQuery = ImageMediaQuery()
                val aboutImages = scanDirectories(context, folders, query, EmptyStateHolder())
                callback.invoke(folders, aboutImages)
            }
        })
    }

    fun scanAllWithCallback(
        context: Context,
        callback: (HashMap<String, MediaFolder>, String) -> Unit
    ) {
        val folder = HashMap<String, MediaFolder>()
        val state = AllPhotosAlbum()
        ThreadUtil.runInBackground(object : Runnable {
            override fun run() {
                var query: MediaQuery = ImageMediaQuery()
                // This first return value is dropped. Both passes fill the same map and holder, so
                // folder counts add up across them. For example, if /DCIM/Camera holds 5 images
                // and 2 videos, it reaches 7 in the video pass, and the key comes from that second
                // pass.
                scanDirectories(context, folder, query, state)
                query = VideoMediaQuery()
                val folderPath2 = scanDirectories(context, folder, query, state)
                callback.invoke(folder, folderPath2)
            }
        })
    }

    fun scanVideos(context: Context, callback: (HashMap<String, MediaFolder>, String) -> Unit) {
        val folders = HashMap<String, MediaFolder>()
        ThreadUtil.runInBackground(object : Runnable {
            override fun run() {
                val query: MediaQuery = VideoMediaQuery()
                val aboutImages = scanDirectories(context, folders, query, EmptyStateHolder())
                callback.invoke(folders, aboutImages)

            }
        })
    }

    fun scanByType(
            context: Context,
            mediaType: Int,
            callback: (HashMap<String, MediaFolder>, String) -> Unit
    ) {
        // Any other value starts no scan, and the callback is never called.
        when (mediaType) {
            289 -> scanImages(context, callback)
            290 -> scanVideos(context, callback)
            291 -> scanAllWithCallback(context, callback)
        }
    }

    private fun scanDirectories(
        context: Context,
        albums: HashMap<String, MediaFolder>, en: MediaQuery,
        dn: ShareContent
    ): String {
        // A null cursor skips the loop, so the result is the empty string.
        val cursor =
            context.contentResolver.query(en.getUri(), en.getProjection(), en.getSelection(), en.getMimeTypes(), en.getSortOrder())
        var aboutImages = ""
        // limit is the highest folder count seen so far in this call. The comparison is strict, so
        // on a tie the folder that reached the count first stays the key. For example, if A
        // reaches 3 and then B reaches 3, the key is still A.
        var limit = 0
        if (cursor != null) {
            val title = dn.title
            val shareInfo = dn.shareInfo
            while (cursor.moveToNext()) {
                val fileId = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))
                val filePath =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                val size =
                    cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)).toLong()
                val fileName =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME))
                val modifiedTime =
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED))
                // A path with no parent directory is skipped without being counted.
                val parentFile = File(filePath).parentFile
                if (parentFile != null) {
                    // Only existing files of at least 1 KB are collected
                    if (isExistingFile(filePath) && size >= 1024L) {
                        val dirPath = parentFile.absolutePath
                        var album: MediaFolder? = albums[dirPath]
                        if (album == null) {
                            album = MediaFolder(dirPath)
                            albums[dirPath] = album
                        }
                        val kind = en.getMediaType()
                        val uri = ContentUris.withAppendedId(en.getUri(), fileId)
                        val amf = LocalMediaData(uri, fileName, filePath, size, kind)
                        if (kind == 289) {
                            val duration =
                                cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION))
                            amf.duration = duration
                        }
                        amf.modifiedTime = modifiedTime
                        album.addMedia(amf)
                        // Besides its own folder, each kept file also goes into the holder's
                        // shared collection.
                        shareInfo.addMedia(amf)
                        if (album.mediaCount > limit) {
                            limit = album.mediaCount
                            aboutImages = dirPath
                        }
                    }
                }
            }
            // A non-empty title wins. The shared collection is stored under that title and
            // replaces the fullest folder as the returned key.
            if (!TextUtils.isEmpty(title)) {
                albums[title] = shareInfo
                aboutImages = title
            }
        }
        cursor?.close()
        return aboutImages
    }

    /**
     * An empty path returns false without touching the file system.
     */
    private fun isExistingFile(filePath: String): Boolean {
        if (TextUtils.isEmpty(filePath)) {
            return false
        }
        val f = File(filePath)
        return f.exists()
    }
}
