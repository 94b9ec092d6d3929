package com.torbedor.iReader.cache.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;

/**
 * Loads pictures from the network (or files) as bitmaps, over Glide. Results arrive on the main
 * thread.
 */
public class ZyImageLoader {

    private static final ZyImageLoader INSTANCE = new ZyImageLoader();

    public static ZyImageLoader getInstance() {
        return INSTANCE;
    }

    /** Loads the picture, scaled down to width x height when they are positive. */
    public void get(final String url, final ZyImageLoaderListener listener, final int width, final int height,
                    final Bitmap.Config config) {
        IreaderApplication.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RequestOptions options = new RequestOptions()
                        .format(config == Bitmap.Config.RGB_565 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
                if (width > 0 && height > 0) {
                    options = options.override(width, height);
                }
                Glide.with(APP.getAppContext()).asBitmap().load(url).apply(options)
                     .into(new SimpleTarget<Bitmap>() {
                         @Override
                         public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                             if (listener != null) {
                                 listener.onResponse(resource, url, false);
                             }
                         }

                         @Override
                         public void onLoadFailed(@Nullable Drawable errorDrawable) {
                             if (listener != null) {
                                 listener.onError(new Exception("load failed: " + url), url, errorDrawable);
                             }
                         }
                     });
            }
        });
    }
}
