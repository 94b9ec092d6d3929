/*
 * Is the RecyclerView-holder version of the index card and shows the same layout and click
 * behaviour. The views are looked up in the constructor, before any card exists. bindItem stores
 * the card and calls bindData, which fills the slots and then logs an exposure on every bind.
 * onClick builds a Channel from the tapped slot or the card's fromId, logs a page-reference event
 * using the page id from getContext() cast to HipuBaseAppCompatActivity, and opens either the
 * preview screen or the stock channel.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.app.Activity;
import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.newslist.data.StockIdxsCard;
import com.wellatro.news.ui.newslist.data.StockIndexItem;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.ChannelLauncher;
import unnamed.ContextHolder4;
import unnamed.LogReporter;
import unnamed.StockIndexBinder;

public class StockIndexCardViewHolder extends BaseViewHolder<StockIdxsCard> implements View.OnClickListener {
    public TextView indexNameView1;
    public TextView indexNameView2;
    public TextView indexNameView3;
    public TextView indexValueView1;
    public TextView indexValueView2;
    public TextView indexValueView3;
    public TextView indexRateView1;
    public TextView indexRateView2;
    public TextView indexRateView3;
    public TextView indexRatioView1;
    public TextView indexRatioView2;
    public TextView indexRatioView3;
    public LinearLayout indexContainer1;
    public LinearLayout indexContainer2;
    public LinearLayout indexContainer3;
    public TextView updateDescView;
    public StockIdxsCard stockCard;
    public TextView entranceView;
    public View entranceDivider;

    /**
     * The super constructor inflates the layout, so findViewById works right after it and the
     * holder is ready before its first bindItem.
     */
    public StockIndexCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.stock_index_view);
        initViews();
    }

    /**
     * Runs once, from the constructor, and touches no card data because stockCard is still unset
     * at that point.
     */
    public final void initViews() {
        indexNameView1 = (TextView) findViewById(R.id.index_name1);
        indexNameView2 = (TextView) findViewById(R.id.index_name2);
        indexNameView3 = (TextView) findViewById(R.id.index_name3);
        indexValueView1 = (TextView) findViewById(R.id.index_value1);
        indexValueView2 = (TextView) findViewById(R.id.index_value2);
        indexValueView3 = (TextView) findViewById(R.id.index_value3);
        indexRateView1 = (TextView) findViewById(R.id.index_rate1);
        indexRateView2 = (TextView) findViewById(R.id.index_rate2);
        indexRateView3 = (TextView) findViewById(R.id.index_rate3);
        indexRatioView1 = (TextView) findViewById(R.id.index_ratio1);
        indexRatioView2 = (TextView) findViewById(R.id.index_ratio2);
        indexRatioView3 = (TextView) findViewById(R.id.index_ratio3);
        indexContainer1 = (LinearLayout) findViewById(R.id.index1);
        indexContainer2 = (LinearLayout) findViewById(R.id.index2);
        indexContainer3 = (LinearLayout) findViewById(R.id.index3);
        updateDescView = (TextView) findViewById(R.id.updateDesc);
        entranceView = (TextView) findViewById(R.id.optional_stock_entrance);
        entranceDivider = findViewById(R.id.entrance_divider);
        indexContainer1.setOnClickListener(this);
        indexContainer2.setOnClickListener(this);
        indexContainer3.setOnClickListener(this);
        entranceView.setOnClickListener(this);
    }

    /**
     * Reads stockCard, so it needs a bound card. It is called from the end of bindData, so each
     * bind, including a rebind of a recycled holder, logs event 3032 and "showStockIdxCard".
     */
    public final void reportExposure() {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(stockCard.impId)) {
            values.put("impid", stockCard.impId);
        }
        values.put("itemid", ((Card) stockCard).id);
        values.put("logmeta", stockCard.log_meta);
        LogReporter.logValuesEvent(3032, values);
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "showStockIdxCard");
    }

    /**
     * Has no null check, so the card must be non-null and have at least three item slots. A null
     * slot keeps the content of an earlier bind.
     */
    public final void bindData() {
        if (stockCard.items[0] != null) {
            StockIndexBinder.bindIndexItem(indexNameView1, indexValueView1, indexRateView1, indexRatioView1, indexContainer1, stockCard.items[0]);
        }
        if (stockCard.items[1] != null) {
            StockIndexBinder.bindIndexItem(indexNameView2, indexValueView2, indexRateView2, indexRatioView2, indexContainer2, stockCard.items[1]);
        }
        if (stockCard.items[2] != null) {
            StockIndexBinder.bindIndexItem(indexNameView3, indexValueView3, indexRateView3, indexRatioView3, indexContainer3, stockCard.items[2]);
        }
        if (TextUtils.isEmpty(stockCard.updateDesc)) {
            updateDescView.setVisibility(View.GONE);
        } else {
            updateDescView.setVisibility(View.VISIBLE);
            updateDescView.setText(stockCard.updateDesc);
        }
        // The entrance link and divider appear only when the card has a non-empty fromId.
        if (TextUtils.isEmpty(stockCard.fromId)) {
            entranceView.setVisibility(View.GONE);
            entranceDivider.setVisibility(View.GONE);
        } else {
            entranceView.setVisibility(View.VISIBLE);
            entranceDivider.setVisibility(View.VISIBLE);
        }
        // Logs the exposure only after the views show the new card.
        reportExposure();
    }

    @Override
    public void onClick(View v) {
        String fromId = null;
        String name = null;
        String type = null;
        switch (v.getId()) {
            case R.id.index1:
                if (stockCard.items[0] != null) {
                    StockIndexItem item = stockCard.items[0];
                    fromId = item.fromId;
                    name = item.name;
                    type = item.type;
                }
                break;
            case R.id.index2:
                if (stockCard.items[1] != null) {
                    StockIndexItem item = stockCard.items[1];
                    fromId = item.fromId;
                    name = item.name;
                    type = item.type;
                }
                break;
            case R.id.index3:
                if (stockCard.items[2] != null) {
                    StockIndexItem item = stockCard.items[2];
                    fromId = item.fromId;
                    name = item.name;
                    type = item.type;
                }
                break;
            case R.id.optional_stock_entrance:
                fromId = stockCard.fromId;
                break;
        }
        // The Channel uses fromId as both id and fromId.
        Channel channel = new Channel();
        channel.name = name;
        channel.id = fromId;
        channel.fromId = fromId;
        channel.type = type;
        if (!TextUtils.isEmpty(fromId) || !TextUtils.isEmpty(name)) {
            // An entrance click that Channel.isOptionalStockChannel accepts goes to the preview
            // screen; every other click opens the stock channel.
            if (v.getId() == R.id.optional_stock_entrance && Channel.isOptionalStockChannel(channel)) {
                if (stockCard != null) {
                    // getContext() must be a HipuBaseAppCompatActivity here, or the cast throws.
                    LogReporter.logChannelPageRefEvent(((HipuBaseAppCompatActivity) getContext()).getPageEnumId(),
                            28,
                            stockCard.pageId,
                            channel,
                            AppConfig.getInstance().groupId,
                            AppConfig.getInstance().groupFromId,
                            stockCard.impId);
                }
                // The placeholder group uses Group.FROMID_FAKE as both its id and fromId.
                Group group = new Group();
                group.fromId = group.id = Group.FROMID_FAKE;
                group.grouptype = "group_fake";
                group.name = "示例股票";
                group.type = "group";
                AppPreviewActivity.launchActivity(getContext(), group);
            } else {
                if (stockCard != null) {
                    LogReporter.logChannelPageRefEvent(((HipuBaseAppCompatActivity) getContext()).getPageEnumId(),
                            28,
                            stockCard.pageId,
                            channel,
                            AppConfig.getInstance().groupId,
                            AppConfig.getInstance().groupFromId,
                            stockCard.impId);
                }
                // The flag passed is false; getContext() must also be an Activity.
                ChannelLauncher.openStockChannel((Activity) getContext(), channel, false);
            }
        }
    }

    @Override
    public void bindItem(StockIdxsCard card) {
        stockCard = card;
        bindData();
    }
}
