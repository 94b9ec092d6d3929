/*
 * A feed ad view for app-style ads. initViews looks up its child views once, guarded by the
 * inherited initialized flag, and bindData copies title, source, tag and description into them
 * before loading the single image through the base class. Source and tag are hidden when their
 * value is empty. When the action view exists, it gets an AdActionButtonHelper, which the base
 * class binds and updates on status events.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdActionButtonHelper;
import unnamed.AdConfig;

public class AdAppTemplate5 extends AdCardWithFeedback {

    YdNetworkImageView imageView;
    TextView titleView;
    TextView sourceView;
    TextView actionView,descView;
    TextView adTagView;
    /**
     * Starts at 60 000 ms; initViews lowers it to 500 ms when the AdConfig mode is 1.
     */
    long refreshInterval = 60 * 1000L;

    public AdAppTemplate5(Context context) {
        this(context, null);
    }

    public AdAppTemplate5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdAppTemplate5(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        // The flag is read before calling super, so the lookups below run only on the first call
        // even though the base initViews sets it to true.
        if (!initialized) {
            super.initViews();
            imageView = (YdNetworkImageView) findViewById(2131624079);
            titleView = (TextView) findViewById(2131624056);
            // The font size is applied only once, here, so a later change to the app font size
            // does not reach a view that is already initialized.
            titleView.setTextSize(HipuApplication.getInstance().getFontSize());
            sourceView = (TextView) findViewById(2131624058);
            adTagView= (TextView) findViewById(2131624203);
            // Starts hidden; bindData shows it only when the ad has a tag.
            adTagView.setVisibility(GONE);
            descView= (TextView) findViewById(2131624204);
            actionView = (TextView) findViewById(2131624081);

            if (AdConfig.getInstance().mode == 1) {
                refreshInterval = 500L;
            }
            if (actionView != null) {
                buttonHelper = new AdActionButtonHelper(actionView);
            }
        }
    }

    @Override
    protected void bindData() {
        titleView.setText(adData.title);
        if(TextUtils.isEmpty(adData.source)){
            sourceView.setVisibility(GONE);
        }else {
            sourceView.setVisibility(VISIBLE);
            sourceView.setText(adData.source);
        }
        if(!TextUtils.isEmpty(adData.tag)){
            adTagView.setVisibility(VISIBLE);
            adTagView.setText(adData.tag);
        }else{
            adTagView.setVisibility(GONE);
        }
        // An empty description clears the previous text.
        if(!TextUtils.isEmpty(adData.description)){
            descView.setText(adData.description);
        }else{
            descView.setText("");
        }

        // When the list says images should not load, loadImage changes neither the image nor its
        // visibility.
        loadImage(imageView, adData.imageUrl, 0);
    }

}
