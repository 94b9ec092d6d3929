/*
 * Process-wide ImageLoader3 that forwards calls to a delegate set through setDelegate. That setter
 * must run before any other call, or the forwarding throws NullPointerException. init and clear
 * are forwarded only below Android O (API 26) and do nothing on newer systems. createLoader
 * returns null instead of forwarding when ContextHolder5.isActivityDestroyed reports the view's
 * context.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

public class ImageLoaderProxy implements ImageLoader3 {

    public static ImageLoaderProxy instance;
    public ImageLoader3 delegate;

    public static ImageLoaderProxy getInstance() {
        // The instance is checked twice, outside and inside the class lock, so threads racing on
        // first access do not each create one.
        if (instance == null) {
            synchronized (ImageLoaderProxy.class) {
                if (instance == null) {
                    instance = new ImageLoaderProxy();
                }
            }
        }
        return instance;
    }

    public void setDelegate(ImageLoader3 loader) {
        delegate = loader;
    }

    @Override
    public void init(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            delegate.init(context);
        }
    }

    @Override
    public ReportInfoBuilder getLoader(Context activity) {
        return delegate.getLoader(activity);
    }

    @Override
    public ReportInfoBuilder createLoader(ImageView view) {
        if (ContextHolder5.isActivityDestroyed(view.getContext())) {
            // Callers must handle a null loader here.
            return null;
        }
        return delegate.createLoader(view);
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public void clear(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            delegate.clear(context);
        }
    }
}
