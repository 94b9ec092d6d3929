/*
 * Performs asynchronous GET requests and hands the body text, or an error, back through
 * HttpCallback via ThreadUtil.post. fetch enqueues the call on an OkHttpClient with a Share-tagged
 * interceptor, a 4 s connect timeout and an 8 s read timeout. ShareResponseCallback turns each
 * outcome into at most one posted runnable. Transport failures, non-2xx statuses and body read
 * errors all end in onError; a readable successful response ends in onSuccess.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ShareHttpClient {

    public final OkHttpClient httpClient;

    public ShareHttpClient() {
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new TaggedInterceptor("Share"))
                .connectTimeout(4, TimeUnit.SECONDS)
                .readTimeout(8, TimeUnit.SECONDS)
                .build();
    }

    public interface HttpCallback {
        void onSuccess(String content);

        void onError();
    }

    public void fetch(String string, HttpCallback callback) {
        Request request = new Request.Builder()
                .get()
                .url(string)
                .build();

        Call call = httpClient.newCall(request);
        call.enqueue(new ShareResponseCallback(this, callback));
    }

    static class ShareResponseCallback implements Callback {
        final HttpCallback callback;

        ShareResponseCallback(ShareHttpClient client, HttpCallback cb) {
            callback = cb;
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            if (callback != null) {
                ThreadUtil.post(new ErrorRunnable(this));
            }
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            if (callback == null) return;

            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                String content;
                try {
                    // A successful response with no body is reported as an empty string rather
                    // than an error; body.string() reads the whole body into memory.
                    content = body == null ? "" : body.string();
                } catch (IOException e) {
                    response.close();
                    ThreadUtil.post(new ErrorRunnable(this));
                    return;
                }
                ThreadUtil.post(new SuccessRunnable(this, content));
                // The body is closed after posting, since its content was already fully read.
                if (body != null)
                    body.close();
            } else {
                // Non-2xx responses are closed unread and reported via onError, so the caller
                // cannot tell them apart from transport failures.
                response.close();
                ThreadUtil.post(new HttpErrorRunnable(this));
            }
        }

        class ErrorRunnable implements Runnable
        {
            final ShareResponseCallback owner;
            ErrorRunnable(ShareResponseCallback owner) {
                this.owner = owner;
            }
            @Override
            public void run() {
                owner.callback.onError();
            }
        }

        class SuccessRunnable implements Runnable
        {
            final String content;
            final ShareResponseCallback owner;
            SuccessRunnable(ShareResponseCallback owner, String content) {
                this.owner = owner;
                this.content = content;
            }
            @Override
            public void run() {
                owner.callback.onSuccess(content);
            }
        }

        class HttpErrorRunnable implements Runnable
        {
            final ShareResponseCallback owner;
            HttpErrorRunnable(ShareResponseCallback owner) {
                this.owner = owner;
            }
            @Override
            public void run() {
                owner.callback.onError();
            }
        }
    }
}
