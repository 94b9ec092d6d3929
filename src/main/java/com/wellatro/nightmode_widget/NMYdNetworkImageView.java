/*
 * A YdNetworkImageView that can also be given a GIF value and a placeholder value to rebind on
 * theme changes. Each setter replaces its earlier binder. setTheme first runs the parent's
 * theming, then binds the GIF binder and then the placeholder binder, skipping any that is not
 * set.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ImageUrlBinder;
import unnamed.ImageUrlBinder2;

public class NMYdNetworkImageView extends YdNetworkImageView implements ImageUrlBinder.UrlCallback,
        ImageUrlBinder2.Listener {
    public ImageUrlBinder gifResHelper = null;
    public ImageUrlBinder2 placeHolderResHelper = null;

    public NMYdNetworkImageView(Context context) {
        super(context);
    }

    public NMYdNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NMYdNetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGifResValue(String gifResValue) {
        gifResHelper = new ImageUrlBinder(gifResValue);
    }

    public void setPlaceHolderResValue(String placeHolderResValue) {
        this.placeHolderResHelper = new ImageUrlBinder2(placeHolderResValue);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // The parent's theming runs before the binders, so anything they bind is applied after it.
        super.setTheme(theme);
        if (gifResHelper != null) {
            gifResHelper.bind(this);
        }
        if (placeHolderResHelper != null) {
            placeHolderResHelper.bind(this);
        }
    }
}
