/*
 * Opens a blocking HTTP GET that can resume a download from a byte offset.
 */
package unnamed

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

object HttpDownloader {

    private val clientBuilder: OkHttpClient.Builder =
        OkHttpClient.Builder()
                .addInterceptor(TaggedInterceptor("DownloadManager"))
                .connectTimeout(100000, TimeUnit.SECONDS)
                .writeTimeout(100000, TimeUnit.SECONDS)
                .readTimeout(100000, TimeUnit.SECONDS)

    @Throws(IOException::class)
    fun openRangeResponse(url: String, startIdx: Long) :Response{
        val builder = Request.Builder().url(url)
        // An offset of 0 or less fetches the whole body; 1024 sends Range bytes=1024- to get
        // everything from that byte on.
        if (startIdx > 0) {
            builder.addHeader("Range", "bytes=$startIdx-")
        }
        // Builds a client from the shared builder on each call and runs it synchronously; the
        // caller must close the Response.
        return clientBuilder.build().newCall(builder.build()).execute()
    }

}
