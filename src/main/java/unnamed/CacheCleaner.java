package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * Frees the images held in memory (the image loader's memory cache and bitmap pool), e.g. when
 * the home screen goes away or a long list is dropped. Glide wants this on the main thread, so a
 * call from another thread is posted there.
 */
public class CacheCleaner {

    public static void clean() {
        final Context context = ContextHolder4.getContext();
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearMemory();
                }
            });
        }
    }

    public static void clear() {
        clean();
    }
}
