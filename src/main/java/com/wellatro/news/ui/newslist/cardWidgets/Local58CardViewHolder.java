/*
 * A RecyclerView holder for a grid of four tiles, each with a title and an image, filled from a
 * Local58Card's itemList. The constructor inflates a night or day layout and calls findViews,
 * which looks up the tiles, attaches click listeners and reports an analytics event. bindItem
 * stores the card and fills the tiles. A tap maps the tile to its list entry, opens the URL in
 * HipuWebViewActivity and sends a statistics event.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.Local58Card;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.NightModePrefs;
import unnamed.StatisticsEvent;

public class Local58CardViewHolder extends BaseViewHolder<Local58Card> implements View.OnClickListener {
    public Local58Card card;

    public TextView itemTitle0, itemTitle1, itemTitle2, itemTitle3;
    public YdNetworkImageView itemImage0, itemImage1, itemImage2, itemImage3;

    public Local58CardViewHolder(ViewGroup parent) {
        // The night or day layout is chosen when the holder is created, so a recycled holder keeps
        // the mode it was built in.
        super(parent, NightModePrefs.getInstance().isNightMode() ? R.layout.card_58_local_night : R.layout.card_58_local);

        // The views must be found in the constructor, because bindItems uses these fields with no
        // null checks.
        findViews();
    }

    public final void findViews() {
        itemTitle0 = (TextView) findView(R.id.text0);
        itemTitle1 = (TextView) findView(R.id.text1);
        itemTitle2 = (TextView) findView(R.id.text2);
        itemTitle3 = (TextView) findView(R.id.text3);

        itemImage0 = (YdNetworkImageView) findView(R.id.img0);
        itemImage1 = (YdNetworkImageView) findView(R.id.img1);
        itemImage2 = (YdNetworkImageView) findView(R.id.img2);
        itemImage3 = (YdNetworkImageView) findView(R.id.img3);

        findView(R.id.item0).setOnClickListener(this);
        findView(R.id.item1).setOnClickListener(this);
        findView(R.id.item2).setOnClickListener(this);
        findView(R.id.item3).setOnClickListener(this);

        // This analytics event fires once per holder creation, not once per bind, so recycled
        // holders do not report it again.
        AnalyticsReporter.reportEvent(getContext4(), "Local58Card");
    }

    public final void bindItems() {
        // A null card is a no-op. Otherwise itemList must hold at least four entries, and a null
        // entry leaves that tile with the text and image from an earlier bind.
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
        // itemID runs from 1 to 4 for tiles item0 to item3, and stays 0 for any other view. For
        // example, tapping item3 gives itemID 4 and the URL of itemList[3].
        int itemID = 0;
        String url = null;
        switch (view.getId()) {
            case R.id.item0:
                itemID = 1;
                // card must already be set by bindItem before a tap reaches this point.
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
        // Nothing happens unless the tap maps to a tile whose entry exists and has a non-null URL.
        if (itemID != 0 && url != null) {
            Intent webViewIntent;
            webViewIntent = new Intent(view.getContext(), HipuWebViewActivity.class);
            webViewIntent.putExtra("url", url);
            getContext4().startActivity(webViewIntent);

            // The event records the tapped URL, the user name and id from AppConfig, and the
            // card's impression id, or an empty string when there is no card.
            String impId = this.card == null ? "" : card.impId;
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

    @Override
    public void bindItem(Local58Card card) {
        // The card is kept for onClick, so taps always use the entries from the last bind.
        this.card = card;
        bindItems();
    }
}
