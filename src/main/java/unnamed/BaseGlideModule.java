package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Registry;

/**
 * Base module whose component registration does nothing unless overridden.
 */
public abstract class BaseGlideModule implements GlideComponentRegistrar {
  /**
   * Leaves the registry unchanged. Subclasses override this to register components.
   */
  @Override
  public void registerComponents(@NonNull Context context, @NonNull ImageLoader4 glide,
      @NonNull Registry registry) {
    // Default empty impl.
  }
}
