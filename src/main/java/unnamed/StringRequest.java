/*
 * Network request whose response body becomes a String. a(HttpResponse2) decodes the raw bytes
 * with the charset named in the headers. a(NetworkResponse3) passes the wrapped result to the
 * listener. The listener is read and cleared under lock, so after cancel has run, no success
 * callback fires.
 */
package unnamed;

import android.support.annotation.GuardedBy;
import android.support.annotation.Nullable;

import com.bytedance.sdk.adnet.core.Request;

import java.io.UnsupportedEncodingException;

/**
 *返回结果为String的Request
 */
public class StringRequest extends Request<String> {
    public final Object lock = new Object();

    @GuardedBy("mLock")
    @Nullable
    public NetworkResponse3.ResponseListener<String> listener;


    /**
     * 创建一个新的request
     *
     * @param method        请求方法
     * @param url           请求的URL
     * @param listener      请求成功的回调监听
     */
    public StringRequest(int method, String url,
                         @Nullable NetworkResponse3.ResponseListener<String> listener) {
        super(method, url, listener);
        this.listener = listener;
    }

    /**
     * 处理请求的成功返回结果
     *
     * @param networkResponse3 网络执行结果
     */
    @Override
    public void a(NetworkResponse3<String> networkResponse3) {
        NetworkResponse3.ResponseListener<String> listener;
        synchronized (lock) {
            // Copies the listener under the lock and calls it outside the lock. A concurrent
            // cancel either waits until the copy is taken or leaves it null, and the callback
            // never runs while the lock is held.
            listener = this.listener;
        }
        if (listener != null) {
            listener.onSuccess(networkResponse3);
        }
    }

    /**
     * 取消请求的兼听回调
     */
    @Override
    public void cancel() {
        super.cancel();
        synchronized (lock) {
            listener = null;
        }
    }

    /**
     * 解析Http请求的返回结果
     *
     * @param response Http请求的返回类
     * @return 包含请求结果的包装类
     */
    @Override
    public NetworkResponse3<String> a(HttpResponse2 response) {
        String parsed;
        try {
            parsed = new String(response.data, CharsetUtils.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // If the charset from the headers is unsupported, the bytes are decoded with the
            // platform default charset instead of failing the request.
            parsed = new String(response.data);
        }
        return NetworkResponse3.success(parsed, CharsetUtils.parseHeaders(response));
    }
}
