/*
 * Deprecated callback contract for adding components to a Glide Registry, given the context and an
 * ImageLoader4.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Registry;

@Deprecated
public interface GlideComponentRegistrar {
    void registerComponents(@NonNull Context context, @NonNull ImageLoader4 imageLoader, @NonNull Registry registry);
}
