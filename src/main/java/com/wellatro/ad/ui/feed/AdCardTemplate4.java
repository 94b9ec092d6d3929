/*
 * Shows title, tag, description and one image for a feed ad with feedback; subclasses change only
 * where the image goes, by overriding showImage. bindData returns early when no item or ad is
 * bound. Otherwise it sets the title and hides it when empty, shows the tag only when it is
 * non-empty and not exactly "广告", hides an empty description, and calls showImage last.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.CardClickListener;

public class AdCardTemplate4 extends AdCardWithFeedback {

    protected TextView titleView;
    protected TextView tagView;
    protected YdNetworkImageView imageView;
    protected TextView descView;
    private static final String TAG = AdCardTemplate4.class.getSimpleName();
    protected View.OnClickListener clickListener;

    public AdCardTemplate4(Context context) {
        this(context, null);
    }

    public AdCardTemplate4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdCardTemplate4(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            titleView = (TextView) findViewById(2131624055);
            titleView.setTextSize(HipuApplication.getInstance().getFontSize());
            tagView = (TextView) findViewById(2131624203);
            imageView = (YdNetworkImageView) findViewById(2131624164);
            descView= (TextView) findViewById(2131624204);
            clickListener = new CardClickListener(this);
        }
    }

    @Override
    protected void bindData() {
        // adData can be null here even with an item, for example when the item's data is null,
        // because bindIfReady checks only listItem.
        if(null == listItem || null == adData){
            return;
        }

        if (titleView != null) {
            titleView.setText(adData.title);
            if (TextUtils.isEmpty(adData.title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
        }
        // A tag equal to "广告" is hidden the same way as an empty one; any other non-empty tag is
        // shown.
        if(!TextUtils.isEmpty(adData.tag) && !TextUtils.equals(adData.tag,"广告")) {
            tagView.setText(adData.tag);
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
        // An empty description hides the view.
        if(!TextUtils.isEmpty(adData.description)){
            descView.setText(adData.description);
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }
        showImage();
    }

    /**
     * Subclasses override this to load the image into a different view or with a different load
     * type.
     */
    public void showImage(){
        loadImage(imageView, adData.imageUrl, 0);
    }
}
