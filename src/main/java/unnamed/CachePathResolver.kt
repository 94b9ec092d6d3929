/*
 * Maps a URL to local file paths. getPath asks the DownloadTaskStore for a cache file name, and
 * resolveFile places that name either as a direct path or under cacheDir, depending on the stored
 * task. getBackupPath then adds a suffix, chosen by whether the task is marked as cached.
 */
package unnamed

import java.io.File

class CachePathResolver(private val cacheStore: DownloadTaskStore, private val cacheDir: File) : FileNameGenerator {
    companion object {
    }

    override fun getPath(url: String, preview: Boolean): String {
        val cacheFileName = cacheStore.getCacheUrl(url, 0, preview)
        return resolveFile(url, cacheFileName).absolutePath;
    }


    override fun getBackupPath(url: String, preview: Boolean): String {

        val task = cacheStore.getTaskData(url)
        // A missing task counts as not cached, so the download suffix is used.
        return if (task?.isCached == true) {
            getCachePath(url, preview)
        } else {
            getDownloadPath(url, preview)
        }

    }

    fun getDownloadPath(url: String, preview: Boolean): String {
        return getPath(url, preview) + ".YDDownload"
    }

    fun getCachePath(url: String, preview: Boolean): String {
        return getPath(url, preview) + ".YDCache"
    }

    fun resolveFile(url: String, fileName: String): File {
        val task = cacheStore.getTaskData(url)
        // When the task reports a direct path, fileName is used as given; otherwise it is taken as
        // relative to cacheDir.
        return if (task?.usesDirectPath() == true) {
            File(fileName)
        } else {
            File(cacheDir, fileName)
        }
    }

}
