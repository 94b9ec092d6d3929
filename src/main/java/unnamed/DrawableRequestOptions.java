/*
 * Gives Glide drawable loads a cross-fade transition. withResourceId starts new options,
 * setPlaceholderRes wraps the int in a CrossFadeFactory.Builder, and applyOptionsBuilder builds
 * the factory for applyOptions. applyOptions passes it to TransitionOptions.transition and returns
 * this for chaining.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.TransitionOptions;

public final class DrawableRequestOptions extends TransitionOptions<DrawableRequestOptions, Drawable> {
    @NonNull
    public static DrawableRequestOptions withResourceId(int i) {
        return new DrawableRequestOptions().setPlaceholderRes(i);
    }

    @NonNull
    public DrawableRequestOptions setPlaceholderRes(int i) {
        // The int goes unchanged to the Builder constructor.
        return applyOptionsBuilder(new CrossFadeFactory.Builder(i));
    }

    @NonNull
    public DrawableRequestOptions applyOptions(@NonNull CrossFadeFactory crossFadeFactory) {
        super.transition(crossFadeFactory);
        return this;
    }

    @NonNull
    public DrawableRequestOptions applyOptionsBuilder(@NonNull CrossFadeFactory.Builder builder) {
        return applyOptions(builder.build());
    }
}
