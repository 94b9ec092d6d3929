package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class ImageLoaderImpl implements ImageLoader3 {
    @Override
    public void init(Context context) {
        // Resumes Glide requests for this context; does nothing for a destroyed activity.
        if (!ContextHolder5.isActivityDestroyed(context)) {
            GlideHelper.getRequestManager(context).resumeRequests();
        }
    }

    @Override
    public ReportInfoBuilder getLoader(Context context) {
        return new ImageRequestBuilder(context);
    }

    @Override
    public void clear(Context context) {
        // Pauses them under the same destroyed-activity check.
        if (!ContextHolder5.isActivityDestroyed(context)) {
            GlideHelper.getRequestManager(context).pauseRequests();
        }
    }

    @Override
    public ReportInfoBuilder createLoader(ImageView imageView) {
        return new ImageRequestBuilder(imageView);
    }

    @Override
    public void release() {
        // Clears the memory cache of the application-context instance. Glide allows that only on
        // the main thread, and the settings page calls this from its io thread, so it is posted.
        new Handler(Looper.getMainLooper()).post(() -> GlideHelper.with(ContextHolder5.getAppContext()).clearMemory());
    }
}
