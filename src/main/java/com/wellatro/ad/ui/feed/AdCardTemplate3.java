/*
 * Behaves like AdCardTemplate4 but loads the ad image into a second image view with type 7.
 * showImage is overridden, so the showImage call at the end of AdCardTemplate4.bindData loads
 * imageView2 instead of imageView.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.wellatro.news.image.YdNetworkImageView;

public class AdCardTemplate3 extends AdCardTemplate4 {


    public YdNetworkImageView imageView2;

    private static final String TAG2 = AdCardTemplate3.class.getSimpleName();

    public AdCardTemplate3(Context context) {
        this(context, null);
    }

    public AdCardTemplate3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdCardTemplate3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            imageView2 = (YdNetworkImageView) findViewById(2131624155);
        }
    }

    @Override
    protected void bindData() {
        super.bindData();
    }

    @Override
    public void showImage(){
        // Only imageView2 receives the URL; the inherited imageView is never loaded by this class.
        loadImage(imageView2, adData.imageUrl, 7);
    }

}
