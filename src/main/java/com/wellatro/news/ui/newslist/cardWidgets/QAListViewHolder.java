/*
 * Holder form of the question-and-answer list item: it shows a title, an optional source and an
 * answer count. The constructor looks up the child views once. bindItem stores the item, picks a
 * type code from its card type, fills the views and attaches the click listener. onClick opens the
 * item URL in a web view activity and then sends a card URL event, an analytics event and a values
 * event.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.QACardItem;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.ContextHolder4;
import unnamed.FontSizeManager;
import unnamed.LogReporter;

/**
 * "qalist" card type
 */
public class QAListViewHolder extends BaseViewHolder<QACardItem> implements View.OnClickListener {

    public TextView titleView;
    public TextView sourceView;
    public TextView extraView;
    public QACardItem item;
    /**
     * Set on each bind from cType; a card type that matches none of the three branches leaves the
     * current value in place.
     */
    public int typeCode = 32;

    public QAListViewHolder(ViewGroup parentView) {
        super(parentView, R.layout.card_news_item_qa_item);
        titleView = (TextView) findView(R.id.title);
        sourceView = (TextView) findView(R.id.source);
        extraView = (TextView) findView(R.id.extra);

        findView(R.id.divider);
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        intent.putExtra("url", item.url);
        intent.putExtra("docid", item.id);
        intent.putExtra("logmeta", item.log_meta);
        intent.putExtra("impid", item.impId);
        context.startActivity(intent);

        context = v.getContext();
        // Only a HipuBaseAppCompatActivity host gets the card URL event, with the page id taken
        // from that activity.
        if ((context != null) && (context instanceof HipuBaseAppCompatActivity)) {
            LogReporter.logCardUrlEvent(((HipuBaseAppCompatActivity) context).getPageEnumId(),
                    typeCode, item, AppConfig.getInstance().channelId,
                    AppConfig.getInstance().channelName, "");
        }
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "qaCardItem");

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

    @Override
    public void bindItem(QACardItem data) {
        // A null item leaves the previous item and the views unchanged.
        if (data == null) {
            return;
        }
        this.item = data;

        // Maps "qalist" to 32, "qa" to 33 and "knowledge" to 45.
        if ("qalist".equals(this.item.cType)) {
            typeCode = 32;
        } else if ("qa".equals(this.item.cType)) {
            typeCode = 33;
        } else if ("knowledge".equals(this.item.cType)) {
            typeCode = 45;
        }

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getTextSize());
        titleView.setText(this.item.title);

        if (TextUtils.isEmpty(this.item.source)) {
            sourceView.setVisibility(View.GONE);
        } else {
            sourceView.setVisibility(View.VISIBLE);
            sourceView.setText(this.item.source);
        }

        // A count below 1 hides the extra line; otherwise the count is shown followed by a fixed
        // suffix.
        if (this.item.count < 1) {
            extraView.setVisibility(View.GONE);
        } else {
            extraView.setVisibility(View.VISIBLE);
            extraView.setText(this.item.count + "个回答");
        }

        // The listener is attached after a non-null item is stored, so onClick has an item to
        // read.
        itemView.setOnClickListener(this);
    }
}
