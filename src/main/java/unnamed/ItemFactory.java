/*
 * Builds a Mergeable for a Lottie drawable and layer, or returns null.
 */
package unnamed;

import android.support.annotation.Nullable;
import com.airbnb.lottie.model.layer.BaseLayer;

public interface ItemFactory {
    @Nullable
    Mergeable create(LottieDrawable lottieDrawable, BaseLayer baseLayer);
}
