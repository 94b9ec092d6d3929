/*
 * Binds a theme card: a title that tracks read state, an optional featured-comment summary, up to
 * three thumbnails, a bottom panel with actions, and the feedback toggle. Each bind also sends an
 * impression event. A tap on the toggle goes to the base handler and logs one event; any other tap
 * on the card marks the title read, opens the topic page and logs another. A thumbnail tap also
 * opens the topic. All of this reads the inherited item field without a null check.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboMultiPicItemView;
import com.wellatro.news.ui.newslist.data.ThemeCard;
import com.wellatro.news.widget.WeiboPicContainer;

import java.util.List;

import unnamed.CardActionHelper;
import unnamed.CardItemView;
import unnamed.StatisticsEvent;

public class ThemeViewHolder extends NewsBaseViewHolder<ThemeCard, CardActionHelper<ThemeCard>> {
    public final ReadStateTitleView titleView;
    public final TextView summaryView;
    public final WeiboPicContainer picContainer;
    public final CardItemView<ThemeCard> bottomPanel;

    public ThemeViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_theme, new CardActionHelper<>());

        titleView = (ReadStateTitleView) findViewById(R.id.news_title);
        summaryView = (TextView) findViewById(R.id.txt_card_theme_summary);
        picContainer = (WeiboPicContainer) findViewById(R.id.container_card_theme_pic);
        // Unchecked cast to the generic type; whatever view has this id must be a CardItemView.
        bottomPanel = (CardItemView<ThemeCard>) findViewById(R.id.bottom_panel);

        // Root taps go to onClick below, which sorts them by view id.
        itemView.setOnClickListener(this);

        picContainer.setOnChildClickListener(new YdPicContainerBackUp.OnChildClickListener<String, WeiboMultiPicItemView>() {
            @Override
            public void onChildClick(Context context, WeiboMultiPicItemView childView, int dataIndex, List<String> data) {
                openTopic();
            }
        });
    }

    @Override
    public void bindExtras() {
        super.bindExtras();

        titleView.setCard(item);

        bottomPanel.bindCard(item, true);
        bottomPanel.bindActions(actionHelper, actionHelper);

        // The summary shows only when a comment exists and its text is non-empty; otherwise it is
        // GONE, so a recycled holder does not keep old text.
        if (item.amazingComment != null && !TextUtils.isEmpty(item.amazingComment.amazing_comment_content)) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(item.amazingComment.amazing_comment_content);
        } else {
            summaryView.setVisibility(View.GONE);
        }

        // With five image URLs, thumbnails becomes the first three, while totalImageCount is still
        // 5, so the container receives both the visible list and the real total.
        if (item.amazingComment != null && item.amazingComment.image_urls != null && !item.amazingComment.image_urls.isEmpty()) {
            List<String> thumbnails = item.amazingComment.imageToList();
            int totalSize = thumbnails.size();
            // Show at most three thumbnails, but report the full count
            if (totalSize > 3) {
                thumbnails = thumbnails.subList(0, 3);
            }

            Bundle bundle = new Bundle();
            bundle.putInt("totalImageCount", totalSize);
            picContainer.setExtraInfo(bundle);

            picContainer.setData(thumbnails);
            picContainer.setVisibility(View.VISIBLE);
        } else {
            picContainer.setVisibility(View.GONE);
        }

        // Sent on every bind, so a card that is bound again is logged again.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(0);
        builder.card(1014);
        builder.docId(item.id);
        builder.impId(item.impId);
        builder.send(true);

        // The toggle may be absent from the layout, hence the null check; it is hidden when
        // feedback is forbidden for the card.
        View toggleView = findViewById(R.id.btnToggle);
        if (toggleView != null) {
            toggleView.setVisibility(item.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
        }
    }


    public final void openTopic() {
        // Both id and url are required. The id is appended with "?", so url "a/t" and id "42" give
        // "a/t?wellatro_docid=42".
        if (!TextUtils.isEmpty(item.id) && !TextUtils.isEmpty(item.url)) {
            String url = item.url + "?wellatro_docid=" + item.id;
            TopicWebActivity.launch(getContext(), url);
        }
    }

    @Override
    public void onClick(View v) {
        // The toggle keeps the base class behaviour and only adds its own event.
        if (v.getId() == R.id.btnToggle) {
            super.onClick(v);

            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3054);
            builder.page(17);
            builder.card(1014);
            builder.docId(item.id);
            builder.impId(item.impId);
            builder.send();
        } else {
            // The title is marked read before openTopic, so it changes even when a missing id or
            // url means no page opens.
            titleView.setRead(true);

            openTopic();

            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
            builder.page(17);
            builder.card(1014);
            builder.docId(item.id);
            builder.impId(item.impId);
            builder.send();
        }
    }
}
