/*
 * Provider of a RecyclerView item animator: get passes through provideItemAnimator and
 * createDefaultItemAnimator to RecyclerViewConfigs.createItemAnimator, whose result may be null.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class RecyclerViewConfigs_CreateItemAnimatorFactory implements TypedProvider<RecyclerView.ItemAnimator> {

    /**
     * One shared instance; create returns it rather than a new factory.
     */
    public static final RecyclerViewConfigs_CreateItemAnimatorFactory INSTANCE = new RecyclerViewConfigs_CreateItemAnimatorFactory();

    public static RecyclerViewConfigs_CreateItemAnimatorFactory create() {
        return INSTANCE;
    }

    @Override
    @Nullable
    public RecyclerView.ItemAnimator get() {
        return provideItemAnimator();
    }

    @Nullable
    public static RecyclerView.ItemAnimator provideItemAnimator() {
        return createDefaultItemAnimator();
    }

    @Nullable
    public static RecyclerView.ItemAnimator createDefaultItemAnimator() {
        return RecyclerViewConfigs.createItemAnimator();
    }

}
