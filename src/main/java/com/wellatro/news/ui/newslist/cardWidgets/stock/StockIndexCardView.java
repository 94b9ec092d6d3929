/*
 * Shows a stock-market card with up to three index slots, an update note and an entrance link, all
 * taken from a StockIdxsCard. The constructors inflate the layout through ListLayoutHelper, but
 * the child views are not looked up then. setItemData stores the card, then initViews looks up the
 * views once per instance, wires the click listeners and logs an exposure, and then bindData fills
 * the slots. A click builds a Channel from the tapped slot or from the card's fromId and logs a
 * page-reference event. It then either opens AppPreviewActivity with a placeholder group or opens
 * the stock channel.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.newslist.data.StockIdxsCard;
import com.wellatro.news.ui.newslist.data.StockIndexItem;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.ChannelLauncher;
import unnamed.ContextHolder4;
import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.PageEnumProvider;
import unnamed.StockIndexBinder;

/**
 * 股市行情大盘指数
 */
public class StockIndexCardView extends LinearLayout implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener{
    /**
     * Kept from construction; onClick casts it to both PageEnumProvider and Activity, so a context
     * that is not both would throw there.
     */
    public Context context;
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

    public StockIndexCardView(Context context) {
        this(context, null);
    }

    public StockIndexCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StockIndexCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both constructors that take attributes reach this, and the one-argument constructor
     * delegates to them. Inflation uses the layout id from getLayoutResId, with this view as the
     * inflated listener.
     */
    public final void init(Context context) {
        this.context = context;
        ListLayoutHelper.getInstance().inflateLayout(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.stock_index_view;
    }

    @Override
    public void onInflated() {
        // views are looked up on the first call to setItemData
    }


    /**
     * Set on the first initViews call and never cleared, so view lookup, listener wiring and
     * exposure logging run once per view instance. Later cards bound to the same view are not
     * logged again.
     */
    public boolean initialized = false;

    /**
     * Must run after stockCard is assigned, because the exposure step reads stockCard.impId and
     * id; setItemData keeps that order.
     */
    public final void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;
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
        // impid is added only when non-empty, while itemid and logmeta are always put. The values
        // are then logged under event code 3032 and mirrored as the "showStockIdxCard" analytics
        // event.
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
     * Expects items to have at least three entries, since index 2 is read directly. A null slot is
     * skipped, not cleared, so it keeps whatever an earlier card put there.
     */
    public final void bindData() {
        if (stockCard == null) {
            return;
        }
        if (stockCard.items[0] != null) {
            StockIndexBinder.bindIndexItem(indexNameView1, indexValueView1, indexRateView1, indexRatioView1, indexContainer1, stockCard.items[0]);
        }
        if (stockCard.items[1] != null) {
            StockIndexBinder.bindIndexItem(indexNameView2, indexValueView2, indexRateView2, indexRatioView2, indexContainer2, stockCard.items[1]);
        }
        if (stockCard.items[2] != null) {
            StockIndexBinder.bindIndexItem(indexNameView3, indexValueView3, indexRateView3, indexRatioView3, indexContainer3, stockCard.items[2]);
        }
        // The update note is hidden for a null or empty string and shown with its text otherwise.
        if (TextUtils.isEmpty(stockCard.updateDesc)) {
            updateDescView.setVisibility(View.GONE);
        } else {
            updateDescView.setVisibility(View.VISIBLE);
            updateDescView.setText(stockCard.updateDesc);
        }
        // The entrance link and its divider are shown or hidden together, depending only on
        // whether the card has a fromId.
        if (TextUtils.isEmpty(stockCard.fromId)) {
            entranceView.setVisibility(View.GONE);
            entranceDivider.setVisibility(GONE);
        } else {
            entranceView.setVisibility(View.VISIBLE);
            entranceDivider.setVisibility(VISIBLE);
        }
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
        // The Channel's id and fromId both carry the same fromId value.
        Channel channel = new Channel();
        channel.name = name;
        channel.id = fromId;
        channel.fromId = fromId;
        channel.type = type;
        // Acts when at least one of fromId or name is non-empty; otherwise the click does nothing.
        if (!TextUtils.isEmpty(fromId) || !TextUtils.isEmpty(name)) {
            // Only an entrance click whose channel passes Channel.isOptionalStockChannel goes to
            // the preview screen. Index clicks, and entrance clicks that fail the check, take the
            // else branch.
            if (v.getId() == R.id.optional_stock_entrance && Channel.isOptionalStockChannel(channel)) {
                if (stockCard != null) {
                    LogReporter.logChannelPageRefEvent(((PageEnumProvider) context).getPageEnumId(),
                            28,
                            stockCard.pageId,
                            channel,
                            AppConfig.getInstance().groupId,
                            AppConfig.getInstance().groupFromId,
                            stockCard.impId);
                }
                // Builds a placeholder group that uses Group.FROMID_FAKE as both id and fromId,
                // and passes it to AppPreviewActivity.
                Group group = new Group();
                group.fromId = group.id = Group.FROMID_FAKE;
                group.grouptype = "group_fake";
                group.name = "示例股票";
                group.type = "group";
                AppPreviewActivity.launchActivity(context, group);
            } else {
                if (stockCard != null) {
                    LogReporter.logChannelPageRefEvent(((PageEnumProvider) context).getPageEnumId(),
                            28,
                            stockCard.pageId,
                            channel,
                            AppConfig.getInstance().groupId,
                            AppConfig.getInstance().groupFromId,
                            stockCard.impId);
                }
                // Requires the context to be an Activity; the cast throws otherwise.
                ChannelLauncher.openStockChannel((Activity) context, channel, false);
            }
        }
    }

    /**
     * Assigns the card before initViews and bindData, because both read stockCard.
     */
    public void setItemData(Card card) {
        stockCard = (StockIdxsCard) card;
        initViews();
        bindData();
    }
}
