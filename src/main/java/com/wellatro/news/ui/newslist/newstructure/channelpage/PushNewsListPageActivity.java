/*
 * Hosts the list of news sent by a push, with a header that depends on the edition of the loaded
 * news. onCreate binds the header views and sets up video through the base class. When a
 * PushNewsListData extra is present, it logs the push click, adds a PushNewsListFragment and
 * builds the play-log reporter from that extra's push metadata. The fragment reports loaded cards
 * and the edition back through dispatchResult to renderResult, which switches the header between
 * an image banner and a dated title. Swipe-back is disabled, and back presses call
 * NavigationHelper.openFromPushTopic first.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.NavigationHelper;
import unnamed.NewsEdition;
import unnamed.OnlinePlayLogBuilder;
import unnamed.PushNewsListFragment;
import unnamed.SystemBarUtil2;

public class PushNewsListPageActivity extends BaseRefreshPageActivity {
    public TextView titleView;
    public YdTextView dayText;
    public YdTextView dateText;
    public YdLinearLayout timeTotalLayout;
    public ImageView backImage;
    public ImageView headerBgImage;
    public View rootLayout;
    public YdNetworkImageView headerBgNetworkImage;

    /**
     * Puts the channel data under "channel_data". The list itself loads only from the
     * "push_news_list_data" extra that onCreate reads.
     */
    public static void launch(Activity activity, ChannelData channelData) {
        Intent intent = new Intent(activity, PushNewsListPageActivity.class);
        intent.putExtra("channel_data", channelData);
        activity.startActivity(intent);
    }

    /**
     * Static bridge called by the anonymous load listener; it passes cards and edition on
     * unchanged, and renderResult does not use the cards.
     */
    public static void dispatchResult(PushNewsListPageActivity activity, List<Card> cards, NewsEdition edition) {
        activity.renderResult(cards, edition);
    }

    public final void renderResult(List<Card> cards, NewsEdition newsEdition) {
        // A null edition and the jingxuan edition share the banner layout. The title and date row
        // are hidden, and padding is removed so the header draws under the status bar. The back
        // icon is pushed down by the status bar height and tinted opaque white, and light status
        // bar styling is applied.
        if (newsEdition == null || newsEdition.isJingxuan()) {
            timeTotalLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            rootLayout.setPadding(0, 0, 0, 0);
            backImage.setPadding(0, SystemBarUtil2.getStatusBarHeight(), 0, 0);
            backImage.setColorFilter(0xffffffff);
            SystemBarUtil2.setLightStatusBar(this);
            // Only a non-null edition with a non-empty name loads a network banner, using the name
            // as the image URL. A null edition or an empty name falls back to the bundled header
            // image.
            if (newsEdition != null && !TextUtils.isEmpty(newsEdition.getName())) {
                headerBgImage.setVisibility(View.GONE);
                headerBgNetworkImage.setVisibility(View.VISIBLE);
                String url = newsEdition.getName();
                headerBgNetworkImage.setImageUrl(url, 1, true);

            } else {
                headerBgImage.setVisibility(View.VISIBLE);
                headerBgNetworkImage.setVisibility(View.GONE);
            }
        } else if (newsEdition.isWubao() || newsEdition.isZaobao() || newsEdition.isLiebiao()) {
            headerBgImage.setVisibility(View.GONE);
            headerBgNetworkImage.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(newsEdition.getId());
            timeTotalLayout.setVisibility(View.VISIBLE);
            dayText.setText(newsEdition.getWeekLabel());
            dateText.setText(newsEdition.formatDate());

        }
    }

    @Override
    public int getPageType() {
        return 22;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.push_list_header;
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        NavigationHelper.openFromPushTopic(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_channel_page);
        dayText = findViewById(R.id.push_day);
        dateText = findViewById(R.id.push_date);
        timeTotalLayout = findViewById(R.id.time_total);
        titleView = findViewById(R.id.push_title);
        headerBgImage = findViewById(R.id.imv_header_bg);
        headerBgNetworkImage = findViewById(R.id.imv_header_bg_network);
        backImage = findViewById(R.id.push_back);
        rootLayout = findViewById(R.id.root_framelayout);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initVideo(findViewById(R.id.float_video_view));

        // Without this extra, no fragment is added and no reporter is built, so the page shows
        // only its header.
        PushNewsListData newsListData = (PushNewsListData) getIntent().getSerializableExtra("push_news_list_data");
        if (newsListData != null) {
            NavigationHelper.handlePushClick("clickPushListDoc", "", newsListData.pushMeta);
            PushNewsListFragment fragment = PushNewsListFragment.newInstance(newsListData);
            // The listener is set before the transaction, so results from the first load reach
            // renderResult.
            fragment.setNewsListener(new PushNewsListPresenter.OnNewsLoadedListener() {
                @Override
                public void onNewsLoaded(List<Card> cards, NewsEdition edition) {
                    dispatchResult(PushNewsListPageActivity.this, cards, edition);
                }

            });
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();


            // Builds the inherited reporter from play-log params for page type 22, tagged with the
            // push metadata and source 7.
            OnlinePlayLogBuilder.OnlinePlayLogParams params = OnlinePlayLogBuilder.newParams(getPageType());
            params.setPushMeta(newsListData.pushMeta);
            params.setSource(7);
            reporter = params.build();
            // Relies on initVideo having created vrPresenter, which happens only when the layout
            // has float_video_view. Only the VR tracker gets the push metadata here.
            vrPresenter.setPushMeta(newsListData.pushMeta);
        }
    }

    @Override
    public int getPageEnumId() {
        return 153;
    }
}
