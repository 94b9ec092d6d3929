package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Stands for Glide's Target (com.bumptech.glide.request.target.Target) under its shrunk name:
 * what a load delivers its resource to. of(target) hands a Glide Target on as an s70.
 */
public interface s70<R> extends Target<R> {

    /** A Glide target as an s70: every call goes to the target. */
    static <R> s70<R> of(final Target<R> target) {
        if (target instanceof s70 || target == null) {
            return (s70<R>) target;
        }
        return new s70<R>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                target.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                target.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(R resource, Transition<? super R> transition) {
                target.onResourceReady(resource, transition);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                target.onLoadCleared(placeholder);
            }

            @Override
            public void getSize(SizeReadyCallback cb) {
                target.getSize(cb);
            }

            @Override
            public void removeCallback(SizeReadyCallback cb) {
                target.removeCallback(cb);
            }

            @Override
            public void setRequest(Request request) {
                target.setRequest(request);
            }

            @Override
            public Request getRequest() {
                return target.getRequest();
            }

            @Override
            public void onStart() {
                target.onStart();
            }

            @Override
            public void onStop() {
                target.onStop();
            }

            @Override
            public void onDestroy() {
                target.onDestroy();
            }
        };
    }
}
