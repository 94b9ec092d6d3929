/*
 * Extends FileValidator over Glide resources and adds a method that picks the EncodeStrategy for
 * the given Options.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

public interface StrategyEncoder<T> extends FileValidator<Resource<T>> {
   @NonNull
   EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
