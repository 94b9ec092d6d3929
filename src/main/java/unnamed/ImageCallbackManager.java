/*
 * Keeps, for each image cache key, a list of listeners waiting on that image and fires them when
 * the load ends. Callers register with addCallback under a key. notifySuccess and notifyFailure
 * get the key for a request from ImageCacheKeys and look it up. Map changes and notification run
 * under the class lock, which the singleton's creation also uses. A lazily built
 * ImageProgressInterceptor is also handed out for the OkHttp client.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

public class ImageCallbackManager {

    /**
     * Maps each key to its waiting listeners. After a success the key stays mapped to an empty
     * list; after a failure or removeCallbacks the key is gone.
     */
    public Map<String, List<ImageLoadListener4>> callbacks = new HashMap<>(2);
    public static ImageCallbackManager instance;
    public Interceptor interceptor;

    public static ImageCallbackManager getInstance() {
        if (instance == null) {
            synchronized (ImageCallbackManager.class) {
                if (instance == null) {
                    instance = new ImageCallbackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Ignores empty keys and null listeners, and adds a listener to a key's list only once:
     * registering the same listener twice under one key leaves one entry.
     */
    public void addCallback(String key, ImageLoadListener4 listener) {
        if (TextUtils.isEmpty(key) || listener == null) {
            return;
        }
        List<ImageLoadListener4> listeners;
        synchronized (ImageCallbackManager.class) {
            listeners = callbacks.get(key);
            if (listeners == null) {
                listeners = new ArrayList<>();
                callbacks.put(key, listeners);
            }
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public Interceptor getInterceptor() {
        if (interceptor == null) {
            interceptor = new ImageProgressInterceptor();
        }
        return interceptor;
    }

    /**
     * Empties the list before unmapping it, so code still holding that list sees it empty.
     */
    public void removeCallbacks(String key) {
        synchronized (ImageCallbackManager.class) {
            List<ImageLoadListener4> listeners = callbacks.get(key);
            if (listeners == null) {
                return;
            }
            listeners.clear();
            callbacks.remove(key);
        }
    }

    public Map<String, List<ImageLoadListener4>> getCallbacks() {
        return callbacks;
    }

    public void notifySuccess(ImageRequest2 request ,Drawable drawable){
        Map<String, List<ImageLoadListener4>> callbacks = ImageCallbackManager.getInstance().getCallbacks();
        String cacheKey = ImageCacheKeys.getCacheKey(request);
        synchronized (ImageCallbackManager.class) {
            if (callbacks != null && callbacks.containsKey(cacheKey)) {
                List<ImageLoadListener4> listeners = callbacks.get(cacheKey);
                if (listeners != null && listeners.size() > 0) {
                    // Each listener is removed right after it runs, so a later success for the
                    // same key finds no listeners to call again.
                    Iterator<ImageLoadListener4> iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        ImageLoadListener4 listener = iterator.next();
                        if (listener != null) {
                            listener.onResult(drawable);
                        }
                        iterator.remove();
                    }
                }

            }
        }
    }

    public void notifyFailure(ImageRequest2 request){
        Map<String, List<ImageLoadListener4>> callbacks = ImageCallbackManager.getInstance().getCallbacks();
        String cacheKey = ImageCacheKeys.getCacheKey(request);
        synchronized (ImageCallbackManager.class) {
            if (callbacks != null && callbacks.containsKey(cacheKey)) {
                List<ImageLoadListener4> listeners = callbacks.get(cacheKey);
                if (listeners != null && listeners.size() > 0) {
                    for (ImageLoadListener4 listener : listeners) {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }
                }
                // Drops the whole key. The nested call re-enters the class lock this thread
                // already holds, which Java monitors allow.
                removeCallbacks(cacheKey);
            }
        }
    }
}
