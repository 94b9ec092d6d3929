/*
 * Shows one news list, chosen by a source type: a booked channel, a vertical, a search keyword, or
 * a channel by id. The list is a LinearNewsListFragment whose arguments come from the intent or
 * the saved state. The activity also ties the shared PlayerManager to its own layout, so video
 * keeps working across pause, resume, back presses and rotation. The fragment calls back to start
 * and stop the refresh spinner. Static helpers let outside listeners disable refresh or open the
 * share dialog for a keyword.
 */
package com.wellatro.news.ui.lists;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.HipuBaseFragmentActivity;
import com.wellatro.news.ui.newslist.LinearNewsListFragment;
import com.wellatro.news.ui.widgets.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.widgets.video.FloatVideoView;

import unnamed.ChannelInfo;
import unnamed.WindowFocusListener;
import unnamed.ShareInfo;
import unnamed.ToolbarClickListener;
import unnamed.SearchClickListener;
import unnamed.SwipeListener;
import unnamed.ChannelFocusListener;
import unnamed.ShareCallback;
import unnamed.SearchInfo;
import unnamed.NewsListCallback;
import unnamed.BaseNewsListFragment;
import unnamed.ShareContent;
import unnamed.ShareDialog;
import unnamed.PlayerManager;

public class BookedChannelContentActivity extends HipuBaseFragmentActivity implements
        NewsListCallback {
    private ChannelInfo channel;
    private String verticalId = null;
    private String verticalName = null;

    private String channelTag = null;
    private RotateAnimation refreshAnimation;
    private TextView titleView;

    private boolean canRefresh = true;

    private int sourceType = 0;
    private TextView searchButton = null;

    private BaseNewsListFragment listFragment = null;
    private FloatVideoView floatVideoView;

    private View maskView;
    private RelativeLayout contentLayout;

    /**
     * These static entry points let outside helper classes reach the private disableListRefresh
     * and searchKeyword.
     */
    public static void requestDisableListRefresh(BookedChannelContentActivity activity) {
        activity.disableListRefresh();
    }

    public static void requestSearchKeyword(BookedChannelContentActivity activity, String keyword) {
        activity.searchKeyword(keyword);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPageName = "uiBookedChannelContent";
        mPageType = 40;

        super.onCreate(savedInstanceState);

        // Night mode is read from the application so that the status bar colour and the layout
        // variant match it. onResume recreates the screen if the mode changes later.
        mNightMode = HipuApplication.getInstance().nightMode;
        final Resources res = getResources();
        HipuApplication.setStatusBarColor(this, mNightMode ? res.getColor(2131493170)
                : res.getColor(2131493058), !mNightMode, false);

        if (mNightMode) {
            setContentView(2130903075);
        } else {
            setContentView(2130903074);
        }

        ToolbarClickListener toolbarClickListener = new ToolbarClickListener(BookedChannelContentActivity.this);
        contentLayout = (RelativeLayout) findViewById(2131624136);
        titleView = (TextView) findViewById(2131624072);
        refreshIcon = (ImageView) findViewById(2131624137);
        searchButton = (TextView) findViewById(2131624138);
        titleView.setOnClickListener(toolbarClickListener);
        findViewById(2131624055).setOnClickListener(toolbarClickListener);
        // One full turn about the icon's centre each second, repeating without end at a constant
        // speed. It serves as the refresh spinner.
        refreshAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setInterpolator(new LinearInterpolator());
        refreshAnimation.setRepeatCount(Animation.INFINITE);
        refreshAnimation.setDuration(1000);

        // After a restore only the channel's id and name come back, so type and fromId stay at
        // their ChannelInfo defaults.
        if (savedInstanceState != null) {
            channel = new ChannelInfo();
            channel.id = savedInstanceState.getString("channelid");
            channel.name = savedInstanceState.getString("channelname");
            verticalId = savedInstanceState.getString("verticalId");
            verticalName = savedInstanceState.getString("verticalName");
            sourceType = savedInstanceState.getInt("source_type", 0);
        } else {
            Intent intent = getIntent();
            channel = (ChannelInfo) intent.getSerializableExtra("channel");
            verticalId = intent.getStringExtra("verticalId");
            verticalName = intent.getStringExtra("verticalName");
            sourceType = intent.getIntExtra("source_type", 0);
            canRefresh = intent.getBooleanExtra("can_refresh", true);
            // Callers may pass the channel as separate channelid and channelname strings instead
            // of a serialized ChannelInfo.
            if (channel == null) {
                channel = new ChannelInfo();
                channel.id = intent.getStringExtra("channelid");
                channel.name = intent.getStringExtra("channelname");
            }
        }

        // On a restore the fragment manager has already re-added the list fragment to its
        // container. It is reused and not added again, and its original arguments are kept,
        // because an active fragment's arguments cannot be replaced.
        BaseNewsListFragment restoredFragment = savedInstanceState != null
                ? (BaseNewsListFragment) getSupportFragmentManager().findFragmentById(2131624139) : null;
        listFragment = restoredFragment != null ? restoredFragment : new LinearNewsListFragment();
        floatVideoView = (FloatVideoView)findViewById(2131624140);
        // Points the shared player at this screen's container and float view before the list
        // starts loading.
        bindVideoViews();
        if (restoredFragment == null) {
            getSupportFragmentManager().beginTransaction().add(2131624139, listFragment).commit();
        }

        Bundle bundle = new Bundle();
        bundle.putString("group_from_id", mSessionId);
        bundle.putString("group_id", mUserId);

        // Picks the list's query. Case 0 passes the full channel. Case 23 passes the vertical and
        // turns refresh off. Case 3 passes the search keyword and type. Case 24 passes only the
        // channel id and name. Other values send only the group ids and source_type.
        switch (sourceType) {
            case 0:
                bundle.putString("channelid", channel.id);
                bundle.putString("channelname", channel.name);
                bundle.putString("channeltype", channel.type);
                bundle.putString("from_id", channel.fromId);
                break;
            case 23:
                bundle.putString("verticalId", verticalId);
                bundle.putString("verticalName", verticalName);
                refreshIcon.setVisibility(View.GONE);
                listFragment.setRefreshDisabled(true);
                break;
            case 3:
                // Read from the intent even after a restore, because the original intent is kept
                // across recreation. Example: startChannel(act, channel, 3, true) stores
                // keyword=channel.name and keywordType=TYPE_KEYWORD, which become keywords and
                // keywordtype here.
                SearchInfo drawerSearch = (SearchInfo) getIntent().getSerializableExtra(
                        SearchInfo.EXTRA_KEY);
                if (drawerSearch != null) {
                    bundle.putString("keywords", drawerSearch.keyword);
                    bundle.putString("keywordtype", drawerSearch.keywordType);
                    listFragment.setRefreshDisabled(true);
                    searchButton.setOnClickListener(new SearchClickListener(this, drawerSearch));
                    refreshIcon.setVisibility(View.GONE);
                }
                break;
            case 24:
                bundle.putString("channelid", channel.id);
                bundle.putString("channelname", channel.name);
                break;
            default:
                break;
        }

        bundle.putInt("source_type", sourceType);

        if (restoredFragment == null) {
            listFragment.setArguments(bundle);
        }

        // A can_refresh extra of false turns refresh off whatever the source type.
        if (!canRefresh) {
            listFragment.setRefreshDisabled(true);
            refreshIcon.setVisibility(View.GONE);
        }

        ((SwipableVerticalLinearLayout) findViewById(2131624135)).setOnSwipingListener(new SwipeListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("source_type", sourceType);
        if (channel != null) {
            outState.putString("channelid", channel.id);
            outState.putString("channelname", channel.name);
        }
        outState.putString("verticalId", verticalId);
        outState.putString("verticalName", verticalName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the shared player in case another screen has pointed it at its own views. Full
        // screen is re-entered only if onPause asked for it and playback is still running.
        bindVideoViews();
        PlayerManager.getInstance().resume();
        if (HipuApplication.getInstance().resumeFullScreen && PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().enterFullScreen();
            HipuApplication.getInstance().resumeFullScreen = false;
        }

        // recreate() needs API 11, hence the version check. Flipping mNightMode first makes the
        // rebuilt screen pick the other layout and colours.
        if (HipuApplication.getInstance().nightMode != mNightMode && Build.VERSION.SDK_INT > 10) {
            mNightMode = !mNightMode;
            recreate();
        }

        // Source types 0, 3 and 24 are titled by channel name (for 3, the search keyword); any
        // other type uses verticalName.
        if (sourceType == 0 || sourceType == 3
                || sourceType == 24) {
            titleView.setText(channel.name);
        } else {
            titleView.setText(verticalName);
        }
    }

    public void onBack(View v) {
        onBackPressed();
        overridePendingTransition(2130968648, 2130968642);
    }

    @Override
    public void onRefreshFinished() {
        // Clearing the animation stops the spinner that onRefreshStarted set going.
        refreshIcon.setAnimation(null);
    }

    private ImageView refreshIcon;

    @Override
    public void onRefreshStarted() {
        refreshIcon.startAnimation(refreshAnimation);
    }

    /**
     * A null fragment is ignored.
     */
    private void disableListRefresh() {
        if (listFragment != null) {
            listFragment.setRefreshEnabled(false);
        }
    }

    /**
     * Window focus changes and share events are forwarded to this ChannelFocusListener.
     */
    private WindowFocusListener lifecycleListener = new ChannelFocusListener(this);
    public void dispatchEvent(ShareInfo event) {
        if (lifecycleListener != null) lifecycleListener.onEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (lifecycleListener != null) {
            if (hasFocus) {
                lifecycleListener.onFocusGained();
            } else {
                lifecycleListener.onFocusLost();
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Shorthand that starts the channel with bKeyword false, so a search gets no keyword type.
     */
    public static void startChannel(Activity act, ChannelInfo channel, int sourceType) {
        startChannel(act, channel, sourceType, false);
    }

    /**
     * Only source type 3 adds a SearchInfo. Its keyword is the channel name, and the keyword type
     * is set only when bKeyword is true.
     */
    public static void startChannel(Activity act, ChannelInfo channel, int sourceType, boolean bKeyword) {
        Intent intent = new Intent(act, BookedChannelContentActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("source_type", sourceType);
        SearchInfo searchInfo = null;

        switch (sourceType) {
            case 3:
                searchInfo = new SearchInfo(null);
                searchInfo.keyword = channel.name;
                if (bKeyword) {
                    searchInfo.keywordType = SearchInfo.TYPE_KEYWORD;
                }
                intent.putExtra(SearchInfo.EXTRA_KEY, searchInfo);
                break;
            case 0:
                break;
        }

        // A failed launch is printed and swallowed, so the caller simply stays on its own screen.
        try {
            act.startActivity(intent);
            act.overridePendingTransition(2130968640, 2130968648);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMask() {
        // Removing any existing mask first keeps at most one mask on the decor view. A view added
        // without layout params fills the whole window.
        hideMask();
        maskView = new View(this);
        maskView.setBackgroundColor(getResources().getColor(2131493169));
        ((ViewGroup) getWindow().getDecorView()).addView(maskView);
    }

    public void hideMask() {
        if (maskView != null) {
            ((ViewGroup) getWindow().getDecorView()).removeView(maskView);
            maskView = null;
        }
    }

    private void searchKeyword(final String keyword) {
        // An empty keyword or a finishing activity is ignored. Otherwise the mask dims the screen
        // while the share dialog is open.
        if (!TextUtils.isEmpty(keyword) && !isFinishing()) {
            showMask();
            new ShareDialog(this, new ShareContent(keyword, null), new ShareCallback(this), null, false, false).show();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onBackPressed() {
        // In full screen, Back only leaves full screen. Otherwise playback is stopped before the
        // activity closes.
        if(HipuApplication.getInstance().videoFullScreen){
            PlayerManager.getInstance().exitFullScreen();
        }else{
            PlayerManager.getInstance().stop();
            super.onBackPressed();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // When keepVideoPlaying is not set, playback pauses and full screen is left.
        // resumeFullScreen remembers the full-screen state so onResume can restore it.
        if (!HipuApplication.getInstance().keepVideoPlaying) {
            PlayerManager.getInstance().pause();
            if(HipuApplication.getInstance().videoFullScreen){
                HipuApplication.getInstance().resumeFullScreen = true;
            }
            PlayerManager.getInstance().exitFullScreen();
        }
    }

    /**
     * reset() runs before the new container and float view are set, so the player drops any
     * previous binding.
     */
    private void bindVideoViews(){
        PlayerManager mPlayer = PlayerManager.getInstance();
        mPlayer.reset();
        mPlayer.setContainer(contentLayout);
        mPlayer.setFloatView(floatVideoView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // Rotating to landscape hides the content only while video is playing. Portrait always
        // shows it again.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            if(PlayerManager.getInstance().isPlaying()){
                contentLayout.setVisibility(View.GONE);
            }
        }else{
            contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
