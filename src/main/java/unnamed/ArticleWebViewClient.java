/*
 * Shows an article page in a WebView and steers its loads. onLoadResource downloads the page's
 * images into a local file cache, and shouldInterceptRequest later answers requests from the
 * parent's local files, from bundled page assets or from that image cache before the network is
 * used. Page-finished, commit-visible and error callbacks go to the Listener. onPageFinished also
 * clears the loading flag, which decides whether shouldOverrideUrlLoading opens a tapped link in a
 * new web activity. That path works only after setActivity and setPageUrl have been called.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.wellatro.news.api.misc.resourcessupplier.WebViewResource;
import com.wellatro.news.api.performancereport.PerformanceDataSender;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.util.SchemeUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticleWebViewClient extends LocalFileWebViewClient {
    public final Listener listener;
    /**
     * Stays true until a real page (not about:blank) finishes; while true, links load inside this
     * WebView instead of opening a new activity.
     */
    private boolean loading = true;
    private String pageUrl;
    /**
     * Weak, so this client does not keep the activity alive; stays null until setActivity receives
     * a non-null activity.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Off by default; the bundled-asset branch of shouldInterceptRequest runs only after
     * setInterceptEnabled(true).
     */
    private boolean interceptEnabled = false;
    /**
     * Set to 1 by any asset stream that cannot load its content, which turns the asset branch off
     * for every later request; volatile because the stream may be read on another thread than
     * later interceptions.
     */
    private volatile int errorCount = 0;
    private boolean loaded;

    /**
     * Group 1 captures the word characters right after /image/ and stops at the first non-word
     * character, such as '?'.
     */
    private final static Pattern IMAGE_URL_PATTERN = Pattern.compile("http://i[0-9]\\.imagecdn\\.example/image/(\\w+)\\??.*");

    public interface Listener {
        void onPageLoaded();

        void onReceivedError2(int errorCode, String description, String failingUrl);

        void onCommitVisible();
    }

    public ArticleWebViewClient(Listener listener) {
        this.listener = listener;
    }

    /**
     * Returns the cache id for an image URL, or null when the URL matches neither image form. In
     * the path form, a path ending in /image/abc123?w=1 gives abc123; in the image.php form the id
     * is the url query parameter, which becomes null unless it is a single file name. Either way,
     * a URL containing thumbnail gets _thumbnail appended, so abc123 becomes abc123_thumbnail and
     * thumbnails are cached apart from full images.
     */
    private static String extractImageId(String url) {
        String imageId = null;
        Matcher matcher = IMAGE_URL_PATTERN.matcher(url);
        if (matcher.find()) {
            try {
                imageId = matcher.group(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.matches("http://i[0-9]\\.imagecdn\\.example/image.php(\\?.*)?")) {
            Uri uri = Uri.parse(url);
            imageId = uri.getQueryParameter("url");
            if (imageId != null && !isSingleFileName(imageId)) {
                return null;
            }
        } else {
            return imageId;
        }
        if (url.contains("thumbnail")) {
            imageId = imageId + "_thumbnail";
        }
        return imageId;
    }

    /**
     * Keeps the id a single path segment because it is joined into cache file paths: . and .. and
     * any name with a forward or back slash are rejected.
     */
    private static boolean isSingleFileName(String name) {
        return !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0;
    }

    /**
     * True only when the link contains one of six fixed shop-link prefixes, in http or https form;
     * null or empty input gives false.
     */
    public static boolean isTaobaoLink(String link) {

        if (TextUtils.isEmpty(link)) {
            return false;
        }

        boolean isValid = false;

        if (link.contains("http://ifeeds.tmall.com/content/edetail")) {
            isValid = true;
        } else if (link.contains("http://ifeeds.taobao.com/content/edetail")) {
            isValid = true;
        } else if (link.contains("http://mclick.simba.taobao.com/cc_im")) {
            isValid = true;
        } else if (link.contains("https://ifeeds.tmall.com/content/edetail")) {
            isValid = true;
        } else if (link.contains("https://ifeeds.taobao.com/content/edetail")) {
            isValid = true;
        } else if (link.contains("https://mclick.simba.taobao.com/cc_im")) {
            isValid = true;
        }

        return isValid;
    }

    public void setPageUrl(String url) {
        pageUrl = url;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);

        // Only recognised image URLs are cached; anything else returns here.
        String imageId = extractImageId(url);
        if (TextUtils.isEmpty(imageId)) {
            return;
        }

        // The download first lands in a tmp folder under the image directory, created here if
        // absent.
        String cacheDir = FileCacheUtil.getImageDir() + "/tmp/";
        File cacheDirFile = new File(cacheDir);
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
        String tempUrl = cacheDirFile.getAbsolutePath() + imageId;

        ImageRequest2.ImageRequestBuilder builder = ImageRequest2.builder();
        builder.setUrl(imageId);
        // Uses the same id, width 6 and null extra that shouldInterceptRequest uses when it looks
        // the file up.
        builder.setWidth(6);
        builder.setExtra((String) null);

        String path = FileCacheUtils.buildFilePath(builder.build());
        if (TextUtils.isEmpty(path)) {
            return;
        }

        File destFile = new File(path);
        // An image already on disk is not downloaded again.
        if (destFile.exists()) {
            return;
        }

        // Fetches the page's own URL into tempUrl with path as the final file, which is where
        // later interceptions look for it.
        FileDownloadTask2.Builder downloaderBuilder = new FileDownloadTask2.Builder();
        downloaderBuilder.setUrl(url);
        downloaderBuilder.setTempPath(tempUrl);
        downloaderBuilder.setLocalPath(path);
        FileDownloadTask2 downloader = downloaderBuilder.build3();
        downloader.start();
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        // Null and about:blank are skipped, so a blank placeholder page never notifies the
        // listener.
        if (url != null && !"about:blank".equals(url)) {
            if (listener != null) {
                listener.onCommitVisible();
            }
            super.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (url != null && !"about:blank".equals(url)) {
            // From here on, link taps in shouldOverrideUrlLoading open a new activity instead of
            // loading in place.
            loading = false;
            if (listener != null) {
                listener.onPageLoaded();
            }
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // With a listener present, the listener alone handles the error and the default handling
        // is skipped.
        if (listener != null) {
            listener.onReceivedError2(errorCode, description, failingUrl);
        } else {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    private String referer;

    public void setReferer(String referer, String articleId) {
        this.referer = referer;
    }

    /**
     * Tries the parent's local-file response, then bundled assets, then cached images; returning
     * null lets the WebView fetch the URL from the network.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, final String url) {
        WebResourceResponse localFileResponse = super.shouldInterceptRequest(view, url);
        if (localFileResponse != null) return localFileResponse;

        // Serve known page assets from the local resource cache
        if (interceptEnabled && errorCount == 0 && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && ExperimentManager.getInstance().getExperiment(WebResourceExperiment.class).isEnabled()) {
            // The branch above runs only when interception is enabled, no asset has failed, the
            // SDK is above LOLLIPOP and the web-resource experiment is on. Each of the three known
            // suffixes picks a MIME type; any other URL leaves mime null and goes on to the image
            // lookup.
            String mime = null;
            String etag = null;
            if (url.endsWith("ant_media_v1.0.0.5/main.css")) {
                mime = "text/css";
                etag = "W/\"5c6e9605-17c25\"";
            } else if (url.endsWith("js/base_mobile.js")) {
                mime = "application/javascript";
            } else if (url.endsWith("ant_media_v1.0.0.5/main.js")) {
                mime = "application/javascript";
                etag = "W/\"5c6e95fd-2b5e5\"";
            }
            if (!TextUtils.isEmpty(mime)) {
                PerformanceDataSender.getInstance().appendResource(referer, url);
                // The body loads lazily on the first read: the resource manager's content for the
                // URL is encoded as UTF-8 and returned byte by byte. A missing resource or any
                // exception ends the stream empty and sets errorCount.
                WebResourceResponse webResourceResponse = new WebResourceResponse(mime, "UTF-8", new InputStream() {
                    private InputStream delegate = null;

                    @Override
                    public int read() throws IOException {
                        try {
                            if (delegate == null) {
                                WebViewResource resource = WebViewResourceManager.getInstance().getResource(url);
                                if (resource == null) {
                                    errorCount = 1;
                                    return -1;
                                }
                                delegate = new ByteArrayInputStream(resource.getContent().getBytes(Charset.forName("UTF-8")));
                            }
                            return delegate.read();
                        } catch (Exception e) {
                            errorCount = 1;
                            return -1;
                        }
                    }
                });
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("ETAG", etag);
                // max-age=86400 lets the WebView cache the asset for 86400 seconds, which is one
                // day.
                headers.put("cache-control", "max-age=86400");
                webResourceResponse.setResponseHeaders(headers);
                return webResourceResponse;
            }
        }

        String imageId = extractImageId(url);
        if (TextUtils.isEmpty(imageId)) {
            return null;
        }

        // Serves only an image that onLoadResource has already downloaded; when the file is
        // absent, null sends the request to the network.
        String imagePath = FileCacheUtil.buildImagePath(imageId, 6, null);
        File imageFile = new File(imagePath);
        if (!imageFile.exists()) {
            return null;
        }
        InputStream inputStream;
        String suffix;
        try {
            inputStream = new FileInputStream(imageFile);
            suffix = FileHashVerifier.getFileExtension(imagePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (TextUtils.isEmpty(suffix)) {
            return null;
        }
        // The file extension becomes the MIME subtype, so an extension of png gives image/png.
        String mimeType = "image/" + suffix;
        String encoding = "";
        WebResourceResponse response = new WebResourceResponse(mimeType, encoding, inputStream);
        return response;

    }

    /**
     * Returns true when the navigation is handled here and false when the WebView should load the
     * URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // An empty URL is swallowed rather than loaded.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (LogUtil2.getLogLevel() == Log.VERBOSE) {
            final String logContent = "Checking url:" + url;
        }

        String lowUrl = url.toLowerCase();
        // Any URL that is not http or https, checked case-insensitively, goes to SchemeUtil and is
        // always consumed, whether or not an app opened it.
        if (!lowUrl.startsWith("http://") && !lowUrl.startsWith("https://")) {
            if (SchemeUtil.isHapScheme(url)) {
                String appName = SchemeUtil.openHapApp(view.getContext(), url);
                // The statistics event, carrying the app name and the referer, is sent only when
                // an app name came back.
                if (!TextUtils.isEmpty(appName)) {
                    ContentValues params = new ContentValues();
                    params.put("app_name", appName);
                    final StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(601);
                    eventBuilder.setAction(34);
                    eventBuilder.setReferer(referer);
                    eventBuilder.setParams(params);
                    eventBuilder.send();
                }
            } else if (SchemeUtil.isCustomScheme(url)) {
                SchemeUtil.openUrlIfResolvable(view.getContext(), url);
            }
            return true;
        }

        if (isTaobaoLink(url)) {
            // For a shop link, an alternate URL built with a fixed package name is opened if some
            // app resolves it; otherwise handling falls through to the checks below.
            String backupUrl = SchemeUtil.buildTaobaoUrl(url, "com.example.news");
            if (activityRef != null && SchemeUtil.openUrlIfResolvable(activityRef.get(), backupUrl)) {
                return true;
            }

        }

        // Once the first page has finished and a page URL is set, later links open in a new web
        // activity. During the initial load, or when the activity is gone, false lets this WebView
        // load the URL in place.
        if (!TextUtils.isEmpty(pageUrl) && !loading && activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null) {
                HipuWebViewActivity.WebViewIntentBuilder intentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(activity);
                intentBuilder.setUrl(url);
                intentBuilder.setFromNewsContent(true);
                HipuWebViewActivity.launch(intentBuilder);
                return true;
            }
        }

        return false;
    }

    public void setActivity(Activity activity) {
        // A null activity is ignored, and any earlier reference is kept.
        if (activity != null) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setInterceptEnabled(boolean enabled) {
        this.interceptEnabled = enabled;
    }
}
