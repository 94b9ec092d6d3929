package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.transition.Transition;

/**
 * Stands for Glide's Transition (com.bumptech.glide.request.transition.Transition) under its
 * shrunk name: a(current, adapter) = transition(current, adapter), which shows the new resource
 * in a view (a fade, for example); a_2 stands for Transition.ViewAdapter. Glide calls
 * transition(), which hands on to a().
 */
public interface x70<R> extends Transition<R> {
    /** transition: returns true when it set the resource on the view itself. */
    boolean a(R current, a_2 adapter);

    @Override
    default boolean transition(R current, final Transition.ViewAdapter adapter) {
        if (adapter instanceof a_2) {
            return a(current, (a_2) adapter);
        }
        return a(current, new a_2() {
            @Override
            public View getView() {
                return adapter.getView();
            }

            @Override
            public Drawable getCurrentDrawable() {
                return adapter.getCurrentDrawable();
            }

            @Override
            public void setDrawable(Drawable drawable) {
                adapter.setDrawable(drawable);
            }
        });
    }

    /** Stands for Transition.ViewAdapter. */
    interface a_2 extends Transition.ViewAdapter {
    }
}
