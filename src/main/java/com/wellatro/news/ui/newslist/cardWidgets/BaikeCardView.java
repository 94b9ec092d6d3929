/*
 * Custom list-card view that shows a summary card: an image and summary text that both open the
 * card's url, plus a row of up to four link tabs. setItemData stores the card, looks up the child
 * views once through findViews, and then fills them in bindContent. The views must be found before
 * binding because bindContent writes to the found fields. Each clickable view carries its target
 * url as its tag, and the one shared clickListener reads that tag, opens it in HipuWebViewActivity
 * and logs the click. An impression event is logged each time the view is attached to a window.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.BaikeCard;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.List;

import unnamed.AppConfig;
import unnamed.ContextHolder4;
import unnamed.AnalyticsReporter;
import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.PageEnumProvider;

public class BaikeCardView extends YdLinearLayout implements ListLayoutHelper.LayoutInflatedListener {

    public BaikeCard card;
    /**
     * Set by the first findViews call, so later binds of a reused view skip the view lookups.
     */
    public boolean viewsFound;

    public YdNetworkImageView imageView;
    public TextView contentText;
    public View tabsLayout;
    public TextView tab1, tab2, tab3, tab4;
    public View separator2, separator3;
    /**
     * Passed as the position argument of the click log event; nothing in this class changes it.
     */
    public int position = 25;

    public BaikeCardView(Context context) {
        this(context, null);
    }

    public BaikeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation is handed to the shared ListLayoutHelper; this view implements
        // LayoutInflatedListener to supply the layout id and the onInflated callback.
        ListLayoutHelper.getInstance().inflateInto(this);
    }

    public BaikeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ListLayoutHelper.getInstance().inflateInto(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_baike;
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    public final void findViews() {
        if (viewsFound) {
            return;
        }
        viewsFound = true;
        imageView = (YdNetworkImageView) findViewById(R.id.baikeContentImage);
        contentText = (TextView) findViewById(R.id.baikeContentTxt);
        tabsLayout = findViewById(R.id.baikeTabs);
        tab1 = (TextView) findViewById(R.id.baikeTab1);
        tab2 = (TextView) findViewById(R.id.baikeTab2);
        tab3 = (TextView) findViewById(R.id.baikeTab3);
        tab4 = (TextView) findViewById(R.id.baikeTab4);
        separator2 = findViewById(R.id.baikeSep2);
        separator3 = findViewById(R.id.baikeSep3);
    }

    public final void bindContent() {
        // The image and the summary are both tagged with the card url, so a click on either opens
        // the article through clickListener.
        imageView.setImageUrl(((Card) card).image, 4, true);
        imageView.setTag(((Card) card).url);
        imageView.setOnClickListener(clickListener);
        contentText.setText(card.mSummary);
        contentText.setTag(((Card) card).url);
        contentText.setOnClickListener(clickListener);
        List<BaikeCard.BaikeLinksItem> linkItems = card.mLinksItem;
        // Tabs appear only with two or more link items; null or fewer than two hides the whole tab
        // row, and items past the fourth are not shown. Example: three items show tab1 to tab3
        // with separator2, and hide tab4 and separator3.
        if (linkItems != null && linkItems.size() >= 2) {
            tabsLayout.setVisibility(VISIBLE);
            tab1.setText(card.mLinksItem.get(0).getText());
            tab1.setTag(card.mLinksItem.get(0).getUrl());
            tab1.setOnClickListener(clickListener);
            tab2.setText(card.mLinksItem.get(1).getText());
            tab2.setTag(card.mLinksItem.get(1).getUrl());
            tab2.setOnClickListener(clickListener);
            if (card.mLinksItem.size() == 2) {
                tab3.setVisibility(GONE);
                tab4.setVisibility(GONE);
                separator2.setVisibility(GONE);
                separator3.setVisibility(GONE);
            } else {
                tab3.setVisibility(VISIBLE);
                separator2.setVisibility(VISIBLE);
                tab3.setText(card.mLinksItem.get(2).getText());
                tab3.setTag(card.mLinksItem.get(2).getUrl());
                tab3.setOnClickListener(clickListener);
                if (card.mLinksItem.size() == 3) {
                    tab4.setVisibility(GONE);
                    separator3.setVisibility(GONE);
                } else {
                    tab4.setVisibility(VISIBLE);
                    separator3.setVisibility(VISIBLE);
                    tab4.setText(card.mLinksItem.get(3).getText());
                    tab4.setTag(card.mLinksItem.get(3).getUrl());
                    tab4.setOnClickListener(clickListener);
                }
            }
            // The card root gets the same listener only in this branch, and clickListener acts on
            // it only if its tag is already a String.
            findViewById(R.id.channel_news_normal_item).setOnClickListener(clickListener);
        } else {
            tabsLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        // logmeta and impid are added only when non-empty, itemid always. The card must already be
        // set by setItemData, since it is read without a null check.
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(card.log_meta)) {
            values.put("logmeta", card.log_meta);
        }
        if (!TextUtils.isEmpty(card.impId)) {
            values.put("impid", card.impId);
        }
        values.put("itemid", ((Card) card).id);
        LogReporter.logValuesEvent(3026, values);
        super.onAttachedToWindow();
    }

    public void setItemData(Card card) {
        // The cast throws ClassCastException for any Card that is not a BaikeCard.
        this.card = (BaikeCard) card;
        findViews();
        bindContent();
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof String) {
                String url = (String) v.getTag();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // A lower-cased copy of the url is used only for the scheme check.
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
                    // The activity is started from the ContextHolder4 context rather than from v;
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed when that context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ContextHolder4.getCurrentContext().startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    // If no activity can handle the intent, the click returns before any logging.
                    return;
                }
                Context context = v.getContext();
                if (context != null && context instanceof HipuBaseAppCompatActivity) {
                    // The page id is read only for HipuBaseAppCompatActivity contexts, and the
                    // cast to PageEnumProvider needs that context to implement it.
                    int pageEnumId = ((PageEnumProvider) context).getPageEnumId();
                    LogReporter.logCardUrlEvent(pageEnumId, position, card, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId, "");
                }
                // Reported after every successful start, whether or not the page-level log above
                // ran.
                AnalyticsReporter.reportEvent(getContext(), "clickBaike");
            }
        }
    };
}
