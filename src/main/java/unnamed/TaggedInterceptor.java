package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that marks every request of one client with a tag (HttpDownloader uses
 * "DownloadManager"), so the calls of that client can be told apart: the tag goes on the request
 * (Request.tag()) and the time each call took is logged under it.
 */
public class TaggedInterceptor implements Interceptor {
    private final String tag;

    public TaggedInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder().tag(tag).build();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        Logger4.info(tag, request.method() + " " + request.url() + " -> " + response.code()
                + " in " + (System.currentTimeMillis() - start) + " ms");
        return response;
    }
}
