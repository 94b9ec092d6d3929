/*
 * Text-only card with no cover image: the constructors inflate a night or day layout into the
 * card, all binding is done by the base class, and each click goes through the base handling and
 * is then logged with ClickLogger.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.HipuApplication;

import unnamed.ClickLogger;

/**
 * 无图卡片(无缩略图)
 */
public class NewsNoImageCardView extends NewsBaseCardView {
    private static final String TAG = NewsBigImageCardView.class.getSimpleName();

    public NewsNoImageCardView(Context context) {
        this(context, null);
    }

    public NewsNoImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NewsNoImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    /**
     * nightMode is read again here so the layout choice matches the application's current mode.
     */
    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        nightMode = HipuApplication.getInstance().nightMode;
        if (nightMode)
            inflater.inflate(2130903178, this);
        else
            inflater.inflate(2130903177, this);
        setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Adds nothing to the base lookups; the layout's own views are found there.
        super.initViews();
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first; the click log follows whenever doc is set, whichever child
        // view was tapped.
        super.onClick(v);

        if (doc != null) {
            ClickLogger reporter = new ClickLogger(null);
            reporter.log(doc.docId, doc.cType, doc.impId, doc.extraInfo);
            reporter.send();
        }
    }

}
