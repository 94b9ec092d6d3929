/*
 * Recycler view holder for the same summary card that BaikeCardView shows, using the same
 * card_baike layout. The constructor looks up every child once. bindItem fills the image, the
 * summary and up to four link tabs, tagging each clickable view with its url. onClick, shared by
 * all of them, opens the tagged url in HipuWebViewActivity and logs the click, and onAttach logs
 * an impression. bindItem must run before onAttach or any click, since both read the card field
 * without a null check.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.BaikeCard;
import com.wellatro.terra.BaseViewHolder;

import java.util.List;

import unnamed.AppConfig;
import unnamed.LogReporter;
import unnamed.ContextHolder4;
import unnamed.PageEnumProvider;
import unnamed.AnalyticsReporter;

public class BaikeViewHolder extends BaseViewHolder<BaikeCard> implements View.OnClickListener {
    public final YdNetworkImageView contentImage;
    public final TextView contentText;
    public final View tabsLayout;
    public final TextView tab1;
    public final TextView tab2;
    public final TextView tab3;
    public final TextView tab4;
    public final View separator2;
    public final View separator3;
    /**
     * Set by bindItem and read by onAttach and onClick.
     */
    public BaikeCard card;

    public BaikeViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_baike);
        contentImage = (YdNetworkImageView) findView(R.id.baikeContentImage);
        contentText = (TextView) findView(R.id.baikeContentTxt);
        tabsLayout = findView(R.id.baikeTabs);
        tab1 = (TextView) findView(R.id.baikeTab1);
        tab2 = (TextView) findView(R.id.baikeTab2);
        tab3 = (TextView) findView(R.id.baikeTab3);
        tab4 = (TextView) findView(R.id.baikeTab4);
        separator2 = findView(R.id.baikeSep2);
        separator3 = findView(R.id.baikeSep3);
    }

    @Override
    public void onAttach() {
        // The impression event gets logmeta and impid only when they are non-empty, and itemid
        // always.
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(card.log_meta)) {
            values.put("logmeta", card.log_meta);
        }
        if (!TextUtils.isEmpty(card.impId)) {
            values.put("impid", card.impId);
        }
        values.put("itemid", ((Card) card).id);
        LogReporter.logValuesEvent(3026, values);
    }

    @Override
    public void bindItem(BaikeCard data) {
        this.card = data;
        contentImage.setImageUrl(((Card) card).image, 4, true);
        // The image and the summary both carry the card url as their tag, so onClick opens the
        // article for either.
        contentImage.setTag(((Card) card).url);
        contentImage.setOnClickListener(this);
        contentText.setText(card.mSummary);
        contentText.setTag(((Card) card).url);
        contentText.setOnClickListener(this);
        List<BaikeCard.BaikeLinksItem> linkItems = card.mLinksItem;
        // No link items, or fewer than two, hides the whole tab row; more than four shows only the
        // first four. Example: four items show all four tabs and both separators.
        if (linkItems != null && linkItems.size() >= 2) {
            tabsLayout.setVisibility(View.VISIBLE);
            tab1.setText(card.mLinksItem.get(0).getText());
            tab1.setTag(card.mLinksItem.get(0).getUrl());
            tab1.setOnClickListener(this);
            tab2.setText(card.mLinksItem.get(1).getText());
            tab2.setTag(card.mLinksItem.get(1).getUrl());
            tab2.setOnClickListener(this);
            if (card.mLinksItem.size() == 2) {
                tab3.setVisibility(View.GONE);
                tab4.setVisibility(View.GONE);
                separator2.setVisibility(View.GONE);
                separator3.setVisibility(View.GONE);
            } else {
                tab3.setVisibility(View.VISIBLE);
                separator2.setVisibility(View.VISIBLE);
                tab3.setText(card.mLinksItem.get(2).getText());
                tab3.setTag(card.mLinksItem.get(2).getUrl());
                tab3.setOnClickListener(this);
                if (card.mLinksItem.size() == 3) {
                    tab4.setVisibility(View.GONE);
                    separator3.setVisibility(View.GONE);
                } else {
                    tab4.setVisibility(View.VISIBLE);
                    separator3.setVisibility(View.VISIBLE);
                    tab4.setText(card.mLinksItem.get(3).getText());
                    tab4.setTag(card.mLinksItem.get(3).getUrl());
                    tab4.setOnClickListener(this);
                }
            }
            // The item root gets this listener only when tabs are shown, and onClick acts on it
            // only if its tag is already a String.
            findView(R.id.channel_news_normal_item).setOnClickListener(this);
        } else {
            tabsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof String) {
            String url = (String) v.getTag();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            String lowerUrl = url.toLowerCase();
            // Links without a scheme are opened as http
            if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://")) {
                url = "http://" + url;
            }
            try {
                Intent intent = new Intent(ContextHolder4.getCurrentContext(), HipuWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("impid", card.impId);
                intent.putExtra("logmeta", card.log_meta);
                // NEW_TASK lets the start succeed when the ContextHolder4 context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ContextHolder4.getCurrentContext().startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                // With no activity to handle the intent, the click returns before any logging.
                return;
            }
            Context context = v.getContext();
            if (context != null && context instanceof HipuBaseAppCompatActivity) {
                int pageEnumId = ((PageEnumProvider) context).getPageEnumId();
                // The card's cardLogId is passed in the argument where BaikeCardView passes its
                // position field.
                Card logCard = card;
                LogReporter.logCardUrlEvent(pageEnumId, logCard.cardLogId, logCard, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId, "");
            }
            // Reported after every successful start, whether or not the page log ran.
            AnalyticsReporter.reportEvent(getContext(), "clickBaike");
        }
    }
}
