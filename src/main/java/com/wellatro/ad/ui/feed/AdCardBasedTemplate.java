/*
 * Holds the text part shared by AdCardTemplate2x and AdCardTemplate3x. initViews finds the title,
 * tag, description and action views and creates a button helper when the action view exists.
 * bindData fills in the text, and subclasses add their images after calling super.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;

import unnamed.AdActionButtonHelper;
import unnamed.AdConfig;

public class AdCardBasedTemplate extends AdCardWithFeedback {

    TextView titleView;
    TextView actionView;
    TextView descView;
    TextView adTagView;
    long refreshInterval = 60 * 1000L;

    public AdCardBasedTemplate(Context context) {
        this(context, null);
    }

    public AdCardBasedTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdCardBasedTemplate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            // The lookups run only on the first call, because the inherited initViews marks the
            // view as initialized.
            titleView = (TextView) findViewById(2131624058);
            titleView.setTextSize(HipuApplication.getInstance().getFontSize());
            adTagView= (TextView) findViewById(2131624203);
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
        // The view named title is filled with the ad's source, not its title.
        titleView.setText(adData.source);
        // Tag and description are written only when non-empty, so an empty value leaves the text
        // from the view's previous bind.
        if(!TextUtils.isEmpty(adData.tag)){
            adTagView.setText(adData.tag);
        }
        if(!TextUtils.isEmpty(adData.description)){
            descView.setText(adData.description);
        }
    }

}
