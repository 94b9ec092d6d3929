/*
 * Stateless provider whose get, provideItemAnimator and createItemAnimator delegate in turn to
 * RecyclerViewDefaults.createItemAnimator. Each returns whatever that method returns, which may be
 * null as annotated.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class RecyclerViewDefaults_CreateItemAnimatorFactory implements TypedProvider<RecyclerView.ItemAnimator> {

    /**
     * Shared instance returned by getInstance; the class keeps no state, so one copy serves every
     * caller.
     */
    public static final RecyclerViewDefaults_CreateItemAnimatorFactory INSTANCE = new RecyclerViewDefaults_CreateItemAnimatorFactory();

    public static RecyclerViewDefaults_CreateItemAnimatorFactory getInstance() {
        return INSTANCE;
    }

    @Nullable
    public static RecyclerView.ItemAnimator provideItemAnimator() {
        return createItemAnimator();
    }

    @Nullable
    public static RecyclerView.ItemAnimator createItemAnimator() {
        return RecyclerViewDefaults.createItemAnimator();
    }

    @Override
    @Nullable
    public RecyclerView.ItemAnimator get() {
        return provideItemAnimator();
    }
}
