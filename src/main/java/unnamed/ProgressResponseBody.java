package unnamed;

import android.support.annotation.Nullable;

import java.net.URL;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

/**
 * All overrides delegate straight to the wrapped body, so reading from source() consumes the
 * wrapped body's stream.
 */
public class ProgressResponseBody extends ResponseBody {

    public ResponseBody responseBody;
    public String fileName, urlString, tempPath;
    public URL url;
    public long bytesRead;
    /**
     * The request this body answers, as TimingInterceptor records it: the ApiName header, the URL
     * path, the HTTP method and how long the call took in ms.
     */
    public String apiName;
    public String encodedPath;
    public String method;
    public long duration;

    public ProgressResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    @Override
    @Nullable
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        return responseBody.source();
    }

}
