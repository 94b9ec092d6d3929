/*
 * A cache request whose headers ask for gzip or deflate encoding. It also sends the stored account
 * key as the Cookie header when that key is non-null, and it takes its priority from the owning
 * downloader.
 */
package unnamed;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

public class CookieRequest extends ImageDownloader.CacheRequest {

    public final ImageDownloader downloader;

    public CookieRequest(ImageDownloader downloader, final String originalUrl, final String url, final String cacheKey, final ImageDownloader.ImageDownloadCallback callback) {
        // Uses the qualified super call because CacheRequest is an inner class of ImageDownloader,
        // so it needs an enclosing downloader instance.
        downloader.super(originalUrl, url, cacheKey, callback);
        this.downloader = downloader;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Encoding", "gzip, deflate");

        String cookie = UserDataStore.getInstance().getAccountKey();

        if (cookie != null) {
            headers.put("Cookie", cookie);
        }

        return headers;
    }

    @Override
    public Request.Priority getPriority() {
        return ImageDownloader.getPriority(downloader);
    }
}
