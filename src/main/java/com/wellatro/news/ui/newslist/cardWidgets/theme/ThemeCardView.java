/*
 * Shows a theme card in the news feed: a highlighted comment, up to three of its images, and a
 * feedback toggle. bindData fills these from B when B is a ThemeCard and sends an impression event
 * on every bind. Tapping the card or any image opens the theme's web page with the document id
 * appended. Tapping the toggle goes to the base class handler instead. Both kinds of click send
 * their own statistics event.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboMultiPicItemView;
import com.wellatro.news.ui.newslist.data.ThemeCard;
import com.wellatro.news.widget.WeiboPicContainer;

import java.util.List;

import unnamed.ListLayoutHelper;
import unnamed.StatisticsEvent;

public class ThemeCardView extends NewsBaseCardView  implements ListLayoutHelper.LayoutInflatedListener {

    public TextView summaryView;

    public WeiboPicContainer picContainer;

    public ThemeCardView(Context context) {
        super(context);
    }

    public ThemeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onInflated() {
        // Edge padding is applied once the layout has been inflated by the shared helper.
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.card_theme;
    }


    @Override
    public void initViews() {
        super.initViews();

        summaryView = (TextView) findViewById(R.id.txt_card_theme_summary);
        picContainer = (WeiboPicContainer) findViewById(R.id.container_card_theme_pic);
        // The card itself is the click listener, and onClick decides what to do from the id of the
        // clicked view.
        setOnClickListener(this);
        // Tapping any image opens the topic page. The tapped position and the image list are
        // ignored.
        picContainer.setOnChildClickListener(new YdPicContainerBackUp.OnChildClickListener<String, WeiboMultiPicItemView>() {

            @Override
            public void onChildClick(Context context, WeiboMultiPicItemView view, int pos, List<String> imageList) {
                launchTopic(ThemeCardView.this);
            }
        });
    }


    @Override
    public void bindData() {
        super.bindData();

        // If B is not a ThemeCard, only the base class binding runs and these views keep their
        // previous state.
        if(B instanceof ThemeCard) {
            ThemeCard tCard = (ThemeCard) B;

            // The summary is hidden when there is no comment or its content is empty.
            if (tCard.amazingComment != null && !TextUtils.isEmpty(tCard.amazingComment.amazing_comment_content)) {
                summaryView.setVisibility(View.VISIBLE);
                summaryView.setText(tCard.amazingComment.amazing_comment_content);
            } else {
                summaryView.setVisibility(View.GONE);
            }

            if (tCard.amazingComment != null && tCard.amazingComment.image_urls != null && !tCard.amazingComment.image_urls.isEmpty()) {
                final List<String> imageUrls = tCard.amazingComment.imageToList();
                int total = imageUrls.size();
                // Only the first three images are shown, but the full count goes to the container
                // under totalImageCount. For example, 5 images show the first three with a total
                // of 5. subList is a view of imageUrls, not a copy.
                List<String> displayList = total > 3 ? imageUrls.subList(0, 3) : imageUrls;
                Bundle bundle = new Bundle();
                bundle.putInt("totalImageCount", total);
                picContainer.setExtraInfo(bundle);
                picContainer.setData(displayList);
                picContainer.setVisibility(View.VISIBLE);
            } else {
                picContainer.setVisibility(View.GONE);
            }

            // Sent on every bind, so a card that is bound again sends another impression.
            StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(0);
            eb.card(1014);
            eb.docId(tCard.id);
            eb.impId(B.impId);
            eb.send(true);

            final View btnToggle = findViewById(R.id.btnToggle);
            if (btnToggle != null) {
                // The toggle is hidden when B.newsFeedBackFobidden is set, and its lookup is
                // null-checked.
                btnToggle.setVisibility(B.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Static entry point used by the anonymous image listener; it just calls openTopicPage.
     */
    private static void launchTopic(ThemeCardView tcv) {
        tcv.openTopicPage();
    }

    public final void openTopicPage() {
        // Opens only when B has both an id and a URL. URL u and id 9 open u?wellatro_docid=9.
        if (!TextUtils.isEmpty(B.id)
                && !TextUtils.isEmpty(B.url)) {
            String url = B.url + "?wellatro_docid=" + B.id;
            TopicWebActivity.launch(A, url);
        }
    }


    @Override
    public void onClick(View v) {
        // The toggle keeps the base class feedback behavior and logs event 3054. A click on any
        // other view opens the topic and logs event 801.
        if (v.getId() == R.id.btnToggle) {
            super.onClick(v);

            StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(3054);
            eb.page(17);
            eb.card(1014);
            eb.docId(B.id);
            eb.impId(B.impId);
            eb.send();
        } else {
            openTopicPage();
            StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(801);
            eb.page(17);
            eb.card(1014);
            eb.docId(B.id);
            eb.impId(B.impId);
            eb.send();
        }
    }


}
