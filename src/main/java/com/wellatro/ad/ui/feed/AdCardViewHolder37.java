/*
 * Feed ad card that shows a bitmap in a scrolling window view, using a placeholder when no bitmap
 * is available. bindContent first tries the shared bitmap cache keyed by ad id, then a direct
 * scaled load; an EventBus event handled on the main thread later refreshes the card when the
 * bitmap for the same ad id lands in the cache. showBitmap is the single place that switches
 * between the image and the placeholder.
 */
package com.wellatro.ad.ui.feed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.widget.AdScrollWindowImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCardEvent3;
import unnamed.AdCardImageLoader;

public class AdCardViewHolder37 extends AdBaseViewHolder {

    public final AdScrollWindowImageView scrollImage;
    public final View defaultImage;

    public AdCardViewHolder37(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_37);
        // Marks this card to skip the shared tag styling.
        skipTagStyle = true;
        scrollImage = (AdScrollWindowImageView) findView(R.id.ad_image);
        defaultImage = findView(R.id.ad_default_image);
        // The scroll window starts from the shared screenTop value held by AdCardImageLoader.
        scrollImage.setStartH(AdCardImageLoader.screenTop);
    }

    public final void showBitmap(Bitmap bitmap) {
        // A real bitmap enables scrolling with MATRIX scaling; null disables scrolling and shows
        // the placeholder so the window never scrolls an empty image.
        if (bitmap != null) {
            defaultImage.setVisibility(View.GONE);
            scrollImage.setForbiddenScroll(false);
            scrollImage.setScaleType(ImageView.ScaleType.MATRIX);
            scrollImage.setImageBitmap(bitmap);
        } else {
            scrollImage.setForbiddenScroll(true);
            defaultImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getTrackType() {
        return -1;
    }

    @Override
    public void bindContent() {
        // The cached bitmap is shown first, so a hit needs no further work.
        Bitmap bitmap = AdCardImageLoader.bitmapCache.get(ad.getAid());
        showBitmap(bitmap);

        if (bitmap == null) {
            // If this load also returns null the placeholder stays until the load event arrives.
            showBitmap(AdCardImageLoader.loadScaledBitmap(ad));//如果缓存没有，处理下
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final AdCardEvent3 event) {
        //当前界面item收到bitmap加载完成的通知
        if (ad != null && ad.getAid() == event.card.getAid()) {
            showBitmap(AdCardImageLoader.bitmapCache.get(ad.getAid()));
        }
    }

}
