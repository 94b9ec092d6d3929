/*
 * Converts a Glide Resource of one type into another under the given Options, and may return null.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformer<Z, R> {
  @Nullable
  Resource<R> transform(@NonNull Resource<Z> toTransform, @NonNull Options options);
}
