/*
 * Shows a newer stock card with three colour-coded index slots, three ranked stock names, an
 * update note and a feedback toggle. Click handling and exposure go to a StockCardActionHandler
 * that is injected through setStockCardViewActionHelepr. The constructors inflate the layout
 * through ListLayoutHelper. setItemData stores the card, runs the one-time initViews (lookup,
 * listeners, exposure), then bindData. A slot or container click is passed to the handler with a
 * slot position. The toggle opens a dislike-feedback menu whose result asks the handler to dismiss
 * this card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.StockIdxsCard;

import unnamed.ConfigItem;
import unnamed.ResultCallback;
import unnamed.DislikeFeedbackProvider;
import unnamed.ListLayoutHelper;
import unnamed.ResultCallback15;
import unnamed.StockCardActionHandler;
import unnamed.StockIndexBinder;

/**
 * 股市行情
 */
public class StockIndexNewCardView extends LinearLayout implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {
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
    /**
     * May be null; each use checks for it first.
     */
    public StockCardActionHandler actionHelper;
    public View containerView;
    public TextView rankStockView1;
    public TextView rankStockView2;
    public TextView rankStockView3;

    public StockIndexNewCardView(Context context) {
        this(context, null);
    }

    public StockIndexNewCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StockIndexNewCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        ListLayoutHelper.getInstance().inflateLayout(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.stock_index_new_view;
    }

    @Override
    public void onInflated() {
        // views are looked up on the first call to setItemData
    }

    /**
     * Must be called before the first setItemData for the exposure to be reported, because
     * initViews reports it only on its single run.
     */
    public void setStockCardViewActionHelepr(StockCardActionHandler helper) {
        actionHelper = helper;
    }

    /**
     * Set on the first initViews call, so the lookup, listeners and exposure happen once per view
     * instance.
     */
    public boolean initialized = false;

    public final void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;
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
        // Skipped if no handler has been set yet, and not retried later because the initialized
        // flag blocks a second run.
        if (actionHelper != null) {
            actionHelper.reportCardExposure(stockCard);
        }
    }

    /**
     * A null card leaves the views as they are. The toggle is hidden when the card forbids news
     * feedback. The slot binder used here takes no container view.
     */
    public final void bindData() {
        if (stockCard == null) {
            return;
        }
        if (toggleButton != null) {
            toggleButton.setVisibility(stockCard.newsFeedBackFobidden ? GONE : VISIBLE);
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
        // The divider follows the card's fromId; this layout has no entrance text view.
        if (TextUtils.isEmpty(stockCard.fromId)) {
            entranceDivider.setVisibility(GONE);
        } else {
            entranceDivider.setVisibility(VISIBLE);
        }
        // Fills the rank views by the array's length. A two-element array sets views 1 and 2 and
        // leaves view 3 with its earlier text; a null array changes none of them.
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
        // A slot click gives its index, so index2 leads to onStockItemClick(card, 1). The
        // container keeps -1 and leads to onStockItemOptionalClick(card, -1).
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
            // Returns early so a toggle tap does not also report an item click.
            case R.id.btnToggle:
                showMenu(toggleButton);
                return;
        }
        if (v.getId() == R.id.stock_index_container) {
            if(actionHelper != null) {
                actionHelper.onStockItemOptionalClick(stockCard, position);
            }
        } else {
            if (actionHelper != null) {
                actionHelper.onStockItemClick(stockCard, position);
            }
        }
    }

    /**
     * The index argument is not used; the card is stored before initViews and bindData, which read
     * it.
     */
    public void setItemData(Card card, int index) {
        stockCard = (StockIdxsCard) card;
        initViews();
        bindData();
    }

    /**
     * The chosen ConfigItem is forwarded, with this view and the card, to the handler's
     * dismissCard; nothing happens if no handler is set.
     */
    public void showMenu(View view) {
        new DislikeFeedbackProvider().showDislikeFeedback(getContext(), stockCard, view, new ResultCallback<ConfigItem>() {
            @Override
            public void onResult(ConfigItem item) {
                if (actionHelper != null) {
                    actionHelper.dismissCard(StockIndexNewCardView.this, stockCard, item);
                }
            }
        });
    }
}
