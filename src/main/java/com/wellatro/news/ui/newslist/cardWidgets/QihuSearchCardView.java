/*
 * Shows a search result card: the query keyword, up to three external result entries, each with a
 * title, a summary and a display URL, and an optional more-results link. setItemData stores the
 * card, initViews looks up the entry views and hides them, and setData fills the entries, the more
 * link and the keyword. Each entry tap and the more tap send a statistics event carrying the
 * card's impression id, then open the URL in the web view activity.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.QiHuSearchCard;
import com.wellatro.news.ui.newslist.data.QiHuSearchCard.ExternalContentSearchCard;

import java.util.List;

import unnamed.ListLayoutHelper;
import unnamed.HtmlTextUtil;
import unnamed.StatisticsEvent;

public class QihuSearchCardView extends NewsBaseCardView implements ListLayoutHelper.LayoutInflatedListener {

    /**
     * The three entry slots are filled in order from the card's result list.
     */
    public View externalView1;
    public View externalView2;
    public View externalView3;
    public View titleLine;
    public QiHuSearchCard searchCard;
    public View moreResultView;

    public QihuSearchCardView(Context context) {
        super(context);
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_qihu_search;
    }

    @Override
    public void initViews() {
        // Returns at once when the base class flag viewsInitialized is set.
        if (viewsInitialized) return;
        externalView1 = findViewById(R.id.external_1);
        // Each entry starts hidden; setDataSet decides which ones to show.
        externalView1.setVisibility(View.GONE);
        externalView2 = findViewById(R.id.external_2);
        externalView2.setVisibility(View.GONE);
        externalView3 = findViewById(R.id.external_3);
        externalView3.setVisibility(View.GONE);
        titleLine = findViewById(R.id.title_line);
        moreResultView = findViewById(R.id.more_result);
        moreResultView.setVisibility(View.GONE);
        ContentValues cv = new ContentValues();
        if (!TextUtils.isEmpty(searchCard.log_meta)) {
            cv.put("logmeta", searchCard.log_meta);
        }
        if (!TextUtils.isEmpty(searchCard.impId)) {
            cv.put("impid", searchCard.impId);
        }
        cv.put("itemid", searchCard.id);
        findViewById(R.id.external_title);
    }

    public void setItemData(Card card) {
        // searchCard must be assigned before initViews, which reads its log_meta, impId and id.
        searchCard = (QiHuSearchCard) card;
        initViews();
        setData(searchCard);
    }

    private void setData(final QiHuSearchCard searchCard) {
        // Entries are filled first, then the more link and the keyword.
        setDataSet(searchCard.cards);
        // The more link is shown only for a non-empty moreUrl; otherwise it is hidden and keeps
        // any listener set by an earlier bind.
        if (!TextUtils.isEmpty(searchCard.moreUrl)) {
            moreResultView.setVisibility(View.VISIBLE);
            moreResultView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The impression id is read from the field at tap time, falling back to an
                    // empty string, while the URL comes from the card passed to setData.
                    String impId = QihuSearchCardView.this.searchCard != null ? QihuSearchCardView.this.searchCard.impId : "";
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(701);
                    builder.setPageType(38);
                    builder.setCardType(26);
                    builder.setUrl(searchCard.moreUrl);
                    // Only the more link sets the "more" action; entry taps send the event without
                    // an action.
                    builder.setAction("more");
                    builder.setImpId(impId);
                    builder.send();

                    HipuWebViewActivity.WebViewIntentBuilder intentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(QihuSearchCardView.this.getContext());
                    intentBuilder.setUrl(searchCard.moreUrl);
                    HipuWebViewActivity.launch(intentBuilder);
                }
            });

        } else {
            moreResultView.setVisibility(View.GONE);
        }

        // The keyword view is looked up on each bind and set to the card's query.
        TextView keyword = (TextView) findViewById(R.id.keyword);
        keyword.setText(searchCard.query);
    }

    private void setDataSet(List<ExternalContentSearchCard> cards) {
        // The impression id is read once and captured by each entry listener, so taps report the
        // id of the card shown at bind time.
        final String impId = searchCard != null ? searchCard.impId : "";
        // An empty list hides the first entry together with the title line.
        if (cards.isEmpty()) {
            externalView1.setVisibility(View.GONE);
            titleLine.setVisibility(View.GONE);
        } else {
            externalView1.setVisibility(View.VISIBLE);
            titleLine.setVisibility(View.VISIBLE);
            // Slot i shows cards.get(i) when the list is longer than i. Example: two results show
            // slots 1 and 2 and hide slot 3; results past the third are never shown.
            final ExternalContentSearchCard data = cards.get(0);
            TextView titleTV = (TextView) externalView1.findViewById(R.id.title_1);
            // Title and summary are parsed as HTML, while showUrl is set as plain text.
            titleTV.setText(HtmlTextUtil.fromHtml(data.title));
            TextView contentTV = (TextView) externalView1.findViewById(R.id.content_1);
            contentTV.setText(HtmlTextUtil.fromHtml(data.summary));
            TextView sourceTV = (TextView) externalView1.findViewById(R.id.source_1);
            sourceTV.setText(data.showUrl);

            externalView1.setOnClickListener(createOnClickListener(data, impId));
        }

        if (cards.size() > 1) {
            externalView2.setVisibility(View.VISIBLE);
            final ExternalContentSearchCard data = cards.get(1);
            TextView titleTV = (TextView) externalView2.findViewById(R.id.title_2);
            titleTV.setText(HtmlTextUtil.fromHtml(data.title));
            TextView contentTV = (TextView) externalView2.findViewById(R.id.content_2);
            contentTV.setText(HtmlTextUtil.fromHtml(data.summary));
            TextView sourceTV = (TextView) externalView2.findViewById(R.id.source_2);
            sourceTV.setText(data.showUrl);

            externalView2.setOnClickListener(createOnClickListener(data, impId));
        } else {
            externalView2.setVisibility(View.GONE);
        }
        if (cards.size() > 2) {
            externalView3.setVisibility(View.VISIBLE);
            final ExternalContentSearchCard data = cards.get(2);
            TextView titleTV = (TextView) externalView3.findViewById(R.id.title_3);
            titleTV.setText(HtmlTextUtil.fromHtml(data.title));
            TextView contentTV = (TextView) externalView3.findViewById(R.id.content_3);
            contentTV.setText(HtmlTextUtil.fromHtml(data.summary));
            TextView sourceTV = (TextView) externalView3.findViewById(R.id.source_3);
            sourceTV.setText(data.showUrl);

            externalView3.setOnClickListener(createOnClickListener(data, impId));
        } else {
            externalView3.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a separate listener for each entry, capturing that entry and the impression id, so
     * every slot opens its own result URL.
     */
    private OnClickListener createOnClickListener(final ExternalContentSearchCard data, final String itemImpId) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(701);
                builder.setPageType(38);
                builder.setCardType(26);
                builder.setUrl(data.url);
                builder.setImpId(itemImpId);
                builder.send();
                HipuWebViewActivity.WebViewIntentBuilder intentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(QihuSearchCardView.this.getContext());
                intentBuilder.setUrl(data.url);
                HipuWebViewActivity.launch(intentBuilder);
            }
        };
    }


}
