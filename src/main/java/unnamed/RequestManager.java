package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * 全局使用
 */
public final class RequestManager {

    public RequestQueue requestQueue;
    public volatile static RequestManager instance;

    public RequestManager() {
        Context context = ContextHolder4.getContext();
        init(context);
    }

    /**
     * Double-checked lazy singleton. The volatile field makes the fully built instance visible to
     * other threads once it is assigned.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs once from the constructor. The given context goes to RequestQueueFactory, and start() is
     * called on the queue before any request can be added.
     */
    public final void init(@NonNull Context context) {
        context.getApplicationContext();
        requestQueue = RequestQueueFactory.createRequestQueue(context);
        requestQueue.start();
    }

    public void addToRequestQueue(Request request) {
        requestQueue.add(request);
    }
}
