package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * Provides the list's item animator from a RecyclerViewConfig2 module; the module gives none
 * (null), so such lists run without item animations.
 */
public final class ConfigItemAnimatorFactory implements TypedProvider<RecyclerView.ItemAnimator> {
    public final RecyclerViewConfig2 module;

    public ConfigItemAnimatorFactory(RecyclerViewConfig2 module) {
        this.module = module;
    }

    public static ConfigItemAnimatorFactory create(RecyclerViewConfig2 module) {
        return new ConfigItemAnimatorFactory(module);
    }

    @Nullable
    @Override
    public RecyclerView.ItemAnimator get() {
        return module.createItemAnimator();
    }
}
