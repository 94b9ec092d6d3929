/*
 * Shows a feed for one keyword, which arrives as a KeywordData extra through launch. onCreate
 * inflates the channel page layout, reads the extra, copies its source type and sets up video
 * through the base class. It then titles the page with the keyword and swaps in a
 * KeywordChannelFragment that reports updates back to this activity. Back button taps go to
 * onBackPressed. Taps on the search box or the clear icon open search and send the same statistics
 * event and analytics report. Channel updates from the fragment are ignored.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.nightmode.widget.YdImageButton;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.ContextHolder4;
import unnamed.KeywordChannelFragment;
import unnamed.NightModeListener;
import unnamed.StatisticsEvent;

@ActivityType(ActivityType.ActivityContentType.FEED_LIST_ACTIVITY)
public class KeywordPageActivity extends BaseRefreshPageActivity implements View.OnClickListener, KeywordChannelPresenter.ChannelUpdateListener,
        NightModeListener {

    /**
     * The only place shown that stores KEYWORD_DATA. onCreate casts that extra and dereferences
     * it, so the activity expects to be started through here.
     */
    public static void launch(Activity activity, KeywordData data) {
        Intent intent = new Intent(activity, KeywordPageActivity.class);
        intent.putExtra(KEYWORD_DATA, data);
        activity.startActivity(intent);
    }

    private static final String KEYWORD_DATA = "keyword_data";
    public TextView titleView;
    public View backButton;
    public KeywordData keywordData;


    /**
     * commitAllowingStateLoss lets the replace go through even after the activity state has been
     * saved, though the change can then be lost on restore.
     */
    public final void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    public YdLinearLayout searchBox;
    public YdImageButton clearButton;

    @Override
    public void onClick(View v) {
        // Views are matched by identity against fields set in onCreate, and any other clicked view
        // falls through with no action.
        if (v == backButton) {
            onBackPressed();
        } else if (v == searchBox) {
            // The search box starts search with the current keyword and channel id. The clear icon
            // instead opens an empty search under the "search" source label.
            SearchChannelActivity.launchSearchActivity(this, keywordData.keyword, "keyword_search",
                    keywordData.channelId, null
                    , true, 1, 1);
            // Event 1401 carries this page's enum id, 38, plus the current group id and group from
            // id from AppConfig.
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1401);
            builder.page(getPageEnumId());
            builder.groupId(AppConfig.getInstance().groupId);
            builder.groupFromId(AppConfig.getInstance().groupFromId);
            builder.send();
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "triggleSearch");
        } else if (v == clearButton) {
            SearchChannelActivity.launchSearchActivity(this, null,
                    "search", null, null,
                    null, true, 1, 1);
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1401);
            builder.page(getPageEnumId());
            builder.groupId(AppConfig.getInstance().groupId);
            builder.groupFromId(AppConfig.getInstance().groupFromId);
            builder.send();
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "triggleSearch");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_channel_page);
        // There is no null check, so a missing extra fails on the next line when sourceType is
        // read.
        keywordData = (KeywordData) getIntent().getSerializableExtra(KEYWORD_DATA);
        mSourceType = keywordData.sourceType;
        titleView = findViewById(R.id.txv_title);
        backButton = findViewById(R.id.btnBack);
        // initVideo returns without any video wiring if the layout has no float_video_view.
        initVideo(findViewById(R.id.float_video_view));
        backButton.setOnClickListener(this);
        searchBox = findViewById(R.id.search_box_container);
        clearButton = findViewById(R.id.imv_clear_input);
        clearButton.setOnClickListener(this);
        searchBox.setOnClickListener(this);
        titleView.setText(keywordData.keyword);
        // The fragment is built with this activity as its listener, so its channel updates arrive
        // in onUpdate.
        replaceFragment(createKeywordFragment(keywordData));

    }

    public final Fragment createKeywordFragment(KeywordData data) {
        KeywordChannelFragment fragment = KeywordChannelFragment.newInstance(data);
        fragment.setListener(this);
        return fragment;
    }

    /**
     * Left empty, so channel updates reported by the fragment change nothing on this page.
     */
    @Override
    public void onUpdate(Channel mergeHint) {

    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_channel_page_fragment_layout1;
    }

    @Override
    public void addOfflineEventParams(StatisticsEvent.EventBuilder builder) {

    }

    @Override
    public int getPageEnumId() {
        return 38;
    }


}
