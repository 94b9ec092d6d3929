/*
 * Image view target that shows loaded resources and keeps any animated one running in step with
 * the view's lifecycle. Each load callback goes through updateResource, which hands the resource
 * to the subclass's setResource and then starts it if it is Animatable. Placeholder drawables are
 * then set on the view directly. currentAnimation is the one shared piece of state, started and
 * stopped by onStart and onStop.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

public abstract class ImageDrawableTarget<Z> extends ViewBoundTarget<ImageView, Z> implements ResourceCallback.DrawableTarget {
    @Nullable
    public Animatable currentAnimation;

    public ImageDrawableTarget(ImageView imageView) {
        super(imageView);
    }

    /**
     * A non-animatable or null resource clears currentAnimation, so a later onStart does not
     * restart an old animation.
     */
    public final void startAnimation(@Nullable Z resource) {
        if (resource instanceof Animatable) {
            this.currentAnimation = (Animatable) resource;
            this.currentAnimation.start();
            return;
        }
        this.currentAnimation = null;
    }

    public final void updateResource(@Nullable Z resource) {
        setResource(resource);
        startAnimation(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
        super.onLoadFailed(drawable);
        updateResource(null);
        setDrawable(drawable);
    }

    @Override
    @Nullable
    public Drawable getCurrentDrawable() {
        return ((ImageView) this.view).getDrawable();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
        super.onLoadCleared(drawable);
        // Stopped before updateResource(null) drops the reference; after that it could no longer
        // be stopped.
        if (this.currentAnimation != null) {
            this.currentAnimation.stop();
        }
        updateResource(null);
        setDrawable(drawable);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable drawable) {
        super.onLoadStarted(drawable);
        updateResource(null);
        setDrawable(drawable);
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable ResourceCallback<? super Z> resourceCallback) {
        // When the callback applies the resource itself and returns true, only the animation is
        // started; otherwise setResource shows the resource.
        if (resourceCallback == null || !resourceCallback.apply(resource, this)) {
            updateResource(resource);
        } else {
            startAnimation(resource);
        }
    }

    @Override
    public void onStart() {
        if (this.currentAnimation != null) {
            this.currentAnimation.start();
        }
    }

    @Override
    public void onStop() {
        if (this.currentAnimation != null) {
            this.currentAnimation.stop();
        }
    }

    @Override
    public void setDrawable(Drawable drawable) {
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    public abstract void setResource(@Nullable Z resource);
}
