/*
 * Receives the result of loading a mine item's icon image. On success it sets the bitmap as the
 * item line's icon.
 */
package com.torbedor.iReader.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.torbedor.iReader.cache.glide.ZyImageLoaderListener;
import com.torbedor.iReader.mine.widiget.ItemLineView;

public class MineItemIconLoaderListener implements ZyImageLoaderListener {

    public final MineHostFragment fragment;
    public final ItemLineView itemView;

    public MineItemIconLoaderListener(MineHostFragment mineHostFragment,
                                      ItemLineView itemLineView) {
        this.fragment = mineHostFragment;
        this.itemView = itemLineView;
    }

    @Override
    public void onResponse(Bitmap response, String url, boolean cached) {
        // This constructor wraps the bitmap without display resources, so no density scaling is
        // applied. The url and cached arguments are not used.
        BitmapDrawable drawable = new BitmapDrawable(response);
        itemView.setIcon(drawable);
    }

    @Override
    public void onError(Exception e, String url, Drawable errorDrawable) {

    }

}
