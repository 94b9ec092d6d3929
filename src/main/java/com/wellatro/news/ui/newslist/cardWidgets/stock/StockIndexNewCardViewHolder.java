/*
 * Is the holder version of the newer stock card and shares its layout, binding and click routing.
 * The super constructor receives a handler from StockCardActionHandler.create(), which this class
 * uses without null checks. Views are looked up and the exposure is reported in the constructor.
 * bind stores the card and fills the slots, the rank names and the toggle. A slot or container
 * click goes to the handler with a slot position, and the toggle opens the dislike-feedback menu.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.StockIdxsCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.ResultCallback;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.ResultCallback15;
import unnamed.StockCardActionHandler;
import unnamed.StockIndexBinder;

/**
 * 股市行情
 */
public class StockIndexNewCardViewHolder extends BaseItemViewHolderWithExtraData<StockIdxsCard, StockCardActionHandler> implements View.OnClickListener {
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
    public View entranceDivider;
    public View toggleButton;
    public View containerView;
    public TextView rankStockView1;
    public TextView rankStockView2;
    public TextView rankStockView3;

    public StockIndexNewCardViewHolder(ViewGroup parent) {
        // Passes the layout and a newly created StockCardActionHandler to the base class, which
        // holds it as actionHelper.
        super(parent, R.layout.stock_index_new_view, StockCardActionHandler.create());
        initViews();
    }

    /**
     * Called only from the constructor, so it runs once per holder.
     */
    public final void initViews() {
        containerView = findViewById(R.id.stock_index_container);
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
        rankStockView1 = (TextView) findViewById(R.id.rank_stock1);
        rankStockView2 = (TextView) findViewById(R.id.rank_stock2);
        rankStockView3 = (TextView) findViewById(R.id.rank_stock3);
        updateDescView = (TextView) findViewById(R.id.updateDesc);
        entranceDivider = findViewById(R.id.entrance_divider);
        toggleButton = findViewById(R.id.btnToggle);
        containerView.setOnClickListener(this);
        indexContainer1.setOnClickListener(this);
        indexContainer2.setOnClickListener(this);
        indexContainer3.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        // Reports exposure at construction time, when no card has been bound and stockCard is
        // still null.
        actionHelper.reportCardExposure(stockCard);
    }

    /**
     * A null card leaves the views unchanged. Each slot needs a non-null item to be bound, and an
     * empty slot keeps its earlier content.
     */
    public final void bindData() {
        if (stockCard == null) {
            return;
        }
        if (toggleButton != null) {
            // The feedback toggle is hidden for cards that forbid news feedback.
            toggleButton.setVisibility(stockCard.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
        }
        if (stockCard.items[0] != null) {
            StockIndexBinder.bindIndexItemColors(indexNameView1, indexValueView1, indexRateView1, indexRatioView1, stockCard.items[0]);
        }
        if (stockCard.items[1] != null) {
            StockIndexBinder.bindIndexItemColors(indexNameView2, indexValueView2, indexRateView2, indexRatioView2, stockCard.items[1]);
        }
        if (stockCard.items[2] != null) {
            StockIndexBinder.bindIndexItemColors(indexNameView3, indexValueView3, indexRateView3, indexRatioView3, stockCard.items[2]);
        }
        if (TextUtils.isEmpty(stockCard.updateDesc)) {
            updateDescView.setVisibility(View.GONE);
        } else {
            updateDescView.setVisibility(View.VISIBLE);
            updateDescView.setText(stockCard.updateDesc);
        }
        if (TextUtils.isEmpty(stockCard.fromId)) {
            entranceDivider.setVisibility(View.GONE);
        } else {
            entranceDivider.setVisibility(View.VISIBLE);
        }
        // Sets as many rank views as the array has entries, up to three; missing entries leave
        // their views as they were.
        if (stockCard.rankStocks != null) {
            String[] stocks = stockCard.rankStocks;
            if (stocks.length > 0) {
                rankStockView1.setText(stocks[0]);
            }
            if (stocks.length > 1) {
                rankStockView2.setText(stocks[1]);
            }
            if (stocks.length > 2) {
                rankStockView3.setText(stocks[2]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int position = -1;
        switch (v.getId()) {
            case R.id.index1:
                position = 0;
                break;
            case R.id.index2:
                position = 1;
                break;
            case R.id.index3:
                position = 2;
                break;
            case R.id.btnToggle:
                showMenu(toggleButton);
                return;
        }
        // Only a container click goes to onStockItemOptionalClick; any other non-toggle click goes
        // to onStockItemClick.
        if (v.getId() == R.id.stock_index_container) {
            actionHelper.onStockItemOptionalClick(stockCard, position);
        } else {
            actionHelper.onStockItemClick(stockCard, position);
        }
    }

    @Override
    public void bind(StockIdxsCard card, AdvertisementCardDelegate villageCardDelegate) {
        super.bind(card, villageCardDelegate);
        stockCard = card;
        bindData();
    }

    /**
     * The selected ConfigItem is passed, with itemView and the card, to the handler's dismissCard.
     */
    public void showMenu(View view) {
        new DislikeFeedbackProvider().showDislikeFeedback(getContext(), stockCard, view, new ResultCallback<ConfigItem>() {
            @Override
            public void onResult(ConfigItem item) {
                actionHelper.dismissCard(itemView, stockCard, item);
            }
        });
    }
}
