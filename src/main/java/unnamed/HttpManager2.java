/*
 * Process-wide holder of an OkHttp client and of the callbacks for API tasks. getInstance lazily
 * creates the single instance; its client has 4-second connect and 8-second read timeouts, plus a
 * user-agent interceptor when a locale code exists. Tasks register listeners by id and report
 * progress, completion and errors through the notify methods, which forward to the one
 * RequestStateCallback if it is set. execute3 runs requests synchronously on the shared client.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpManager2 {

    public static volatile HttpManager2 instance = null;
    /**
     * Keyed by task id; a later registration for the same id replaces the earlier one, and
     * dispatching doesn't remove entries.
     */
    public final SparseArray<BaseApiTask.OnTaskDoneListener> listeners;
    public final OkHttpClient.Builder clientBuilder;
    public BaseApiTask.RequestStateCallback callback;
    public OkHttpClient client;
    public final BaseApiTask.AllowAllHostnameVerifier verifier;

    public HttpManager2() {
        verifier = new BaseApiTask.AllowAllHostnameVerifier();
        clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(4, TimeUnit.SECONDS)
                .readTimeout(8, TimeUnit.SECONDS);

        String localeCode = DeviceInfoUtil2.getLocaleCode();
        // Without a locale code no user-agent interceptor is added.
        if (!TextUtils.isEmpty(localeCode)) {
            clientBuilder.addNetworkInterceptor(new BaseApiTask.UserAgentInterceptor(localeCode));
        }
        client = clientBuilder.build();
        listeners = new SparseArray<>();
    }


    /**
     * Double-checked locking on the volatile field, so only one instance is created even when the
     * first calls come from several threads.
     */
    public static HttpManager2 getInstance() {
        if (instance == null) {
            synchronized (HttpManager2.class) {
                if (instance == null) {
                    instance = new HttpManager2();
                }
            }
        }
        return instance;
    }

    public void notifyProgress(BaseApiTask baseApiTask, int progress) {
        if (callback != null) {
            callback.onSuccess(baseApiTask, progress);
        }
    }

    public void registerListener(int taskId, BaseApiTask.OnTaskDoneListener listener) {
        if (listener == null) {
            return;
        }
        listeners.put(taskId, listener);
    }

    /**
     * Null is ignored, so once set, a callback can't be cleared through this method.
     */
    public void setCallback(BaseApiTask.RequestStateCallback tag) {
        if (tag != null) {
            callback = tag;
        }
    }

    public void notifyComplete(BaseApiTask baseApiTask) {
        if (callback != null) {
            callback.onStart(baseApiTask);
        }

    }

    public void notifyError(BaseApiTask task, Exception exception, int code, final int retry) {
        if (callback != null) {
            callback.onError(task, exception, code, retry);
        }

    }

    public void dispatchToListener(BaseApiTask baseApiTask, int taskId) {
        // Ids never registered, or registered with a listener now absent, are skipped silently.
        if (listeners.indexOfKey(taskId) >= 0) {
            BaseApiTask.OnTaskDoneListener listener = listeners.get(taskId);
            if (listener != null) {
                listener.onTaskDone(baseApiTask, taskId);
            }
        }
    }

    /**
     * With ttlTask, a derived client with doubled timeouts (8 s connect, 16 s read) runs the call;
     * newBuilder shares the base client's connection pool and interceptors. Either way the call
     * blocks until a response arrives or an exception is thrown.
     */
    public Response execute3(Request request, boolean ttlTask) throws Exception {
        if (ttlTask) {
            return client.newBuilder().connectTimeout(8, TimeUnit.SECONDS).readTimeout(16, TimeUnit.SECONDS).build().newCall(request).execute();
        }
        return client.newCall(request).execute();
    }
}
