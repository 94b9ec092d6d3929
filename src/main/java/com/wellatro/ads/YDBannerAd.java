package com.wellatro.ads;

import android.view.View;

/**
 * A banner ad from an ad SDK: a view the SDK renders in a strip of the page.
 */
public interface YDBannerAd {
    View getAdView();

    void destroy();
}
