/*
 * Shows a grid of four tiles, each with a title and an image, filled from a Local58Card's
 * itemList. The constructor inflates a night or day layout. setItemData casts the card, calls
 * findViews once to look up the views and attach tile click listeners, and then calls bindItems. A
 * tap on a tile maps the tile to its list entry, opens that entry's URL in HipuWebViewActivity,
 * and sends a statistics event.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.Local58Card;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.NightModePrefs;
import unnamed.StatisticsEvent;

public class Local58CardView extends LinearLayout implements View.OnClickListener {
    public TextView itemTitle0, itemTitle1, itemTitle2, itemTitle3;
    public YdNetworkImageView itemImage0, itemImage1, itemImage2, itemImage3;
    public Local58Card card;

    public Local58CardView(Context context) {
        this(context, null);
    }

    public Local58CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Local58CardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Night mode is read only at construction, so toggling it later does not re-inflate an
     * existing view.
     */
    public final void initView(Context context) {
        if (NightModePrefs.getInstance().isNightMode()) {
            LayoutInflater.from(context).inflate(R.layout.card_58_local_night, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.card_58_local, this);
        }
    }

    /**
     * Makes findViews look up views, attach listeners and report analytics only once per instance.
     */
    public boolean viewsInitialized = false;

    public final void findViews() {
        if (viewsInitialized) return;
        viewsInitialized = true;

        itemTitle0 = (TextView) findViewById(R.id.text0);
        itemTitle1 = (TextView) findViewById(R.id.text1);
        itemTitle2 = (TextView) findViewById(R.id.text2);
        itemTitle3 = (TextView) findViewById(R.id.text3);

        itemImage0 = (YdNetworkImageView) findViewById(R.id.img0);
        itemImage1 = (YdNetworkImageView) findViewById(R.id.img1);
        itemImage2 = (YdNetworkImageView) findViewById(R.id.img2);
        itemImage3 = (YdNetworkImageView) findViewById(R.id.img3);

        // The listeners sit on the tile containers (item0 to item3), and onClick tells tiles apart
        // by these ids.
        findViewById(R.id.item0).setOnClickListener(this);
        findViewById(R.id.item1).setOnClickListener(this);
        findViewById(R.id.item2).setOnClickListener(this);
        findViewById(R.id.item3).setOnClickListener(this);

        // The "Local58Card" analytics event is sent on the first findViews, so once per view
        // instance rather than once per bind.
        AnalyticsReporter.reportEvent(getContext(), "Local58Card");
    }

    public final void bindItems() {
        // A null card is a no-op. Otherwise itemList must hold at least four entries, and a null
        // entry leaves its tile showing whatever it had before.
        if (card == null) {
            return;
        }
        Local58Card.ColumnItem item;

        item = card.itemList[0];
        if (item != null) {
            itemTitle0.setText(item.name);
            itemImage0.setImageUrl(item.imageUrl, 0, true);
        }

        item = card.itemList[1];
        if (item != null) {
            itemTitle1.setText(item.name);
            itemImage1.setImageUrl(item.imageUrl, 0, true);
        }

        item = card.itemList[2];
        if (item != null) {
            itemTitle2.setText(item.name);
            itemImage2.setImageUrl(item.imageUrl, 0, true);
        }

        item = card.itemList[3];
        if (item != null) {
            itemTitle3.setText(item.name);
            itemImage3.setImageUrl(item.imageUrl, 0, true);
        }
    }

    @Override
    public void onClick(View view) {
        // itemID runs from 1 to 4 for tiles item0 to item3, and 0 means the click came from
        // another view. For example, a tap on item2 gives itemID 3 and the URL of itemList[2].
        int itemID = 0;
        String url = null;
        switch (view.getId()) {
            case R.id.item0:
                itemID = 1;
                // card is read without a null check. The listeners are attached in findViews,
                // which setItemData calls only after assigning card.
                url = card.itemList[0] == null ? null : card.itemList[0].url;
                break;
            case R.id.item1:
                itemID = 2;
                url = card.itemList[1] == null ? null : card.itemList[1].url;
                break;
            case R.id.item2:
                itemID = 3;
                url = card.itemList[2] == null ? null : card.itemList[2].url;
                break;
            case R.id.item3:
                itemID = 4;
                url = card.itemList[3] == null ? null : card.itemList[3].url;
                break;
        }
        // Navigation and the statistics event both need a known tile whose entry exists and has a
        // non-null URL.
        if (itemID != 0 && url != null) {
            Intent webViewIntent;
            webViewIntent = new Intent(view.getContext(), HipuWebViewActivity.class);
            webViewIntent.putExtra("url", url);
            getContext().startActivity(webViewIntent);

            String impId = this.card == null ? "" : card.impId;
            // The event records the tapped URL, the user name and id from AppConfig, and the
            // card's impression id.
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(701);
            builder.page(17);
            builder.card(29);
            builder.url(url);
            builder.userName(AppConfig.getInstance().userName);
            builder.userId(AppConfig.getInstance().userId);
            builder.impId(impId);
            builder.send();
        }
    }

    /**
     * The cast throws for any other Card type. findViews must run before bindItems so the tile
     * fields are set.
     */
    public void setItemData(Card card) {
        this.card = (Local58Card) card;
        findViews();
        bindItems();
    }
}
