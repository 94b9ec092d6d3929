/*
 * Custom layout view for a question-and-answer list item. It shows a title, an optional source and
 * an answer count, and on tap opens the item URL in a web view activity, then logs the tap.
 * setItemData casts the card, picks a numeric type code from the card type, looks up the child
 * views once and binds the data. Each constructor registers the view with the shared layout
 * helper, which later calls onInflated to apply edge padding.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.QACardItem;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.PageEnumProvider;

/**
 * "qalist" card type
 */
public class QAListCardView extends YdLinearLayout implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {

    public TextView titleView;
    public TextView sourceView;
    public TextView extraView;
    public QACardItem item;
    /**
     * Guards initViews, so the view lookups run only once per instance.
     */
    public boolean initialized;
    /**
     * Default code; it stays 32 until setItemData matches one of the three known card types.
     */
    public int typeCode = 32;

    public QAListCardView(Context context) {
        // Delegates to the two-argument constructor, so registration happens once.
        this(context, null);
    }

    public QAListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener(context);
    }

    public QAListCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerListener(context);
    }

    public final void registerListener(Context context) {
        ListLayoutHelper.getInstance().addInflatedListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_news_item_qa_item;
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    public final void initViews() {
        if (initialized) return;
        initialized = true;
        titleView = (TextView) findViewById(R.id.title);
        sourceView = (TextView) findViewById(R.id.source);
        extraView = (TextView) findViewById(R.id.extra);

        findViewById(R.id.divider);
    }

    public final void bindData() {
        // Nothing is bound until setItemData has supplied an item.
        if (item == null) return;

        // The title size is read in sp from the shared font size setting on every bind.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getTextSize());
        titleView.setText(item.title);

        if (TextUtils.isEmpty(item.source)) {
            sourceView.setVisibility(GONE);
        } else {
            sourceView.setVisibility(VISIBLE);
            sourceView.setText(item.source);
        }

        // A count below 1 hides the extra line; a count of 3, for example, shows "3个回答".
        if (item.count < 1) {
            extraView.setVisibility(GONE);
        } else {
            extraView.setVisibility(VISIBLE);
            extraView.setText(item.count + "个回答");
        }

        // The listener is only attached once a non-null item is bound, so onClick can read item.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Opens the item first and logs afterwards.
        Context context = getContext();
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        intent.putExtra("url", item.url);
        intent.putExtra("docid", item.id);
        intent.putExtra("logmeta", item.log_meta);
        intent.putExtra("impid", item.impId);
        context.startActivity(intent);

        context = v.getContext();
        // The card URL event is logged only when the view sits inside a HipuBaseAppCompatActivity,
        // and the page id is taken from that activity.
        if ((context != null) && (context instanceof HipuBaseAppCompatActivity)) {
            LogReporter.logCardUrlEvent(((PageEnumProvider) context).getPageEnumId(),
                    typeCode, item, AppConfig.getInstance().channelId,
                    AppConfig.getInstance().channelName, "");
        }

        AnalyticsReporter.reportEvent(getContext(), "qaCardItem");

        // The same values pattern as the other cards: docid and itemid always hold the item id,
        // and impid and logmeta are only added when non-empty.
        ContentValues cv = new ContentValues();
        cv.put("docid", item.id);
        if (!TextUtils.isEmpty(item.impId)) {
            cv.put("impid", item.impId);
        }
        cv.put("itemid", item.id);
        if (!TextUtils.isEmpty(item.log_meta)) {
            cv.put("logmeta", item.log_meta);
        }
        LogReporter.logValuesEvent(3038, cv);
    }

    public void setItemData(Card card) {
        // The card must be a QACardItem, or the cast throws.
        item = (QACardItem) card;
        // Maps "qalist" to 32, "qa" to 33 and "knowledge" to 45; any other type keeps the current
        // code.
        if ("qalist".equals(card.cType)) {
            typeCode = 32;
        } else if ("qa".equals(card.cType)) {
            typeCode = 33;
        } else if ("knowledge".equals(card.cType)) {
            typeCode = 45;
        }

        initViews();
        bindData();
    }
}
