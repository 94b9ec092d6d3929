package unnamed;

import android.content.Context;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the text of one offline web resource (a page, script or style that
 * WebViewResourceManager keeps for template web views): load sets the request, start runs it in
 * the background and hands the text to the callback. A failed download or an error status calls
 * nothing back. The two flags of load are not named by their one caller (which passes false
 * for both); here they are the plainest reading: whether a cached HTTP answer may be used, and
 * whether redirects are followed.
 */
public class WebViewResourceLoader {

    /** Told of the text of a downloaded resource. */
    public interface ContentCallback {
        void onLoaded(String url, String content);
    }

    public static final OkHttpClient CLIENT = new OkHttpClient();

    /** The caller's context; the download does not need one (the manager passes null). */
    public final Context context;
    public final ContentCallback callback;
    public String url;
    public boolean useCache;
    public boolean followRedirects;

    public WebViewResourceLoader(Context context, ContentCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void load(String url, boolean useCache, boolean followRedirects) {
        this.url = url;
        this.useCache = useCache;
        this.followRedirects = followRedirects;
    }

    public void start() {
        if (url == null) {
            return;
        }
        final String target = url;
        Request.Builder request = new Request.Builder().url(target);
        if (!useCache) {
            request.cacheControl(CacheControl.FORCE_NETWORK);
        }
        OkHttpClient client = CLIENT.newBuilder().followRedirects(followRedirects).build();
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils3.logException(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null && callback != null) {
                        callback.onLoaded(target, body.string());
                    }
                }
            }
        });
    }
}
