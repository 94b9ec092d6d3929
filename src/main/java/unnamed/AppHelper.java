package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.request.target.ViewTarget;
import com.oppo.news.R;

public class AppHelper {

  /**
   * volatile so the double-checked creation below publishes a fully built manager.
   */
  @SuppressLint("StaticFieldLeak") public static volatile ImageLoaderConfig manager;

  public static void initialize(@NonNull Context context) {
    final Context applicationContext = context.getApplicationContext();

    // Only the first call creates the manager from the application context. Every call still runs
    // init and resets the image loader delegate.
    if (manager == null) {
      synchronized (AppHelper.class) {
        if (manager == null) {
          manager = new ImageLoaderConfig(applicationContext);
          // The app's view holders put tags of their own on image views that Glide loads into,
          // so Glide keeps its request under an id (allowed once, before the first load).
          ViewTarget.setTagId(R.id.glide_custom_view_target_tag);
        }
      }
    }

    ContextHolder5.setAppContext(context);
    manager.init();
    ImageLoaderProxy.getInstance().setDelegate(new ImageLoaderImpl());
  }

  public static ImageLoaderConfig getManager() {
    return manager;
  }

  public static Context getContext() {
    // initialize must have run first, or manager is null.
    return manager.getContext();
  }
}
