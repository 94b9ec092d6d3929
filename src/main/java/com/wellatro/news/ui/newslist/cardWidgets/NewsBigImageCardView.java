/*
 * Card that adds one large cover image to the base card fields. Its constructors inflate a night
 * or day layout into the card after the base sizes are computed. The overridden initViews runs on
 * every bind: it calls the base lookups and then finds and loads the cover each time. Clicks go
 * through the base handling first, and then a click log is sent through ClickLogger.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;

import unnamed.ClickLogger;
import unnamed.NetUtil;

/**
 * 大图卡片(1张大图)
 */
public class NewsBigImageCardView extends NewsBaseCardView {
    private static final String TAG = NewsBigImageCardView.class.getSimpleName();

    private YdRoundedImageView coverImageView = null;

    public NewsBigImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NewsBigImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    public NewsBigImageCardView(Context context) {
        this(context, null);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        nightMode = HipuApplication.getInstance().nightMode;
        if (nightMode)
            inflater.inflate(2130903164, this);
        else
            inflater.inflate(2130903163, this);
        setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Unlike the base lookups, this runs on every setItemData, so the cover follows the
        // current item.
        coverImageView = (YdRoundedImageView)findViewById(R.id.cover);

        // Since there is only the picture, always load it if it is allowed.
        if (!TextUtils.isEmpty(doc.bigImageUrl) && (NetUtil.isWifi())) {
            coverImageView.setVisibility(View.VISIBLE);
            loadImage(coverImageView, doc.bigImageUrl, 1, false);
        } else {
            coverImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the click log is then sent for any click on this
        // card, the more button included, whenever doc is set.
        super.onClick(v);

        if (doc != null) {
            ClickLogger reporter = new ClickLogger(null);
            reporter.log(doc.docId, doc.cType, doc.impId, doc.extraInfo);
            reporter.send();
        }

    }

}
