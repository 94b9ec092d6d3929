/*
 * Hosts a swipeable set of channel pages for one group, binding a PagerSlidingTabStrip, a
 * ChannelPagerAdapter2 and a FloatView video overlay together in setupViews. Tab clicks and page
 * selections send statistics, clear red points, set SessionState flags and schedule delayed
 * refreshes of the current page's presenter on the shared Handler. Lifecycle callbacks register
 * with ChannelManager, ReadTracker, VideoManager and EventBus, and onVisibleToUser reloads group
 * data and queues tip popups placed above the host's bottom bar. Most methods read viewPager,
 * channelAdapter and tabStrip, so setupViews must run first, and onAttach requires the host
 * activity to implement BottomBarHost.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.PagerTab.PagerSlidingTabStrip;
import com.wellatro.news.ui.navibar.channelsedit.GroupChannelListEditActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.HomeBottomTabViewV3;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.readchannelhistory.ReadChannelHistoryView;
import com.wellatro.news.ui.yidianhao.guide.WellaTroHaoNewUserGuideActivity;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.news.util.TipsImagesProvider;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.FloatView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * channel fragment which supports multiple channel pages for users
 */
public abstract class NaviChannelFragment extends BaseFragment2 implements
        ChannelManager.ChannelManagerListener, TopbarBackgroundListener, Readiness, ReadTracker.ReadTrackerListener {
    /**
     * Log tag for the verbose and debug calls in this class.
     */
    public static final String TAG = NaviChannelFragment.class.getSimpleName();
    public FrameLayout toolbarContainer;
    public View baseToolbarContainer;
    public FrameLayout navContainer;
    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;
    /**
     * Created in setupViews, so it is null before then; this is why many methods check it before
     * use.
     */
    public ChannelPagerAdapter2 channelAdapter;

    public GroupTopBar topSearchBar;

    /**
     * Read in onPageScrollStateChanged: when set and the pager becomes idle, the strip is scrolled
     * back to its start and the flag is cleared.
     */
    public boolean tabsScrolled;
    /**
     * Tracks whether the selected page is a RebangChannelFragment, so onNewHeatTabChanged fires
     * only when that state flips, not on every selection.
     */
    public boolean newHeatTabSelected;
    /**
     * Read from the fragment arguments in onAttach and replaced by setGroupId; groupFromId also
     * selects colors, the status bar style and the ReadTracker key.
     */
    public String groupId;
    public String groupFromId;
    public View errorView;
    public View loadingView;
    /**
     * Loaded from the user data cache in setGroupId and may stay null when the cache has no such
     * group.
     */
    public Group group;
    public FloatView floatVideoView;

    /**
     * Lets a subclass accept or refuse a cached group when the error view's retry wants to reapply
     * it.
     */
    public abstract boolean canHandleGroup(Group group);

    /**
     * Updated only from EnabledEvent in onEventMainThread.
     */
    public boolean enabled;


    /**
     * The single tip popup on screen; while it is non-null, both bubble methods refuse to show
     * another, and dismissPopup sets it back to null.
     */
    public PopupWindow popupWindow;

    /**
     * Static, so it is shared by every instance; refreshChannelData reads it and resets it to
     * false on each call with a non-null channel.
     */
    public static boolean popularRefreshPending;
    /**
     * Runs every delayed task of this fragment; onDetach removes all of its callbacks, and
     * dismissPopup(true) does too.
     */
    public Handler handler = new Handler();
    /**
     * Only used when it is a ReadChannelHistoryView; any other view is ignored by
     * updateReadHistory.
     */
    public View readHistoryView;

    /**
     * Key under which pageChangeListener is registered with the tab strip, which keeps several
     * listeners apart by key.
     */
    public abstract String getPageTypeKey();


    /**
     * Time of the last accepted channel-edit click, used for the one-second debounce in
     * openChannelEdit.
     */
    public long lastEditClickTime;
    /**
     * Given to the adapter in setupViews and called by refreshIfSelected; jumps the pager with
     * smooth scrolling to the popular channel if the adapter finds one, and always reports true.
     */
    public final HotChannelPresenter.RefreshListener hotChannelRefreshListener = new HotChannelPresenter
            .RefreshListener() {

        @Override
        public boolean onRefresh() {
            // A negative index means the adapter holds no popular channel, in which case the pager
            // does not move.
            int pos = channelAdapter.findPopularChannelIndex();
            if (pos >= 0) {
                viewPager.setCurrentItem(pos, true);
            }
            return true;
        }
    };


    /**
     * Hook called only when the new-heat page becomes selected or stops being selected; the base
     * class does nothing with it.
     */
    public void onNewHeatTabChanged(boolean isNewHeatTabSelected) {

    }

    /**
     * A null group is replaced by a temporary Group carrying only groupFromId, so the color still
     * follows the fragment's current group.
     */
    public void updateUnderlineColor(Group group) {
        if (group == null) {
            group = new Group();
            group.fromId = groupFromId;
        }
        if (tabStrip != null) {
            // Video, fake and one fixed group take the theme's tab bar color; every other group
            // uses getGroupColor, which gives -1 when the fragment is not added.
            int color = (Group.FROMID_VIDEO.equalsIgnoreCase(group.fromId) || Group.FROMID_FAKE.equalsIgnoreCase
                    (group.fromId) || "g181".equalsIgnoreCase(group.fromId)) ? ThemeManager.getInstance().getTabBarColor() : getGroupColor(group);

            // -1 means no color could be resolved, so the strip keeps its current underline.
            if (color != -1) {
                tabStrip.setUnderlineColor(color);
            }
        }
    }

    /**
     * click listener for the channel tabs
     */
    public final PagerSlidingTabStrip.TabClickListener tabClickListener = new PagerSlidingTabStrip.TabClickListener() {
        @Override
        public void onTabClick(int position) {
            // A pending event id is created on every click, including one that then returns
            // because the channel is null.
            SearchActionTracer.getInstance().createPendingEventId();
            Channel clickedChannel = channelAdapter.getChannel(position);
            if (clickedChannel == null) {
                return;
            }

            // The card only carries this fragment's group ids into the channel log record.
            Card card = new Card();
            card.groupId = groupId;
            card.groupFromId = groupFromId;
            // One fixed channel id sends its own statistics event; otherwise a fragment without
            // groupFromId logs under a different code with the group name looked up by groupId, an
            // empty string when the group or name is missing.
            if ("-997".equals(clickedChannel.id)) {
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1107);
                builder.setCategory(17);
                builder.setAction(52);
                builder.send();
            } else if (TextUtils.isEmpty(groupFromId)) {
                Group g = ChannelManager.getInstance().getGroupById(groupId);
                String name = "";
                ContentValues extraValue;
                if (g != null && !TextUtils.isEmpty(g.name)) {
                    name = g.name;
                }
                extraValue = new ContentValues();
                extraValue.put("group_name", name);
                LogReporter.logChannelCardDetail(123, 0, clickedChannel, card,
                        null, null, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId, extraValue);
            } else {
                LogReporter.logChannelCardDetail(17, 52, clickedChannel, card,
                        null, null, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId, null);
            }

            // reportRedPointClick itself sends only while the popular channel tips popup is
            // visible.
            if ("-999".equals(clickedChannel.id)) {
                reportRedPointClick();
            }

            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "navi_click_channel");

            // Clicking the tab that is already selected refreshes it; hot channels are skipped
            // here.
            if (position == viewPager.getCurrentItem()) {
                // click the current tab
                if (!HotChannelChecker.getInstance().isHotChannel(getCurrentChannelId())) {
                    refreshCurrentChannel();
                }

                // One channel, matched by name, posts a StringEvent2 on the EventBus instead of
                // sending the refresh statistics event.
                if (TextUtils.equals(clickedChannel.name, "\u5feb\u8baf")) {
                    EventBus.getDefault().post(new StringEvent2("refresh_clickchannel"));
                } else {
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(302);
                    builder.setCategory(17);
                    builder.setEvent("refresh_clickchannel");
                    builder.setFromId(clickedChannel.fromId);
                    builder.setId(clickedChannel.id);
                    builder.setName(clickedChannel.name);
                    builder.setGroupId(AppConfig.getInstance().groupId);
                    builder.send();
                }
            }
        }
    };

    /**
     * The first selection after creation or after setGroupId switches groups skips the 307
     * statistics event in onPageSelected; it is cleared at the end of each selection.
     */
    public boolean firstSelection = true;     //是否第一次选中, 用于上报
    /**
     * Registered with the tab strip under getPageTypeKey in setupViews.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ChannelPageChangeListener();

    /**
     * Hook run three seconds after a page selection and one second after the fragment becomes
     * visible; empty in the base class.
     */
    public void refreshVisibleChannel() {
    }

    /**
     * Reacts to pager scrolling and selection for this fragment: resets the strip, updates the
     * background, notifies web pages and drives reporting and refresh.
     */
    public class ChannelPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Index of the neighbour page that a scroll is moving toward.
         */
        public int lastPosition;

        @Override
        public void onPageScrollStateChanged(int state) {
            // The strip is reset only once scrolling has fully stopped, while the background is
            // updated on every state change.
            if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null && channelAdapter != null && tabsScrolled) {
                tabStrip.scrollTo(0, 0);
                tabsScrolled = false;
            }
            updateBackgroundFor(NaviChannelFragment.this, state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // ViewPager reports the left page of the visible pair; if it is left of the current
            // item the user moves left and the target is that page, else the target is the next
            // one. With current item 3, position 2 gives 2 and position 3 gives 4.
            if (position < getCurrentPosition()) {
                lastPosition = position;
            } else {
                lastPosition = position + 1;
            }

            // Only indexes inside the adapter's range reach getChannel.
            if (lastPosition < channelAdapter.getCount() && lastPosition >= 0) {
                channelAdapter.getChannel(position);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Each selection notifies neighbour pages, updates session flags, sends statistics,
            // clears red points, asks for a data refresh and updates the read history view.
            Fragment currentFragment = channelAdapter.getFragmentAt(position);
            SearchActionTracer.getInstance().addEventId(currentFragment);
            if (!(NaviChannelFragment.this instanceof SearchResultFragment)) {
                SearchActionTracer.getInstance().setCurSearchEntry("channel_navibar");
            }
            // Pages on both sides are told they slid away and the current page that it is in
            // front; at position 0 the previous index is -1 and at the last page the next index
            // equals the count.
            ChannelRefreshable lastFragment = channelAdapter.getCastableFragment(position - 1);
            ChannelRefreshable nextFragment = channelAdapter.getCastableFragment(position + 1);
            if (lastFragment instanceof YdWebViewFragment) {
                ((YdWebViewFragment) lastFragment).notifyChannelSlide(true);
            }
            if (nextFragment instanceof YdWebViewFragment) {
                ((YdWebViewFragment) nextFragment).notifyChannelSlide(true);
            }
            if (currentFragment instanceof YdWebViewFragment) {
                ((YdWebViewFragment) currentFragment).notifyChannelSlide(false);
            }

            // Only transitions call the hook: entering a RebangChannelFragment page, or leaving
            // one for another kind of page.
            if (currentFragment instanceof RebangChannelFragment) {
                newHeatTabSelected = true;
                onNewHeatTabChanged(true);
            } else if (newHeatTabSelected) {
                newHeatTabSelected = false;
                onNewHeatTabChanged(false);
            }

            // The runnable checks the pager again when it fires, so after fast swipes from page 2
            // to 3 within three seconds only the task for page 3 refreshes anything.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewPager != null && position == viewPager.getCurrentItem()) {
                        refreshVisibleChannel();
                    }
                }
            }, 3000);

            // notifyChannelChanged sets the session mute flag and posts a ChannelEvent for the new
            // channel.
            final Channel currentChannel = channelAdapter.getChannel(position);
            notifyChannelChanged(currentChannel);

            ContentValues extraData = new ContentValues();
            if (currentChannel != null) {
                // Every selection with a known channel counts toward dismissing popup tips.
                PopupTipsManager.getInstance().incrementTipDismissCount();

                // One channel, matched by name, also reports a TV entry and an enterChannel event.
                if ("\u7535\u53f0".equalsIgnoreCase(currentChannel.name)) {
                    TvChannelTracker.reportTvEntry();
                    AnalyticsReporter.reportNamedEvent(null, "enterChannel", "diantai");
                }

                // Ads are enabled in SessionState only while a channel of this kind is selected;
                // any other channel turns them off.
                if (Channel.isYidianhaoChannel(currentChannel)) {
                    SessionState.setAdEnabled(true);

                    // The new user guide check sends a network request, so it runs only until the
                    // batch-follow flag has been stored.
                    if (!UserPreferences.getInstance().isYidianhaoGuideBatchFollowSuccess()) {
                        triggerNewUserGuide(NaviChannelFragment.this);
                    }

                    AnalyticsReporter.reportNamedEvent(null, "enterChannel", "yidianhao");

                } else {
                    SessionState.setAdEnabled(false);
                }

                // Two fixed channel ids count as an empty group; picture channels report only when
                // the name equals the localized beauty string.
                if ("g0".equals(currentChannel.id) || "g1".equals(currentChannel.id)) {
                    AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "switchToEmptyGroup");//switch to empty group
                } else if ("picture".equals(currentChannel.type)) {
                    String beautyChannel = getString(R.string.beauty);
                    if (!TextUtils.isEmpty(beautyChannel) && beautyChannel.equals(currentChannel.name)) {
                        new StatisticsEvent.EventBuilder(3030).send();
                        AnalyticsReporter.reportEvent(ContextHolder4.getContext(),
                                "switchToBeautyChannel");
                    }
                }

                // The channel's fromId and API type are added only when the channel is known; the
                // group ids are always added.
                extraData.put("from_id", currentChannel.fromId);
                extraData.put("type", currentChannel.getAPIType());
            }

            extraData.put("groupId", groupId);
            extraData.put("groupFromId", groupFromId);
            if (extraData.size() > 0) {
                AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "navi_switch_channel");
            } else {
                AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "navi_switch_channel");
            }

            // The 307 event needs a later selection, a NavibarHomeActivity host and that
            // configured group; redGuide is yes when the tab's iconRes is not -1.
            if (!firstSelection && (getActivity() instanceof NavibarHomeActivity) && TextUtils.equals(AppConfig.getInstance().groupFromId, "g181")) {
                Channel channel = channelAdapter.getChannel(position);
                NaviItemConfig naviConfig = channelAdapter.getTabInfo(position);
                if (channel != null) {
                    StatisticsEvent.EventBuilder builder =
                            new StatisticsEvent.EventBuilder(307);
                    builder.setCategory(17);
                    builder.setId(channel.id);
                    builder.setFromId(channel.fromId);
                    builder.setName(channel.name);
                    builder.addExtra("redGuide", naviConfig.iconRes != -1 ? "yes" : "no");
                    builder.send();
                }
            }

            // update redpoint
            updateRedPoint(position);

            // refresh it
            refreshChannelData(currentChannel);

            // A visible VisibilityEvent is posted on the EventBus on every selection.
            EventBus bus = EventBus.getDefault();
            VisibilityEvent visibilityEvent = VisibilityEvent.obtain();
            visibilityEvent.setVisible(true);
            bus.post(visibilityEvent);
            // A PopupTipEvent is posted only when the home tip is due, the configured group
            // matches, floating ads may show and none has been shown today for this channel and
            // group.
            if (PopupTipsManager.getInstance().isHomePageTipDue() && "g181".equals(AppConfig.getInstance()
                    .groupFromId)) {
                if (FloatingAdManager2.getInstance().canShowFloating()
                        && !FloatingAdManager2.isChannelFloatingAdShownToday(NaviChannelFragment.this
                            .getCurrentChannelId(), NaviChannelFragment.this.groupId)) {
                    EventBus.getDefault().post(new PopupTipEvent());
                }
            }
            // Cleared after the 307 check so only the very first selection is skipped.
            firstSelection = false;

            // The history view is shown only when the channel is known and its preference allows
            // it; otherwise it is hidden.
            updateReadHistory(currentChannel != null ? currentChannel.fromId : null, getCurrentPresenter(),
                    currentChannel != null && ChannelReadHistoryPref.getInstance().shouldShow(currentChannel.fromId));
        }
    }

    /**
     * Returns the channel on the pager's current page, or null before setupViews or when the
     * adapter has no channel there.
     */
    @Override
    public Channel getChannel3() {
        if (viewPager != null && channelAdapter != null) {
            int currentIndex = viewPager.getCurrentItem();
            Channel channel = channelAdapter.getChannel(currentIndex);
            if (channel != null) {
                return channel;
            }
        }
        return null;
    }

    /**
     * Mute is set only for a popular channel in that group, but the event flag reflects the group
     * alone: a non-popular channel there gives unmuted with the flag true, a popular channel
     * elsewhere gives unmuted with the flag false.
     */
    public static void notifyChannelChanged(Channel channel) {
        boolean isPopularChannel = Channel.isPopularChannel(channel)
                && "g181".equalsIgnoreCase(AppConfig.getInstance().groupFromId);
        SessionState.setMuted(isPopularChannel);
        isPopularChannel = "g181".equalsIgnoreCase(AppConfig.getInstance().groupFromId);
        EventBus.getDefault().post(new ChannelEvent(isPopularChannel, channel));
    }


    /**
     * Pages with a presenter refresh through it; a BaseChannelPresenter with an empty news list is
     * forced to refresh from the top, others use clickRefresh, and pages without a presenter go to
     * refreshWebViewFragment.
     */
    public void refreshCurrentChannel() {
        IRefreshPagePresenter presenter = getCurrentPresenter();
        if (presenter != null) {
            if (presenter instanceof BaseChannelPresenter) {
                BaseChannelPresenter baseChannelPresenter = (BaseChannelPresenter) presenter;
                if (baseChannelPresenter.isNewsEmpty()) {
                    //点击tab的刷新,如果新闻列表为空,强制刷新
                    baseChannelPresenter.requestRefreshFromTop();
                } else {
                    presenter.clickRefresh();
                }
            } else {
                presenter.clickRefresh();
            }
        } else {
            refreshWebViewFragment();
        }
    }

    /**
     * Only a YdWebViewFragment on the current page is refreshed, by calling
     * onChannelSelected(false); other pages are left alone.
     */
    public final void refreshWebViewFragment() {
        if (viewPager != null && channelAdapter != null) {
            int currentIndex = viewPager.getCurrentItem();
            Fragment currentFragment = channelAdapter.getFragmentAt(currentIndex);
            if (currentFragment instanceof YdWebViewFragment) {
                ((ChannelRefreshable) currentFragment).onChannelSelected(false);
            }
        }
    }

    /**
     * Same lookup as getChannel3 but returns just the id, or null when there is no current
     * channel.
     */
    public String getCurrentChannelId() {
        if (viewPager != null && channelAdapter != null) {
            int currentIndex = viewPager.getCurrentItem();
            Channel channel = channelAdapter.getChannel(currentIndex);
            if (channel != null) {
                return channel.id;
            }
        }
        return null;
    }

    /**
     * The presenter comes from the adapter's ChannelView for the current page; a page without one
     * gives null.
     */
    public IChannelPresenter getCurrentPresenter() {
        if (viewPager != null && channelAdapter != null) {
            int currentIndex = viewPager.getCurrentItem();
            IChannelPresenter.ChannelView currentHolder = channelAdapter.getPresenterAt(currentIndex);
            if (currentHolder != null) {
                return currentHolder.getPresenter();
            }
        }
        return null;
    }

    /**
     * Returns 0 before setupViews, which cannot be told apart from a real first page.
     */
    public int getCurrentPosition() {
        if (viewPager != null && channelAdapter != null) {
            return viewPager.getCurrentItem();
        }
        return 0;
    }

    /**
     * Static wrapper so the anonymous page listener can start the guide check on this fragment.
     */
    public static void triggerNewUserGuide(NaviChannelFragment fragment) {
        fragment.checkNewUserGuide();
    }

    /**
     * The request is dispatched only while the guide-success preference is unset; on a successful
     * answer the batch-follow flag is stored either way, an empty item list also launches the
     * guide activity with request code 1003, and a non-empty one tracks experiment exp4.
     */
    public final void checkNewUserGuide() {
        UserChannelsRequest request = new UserChannelsRequest(new TaskCallback<BaseTask>() {
            @Override
            public void onTaskFinished(BaseTask task) {
                if (task instanceof UserChannelsRequest) {
                    UserChannelsRequest req = (UserChannelsRequest) task;
                    if (req.getResult().isSuccessful() && req.getApiResult().isSuccess()) {
                        if (req.getItems().isEmpty()) {
                            final FragmentActivity naviHomeActivity = getActivity();
                            if (naviHomeActivity != null) {
                                UserPreferences.getInstance().setYidianhaoGuideBatchFollowSuccess(true);
                                WellaTroHaoNewUserGuideActivity.launchActivity(naviHomeActivity, 1003);
                            }
                        } else {
                            UserPreferences.getInstance().setYidianhaoGuideBatchFollowSuccess(true);
                            ExperimentTracker.getInstance().track(getActivity(), "exp4");
                        }
                    }
                }
            }
        });

        if (!UserPreferences.getInstance().isYidianhaoGuideSuccess()) {
            request.addUserParams(ProfileImageUtils.getCurrentUserId());
            request.dispatch();
        }
    }

    /**
     * Inflates with a null parent, so layout_ attributes on the layout's root are not applied
     * until the view is added to a parent.
     */
    public final View inflateView2(int id) {
        LayoutInflater li = LayoutInflater.from(getContext());
        return li.inflate(id, null);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name; a missing resource gives id 0
     * and a height of 0.
     */
    public final int getStatusBarHeight() {
        int height;
        int heightResId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (heightResId > 0) {
            height = getResources().getDimensionPixelSize(heightResId);
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * Needs navContainer to be set; topSearchBar stays null when the layout has no such view,
     * which callers check.
     */
    public void findTopSearchBar() {
        topSearchBar = (GroupTopBar) navContainer.findViewById(R.id.top_search_bar);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Asks the current page's presenter to reload; nothing happens when the page has none.
     */
    public void stopChannelPresenter() {
        IChannelPresenter presenter = getCurrentPresenter();
        if (presenter != null) {
            presenter.reload();
        }
    }

    /**
     * reports a click on the red point channel
     */
    public final void reportRedPointClick() {
        // Reports only while the popular channel tips popup is visible, so clicks at other times
        // send nothing.
        if (PopularChannelTipsManager.isPopupVisible()) {
            LogUtils3.verbose(TAG, "reportClickRedPoint");
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1910);
            builder.setCategory(17);
            builder.setAction(129);
            builder.send();
        }
    }

    /**
     * Installs the recommended-video listener on the normal video player registered with
     * VideoManager in setupViews, so it must run after that registration.
     */
    public void setupRecommendVideos() {
        final VideoPlayerView playerView = VideoManager.getInstance().findPresenter(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO);
        playerView.setFetchRecommendVideosListener(new VideoPlayerView.RecommendVideosListener() {
            @Override
            public void fetchVideos(final IVideoData videoData) {
                // Only VideoLiveCard items fetch recommendations; for any other card the player
                // gets neither a success nor a failure callback.
                Card card = videoData.getCard();
                if (!(card instanceof VideoLiveCard)) {
                    return;
                }

                final VideoLiveCard videoLiveCard = (VideoLiveCard) card;
                NewsApiRequests.fetchRecommendVideos(
                        videoLiveCard.srcDocId, videoLiveCard.id, videoLiveCard.isFromHot, new NewsApiRequests.JsonCallback() {
                            @Override
                            public void onResult(int i, JSONObject result) {
                                // An answer that parses to no video cards is reported to the
                                // player as a failure, the same as a request error.
                                ArrayList<Card> cards = parseRecommendVideos(result, videoLiveCard);
                                if (cards.isEmpty()) {
                                    playerView.onFetchRecommendVideoFail(videoData);
                                } else {
                                    playerView.onFetchRecommendVideoSuccess(videoData,
                                            VideoDataMapper.convertAllToArticleVideo(cards));
                                }
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                playerView.onFetchRecommendVideoFail(videoData);
                            }
                        }, null);
            }

            @Override
            public void onRecommendVideoClick(IVideoData videoData) {
                Card card = videoData.getCard();
                if (!(card instanceof VideoLiveCard)) {
                    return;
                }
                // Marks where the click came from in both action source fields, then opens the
                // card in NewsActivity as a video page.
                BaseVideoLiveCard videoLiveCard = (VideoLiveCard) card;
                videoLiveCard.actionSrc = "relatedNewsInline";
                videoLiveCard.onlineReportData.actionSrc = "relatedVideos";
                NewsActivity.launchActivity(getActivity(), card.id, 0, 0, null,
                        null, null, null, card.impId, Card.PageType.Video, 21,
                        card.title_sn, "relatedNews", "relatedNewsInline");
            }
        });
    }

    /**
     * Reads the recommend_video array and keeps only entries that parse to VideoLiveCard, stamping
     * each with the browsed card's id as srcDocId. Three entries, one null and one non-video, give
     * a single card; a missing array gives an empty list.
     */
    public final ArrayList<Card> parseRecommendVideos(JSONObject obj, Card browsedCard) {
        ArrayList<Card> recommendVideoCards = new ArrayList<Card>();
        JSONArray videos = obj.optJSONArray("recommend_video");
        if (videos != null) {
            for (int i = 0; i < videos.length(); ++i) {
                JSONObject item = videos.optJSONObject(i);
                if (item != null) {
                    Card card = CardParser3.parseCard(item);
                    if (card instanceof VideoLiveCard) {
                        VideoLiveCard videoLiveCard = (VideoLiveCard) card;
                        videoLiveCard.srcDocId = browsedCard.id;
                        recommendVideoCards.add(videoLiveCard);
                    }
                }
            }
        }
        return recommendVideoCards;
    }

    /**
     * Places the popular channel popup below the tab strip: y is the strip's screen top plus an
     * offset dimension minus the triangle dimension.
     */
    public boolean showPopupOnTop() {
        final Activity hostActivity = getActivity();
        if (hostActivity == null || hostActivity.isFinishing()) {
            return false;
        }
        int[] locs = new int[2];
        tabStrip.getLocationOnScreen(locs);
        int y = locs[1] + (int) (getResources().getDimension(R.dimen.popular_new_location_offset_Y) - getResources
                ().getDimension(R.dimen.popular_new_location_little_triangle));
        // The strip gives a negative or Integer.MAX_VALUE position when no monitored tab can be
        // used, and a negative y means the strip is off screen; both abort.
        int pos = tabStrip.getItemNeedMonitorPos();
        Log.e("PopularChannel", "showPopupWindowOnTop : " + pos);
        if (pos < 0 || y < 0 || pos == Integer.MAX_VALUE) {
            return false;
        }
        boolean showPopup = PopularChannelTipsManager.showTipsPopup(hostActivity, navContainer, pos, y);
        // Five seconds later the popup is dismissed and the strip's scroll listener removed,
        // whether or not showTipsPopup reported success.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PopularChannelTipsManager.dismissTipsPopup(getActivity());
                tabStrip.unregisterScrollListener();
            }
        }, 5000);
        return showPopup;
    }


    /**
     * Resumes the current page's presenter, if it has one; used by refreshChannelDelayed.
     */
    public void resumeChannelPresenter() {
        IChannelPresenter presenter = getCurrentPresenter();
        if (presenter != null)
            presenter.resume();
    }

    /**
     * Acts only while a hot channel is current, jumping to the popular channel through
     * hotChannelRefreshListener.
     */
    public void refreshIfSelected() {
        if (HotChannelChecker.getInstance().isHotChannel(getCurrentChannelId())) {
            hotChannelRefreshListener.onRefresh();
        }
    }

    /**
     * Both views start hidden and are added to the given view only if it is a ViewGroup;
     * onGroupChanged later hides the loading view and shows the error view for one error code.
     */
    public void initErrorAndLoadingViews(View view) {
        errorView = inflateView2(R.layout.layout_group_error_view);
        loadingView = inflateView2(R.layout.layout_loading_view);

        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            viewGroup.addView(errorView);
            viewGroup.addView(loadingView);
        }

        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.GONE);

                // 有缓存的频道则直接使用，否则显示loading view并重新请求
                Group group = UserDataStore.getInstance().getUserDataCache().getGroupById(groupId);
                // A cached group with channels is reapplied only if canHandleGroup accepts it;
                // otherwise the loading view is shown and channels are requested again.
                if (group != null && group.channels != null && !group.channels.isEmpty()) {
                    if (canHandleGroup(group)) {
                        applyGroup(NaviChannelFragment.this, group);
                    }
                } else {
                    loadingView.setVisibility(View.VISIBLE);
                    ChannelManager.getInstance().requestChannels(true);
                }
            }
        });

    }

    /**
     * Static wrapper so the error view's click listener can reach refreshIfSameGroup.
     */
    public static void applyGroup(NaviChannelFragment fragment, Group group) {
        // 如果加载的channel是当前group的channel,则刷新group.
        fragment.refreshIfSameGroup(group);
    }

    /**
     * Groups are matched by fromId, not by id, and nothing happens before the adapter exists.
     */
    public final void refreshIfSameGroup(Group group) {
        if (TextUtils.equals(group.fromId, groupFromId) && channelAdapter != null) {
            channelAdapter.refreshChannels();
        }

    }

    public final void onGroupLoaded(Group cloudGroup) {
    }

    /**
     * Schedules up to three independent sets of tips on the shared handler; the popup field blocks
     * overlap, and each tab bubble dismisses after 3 seconds, so a bubble due at 6 seconds can
     * follow one shown at 2 seconds.
     */
    public void showPopupTips() {
        if (PopupTipsManager.getInstance().isPopupFlagUnused()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is read again when the task fires, since it may have been used
                    // during the two-second delay.
                    if (!PopupTipsManager.getInstance().isPopupFlagUnused()) {
                        return;
                    }
                    boolean showSuccess = showTipBubble(TipsImagesProvider.TipImagePosition.UserFollowing);
                    if (showSuccess) {
                        PopupTipsManager.getInstance().markUserFollowingHintShown();
                    }
                }
            }, 2000);
        }
        if (PopupTipsManager.getInstance().shouldShowHomeTip() && BottomTabManager.getInstance().containsTab
                (BottomTabType.NEW_HEAT)) {
            // The tip is marked shown before it is displayed, so it is not rescheduled even if
            // showing later fails.
            PopupTipsManager.getInstance().markNewHeatVideoTipShown(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTipBubbleOnTab(TipsImagesProvider.TipImagePosition.GotoNewHeatTab);
                }
            }, 2000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTipBubbleOnTab(TipsImagesProvider.TipImagePosition.GotoVideoAppTip);
                }
            }, 6000);
        }

        // boil and video tips
        if (PopupTipsManager.getInstance().shouldShowVideoAndBoilTip() && BottomTabManager.getInstance().containsTab
                (BottomTabType.BOIL_POINT)) {
            // Same pattern as the new-heat tips: marked at once, video tip after 2 seconds, boil
            // tab tip after 6.
            PopupTipsManager.getInstance().markVideoAndBoilTipShown(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTipBubbleOnTab(TipsImagesProvider.TipImagePosition.GotoVideoAppTip);
                }
            }, 2000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTipBubbleOnTab(TipsImagesProvider.TipImagePosition.GotoBoilTab);
                }
            }, 6000);
        }
    }

    /**
     * Only a NavibarHomeActivity host showing that group gets the popup; two seconds later the
     * activity is checked again and a private field is read by reflection, where any exception
     * cancels the attempt.
     */
    public synchronized void showInterestDialog() {
        final Activity hostActivity = getActivity();
        if (hostActivity != null && !hostActivity.isFinishing()) {
            if (!(hostActivity instanceof NavibarHomeActivity) || !TextUtils.equals(groupFromId, "g181")) {
                return;
            }
            if (PopularChannelTipsManager.isTipsSupported()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (hostActivity == null || hostActivity.isFinishing()) {
                            return;
                        }
                        boolean isInterestDialogShowing;
                        try {
                            isInterestDialogShowing = (Boolean) ReflectUtil2.getFieldValue((NavibarHomeActivity)
                                    hostActivity, "isInterestDialogShowing");
                        } catch (Exception e) {
                            return;
                        }
                        if (isInterestDialogShowing) {
                            return;
                        }
                        // If the popular channel popup was shown, all popular channel tips are
                        // then dismissed.
                        if (showPopupOnTop()) {
                            PopularChannelTipsManager.dismissAllTips();
                        }
                    }
                }, 2000);
            }
        }
    }

    /**
     * ReadTracker callback; the adapter is told it needs to select a page again.
     */
    @Override
    public void onTrackingStopped() {
        if (channelAdapter != null) {
            channelAdapter.markNeedSelect();
        }
    }

    /**
     * Static wrapper so the page listener can call updateBackground on the outer fragment.
     */
    public static void updateBackgroundFor(NaviChannelFragment fragment, int state) {
        fragment.updateBackground(state);
    }

    /**
     * Only subclasses with a custom background act: the pager background is cleared on every state
     * and set transparent when the state is 0, ViewPager's idle state.
     */
    public final void updateBackground(int state) {
        if (hasCustomBackground() && viewPager != null) {
            viewPager.setBackground(null);
            if (state == 0) {
                viewPager.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * 针对特定分组有个性化的背景图片时返回true.
     */
    public boolean hasCustomBackground() {
        return false;
    }


    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        // Dark status bar text in day mode is used only for the video and fake groups.
        return Group.FROMID_VIDEO.equalsIgnoreCase(groupFromId) || Group.FROMID_FAKE.equalsIgnoreCase(groupFromId);
    }

    /**
     * Decides whether the channel needs fresh data; every path that refreshes goes through
     * refreshChannelDelayed, which resumes the presenter only if the channel is still current.
     */
    public void refreshChannelData(Channel channel) {
        if (channel == null) {
            return;
        }

        // The pending flag counts only for a popular channel in that group; pending, popular and
        // matching group gives true, any one missing gives false. The flag is consumed either way.
        boolean isCurrentChannelPopularChannel = popularRefreshPending;
        isCurrentChannelPopularChannel &= Channel.isPopularChannel(channel);
        isCurrentChannelPopularChannel &= ("g181".equalsIgnoreCase(AppConfig.getInstance().groupFromId));
        popularRefreshPending = false;

        if (Channel.isPopularChannel(channel)) {
            // Popular channels refresh when RefreshControlUtil allows it or a pending request
            // applies; hot channels only when it allows it.
            if (RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.POPULAR_NEWS, false) || isCurrentChannelPopularChannel) {
                refreshChannelDelayed(channel);
            }
        } else if (Channel.isHotChannel(channel)) {
            if (RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.HOT_NEWS, false)) {
                refreshChannelDelayed(channel);
            }
        } else {
            // Other channels need an id that ChannelManager still knows; an empty id or unknown
            // channel means no refresh.
            if (TextUtils.isEmpty(channel.id)) {
                return;
            }
            Channel currentChannel = ChannelManager.getInstance().findChannel(channel.id);
            if (currentChannel == null) {
                return;
            } else if (TextUtils.equals(channel.type, "local")) {
                if (!TextUtils.isEmpty(channel.name) && !TextUtils.equals(channel.name, currentChannel.name)) {
                    refreshChannelDelayed(channel);
                } else if (RefreshControlUtil.shouldRefreshChannel(currentChannel.id, true)) {
                    refreshChannelDelayed(channel);
                }
            } else if (RefreshControlUtil.shouldRefreshChannel(currentChannel.id, false) || ("url_channel"
                    .equals(channel.type) && !"-994".equals(channel.id))) {
                refreshChannelDelayed(channel);
            }
        }
    }

    /**
     * 此处做了一些优化，只有当前切换的频道和刷新的频道一致时才进行刷新。防止快速切换频道导致的短时间内大量刷新.
     */
    public final void refreshChannelDelayed(final Channel channel) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (channelAdapter == null || viewPager == null) {
                    return;
                }
                boolean isCurrentChannel = channelAdapter.indexOfChannel(channel.id) == viewPager.getCurrentItem();
                if (isCurrentChannel) {
                    resumeChannelPresenter();
                }
            }
        }, 200);
    }


    /**
     * Returns -1 when the fragment is not added, since resources are not available then; the movie
     * group always gets the highlight yellow.
     */
    public int getGroupColor(Group group) {
        if (!isAdded()) {
            return -1;
        }
        int color;
        color = getResources().getColor(R.color.navi_tab_color_h);
        String colorString = null;
        if (group != null) {
            if (Group.FROMID_MOVIE.equalsIgnoreCase(group.fromId)) {
                return getResources().getColor(R.color.highlight_yellow);
            }

            // A non-empty bgColor is parsed with Color.parseColor; a value like "abc" throws
            // IllegalArgumentException and the default tab color is kept.
            colorString = group.bgColor;
            if (!TextUtils.isEmpty(colorString)) {
                try {
                    color = Color.parseColor(colorString);
                } catch (IllegalArgumentException ignore) {
                }
            }
        }
        return color;
    }

    /**
     * Order matters: the pager, strip and listeners are found first, the adapter is set on the
     * pager before the strip is bound, then the toolbar, top bar, float view and video presenters
     * are wired.
     */
    public void setupViews(FrameLayout navContainer, TopInfoBar.InfoBarStyle infoBarCallback) {
        if (infoBarCallback != null) {
            infoBarCallback.hasCustomBgColor();
        }

        this.navContainer = navContainer;
        this.viewPager = (ViewPager) navContainer.findViewById(R.id.navi_pager);

        this.viewPager.setPageTransformer(true, new ScalePageTransformer());

        this.tabStrip = (PagerSlidingTabStrip) navContainer.findViewById(R.id.navi_tabs);
        this.tabStrip.setOnTabClickListener(tabClickListener);
        // Registered under the page type key so it can sit beside the float view's listener, which
        // is added under FloatView.TAG.
        this.tabStrip.putPageChangeListener(getPageTypeKey(), pageChangeListener);
        // This fragment receives onGroupChanged from ChannelManager until onDestroyView removes
        // it.
        ChannelManager.getInstance().addListener(this);

        // onTabsLoaded passes the tab count to the strip, onTabSelected moves the pager, and
        // onDataChanged clears the current page's red point and redraws the tabs.
        ChannelPagerAdapter2.PagerListener pagerListener = new ChannelPagerAdapter2.PagerListener() {
            @Override
            public void onTabsLoaded(int channes) {
                if (tabStrip != null) {
                    tabStrip.setItemNeedMonitor(channes);
                }
            }

            @Override
            public void onTabSelected(int pos) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(pos);
                    LogUtils3.verbose("GroupChannelEnterManager", "resetToInitialState : " + getChannel3());
                }
            }

            @Override
            public void onDataChanged() {
                markChannelRead(getCurrentPosition());
                if (tabStrip != null) {
                    tabStrip.refreshTabs(false);
                }
            }
        };

        // Uses the child fragment manager, so channel pages belong to this fragment; the adapter
        // starts on the group ids known at this point.
        channelAdapter = new ChannelPagerAdapter2(getChildFragmentManager(), getActivity(), this, groupId,
                groupFromId, pagerListener);
        viewPager.setAdapter(channelAdapter);
        // The strip is bound only after the pager has an adapter, since it builds its tabs from
        // it.
        tabStrip.setViewPager(viewPager);
        // When the channel set changes, home and preview hosts pause read tracking for the group;
        // other hosts return to the first page.
        channelAdapter.setChannelsChangedListener(new ChannelPagerAdapter2.ChannelsChangedListener() {
            @Override
            public void onChannelsChanged() {
                if ((getActivity() instanceof NavibarHomeActivity) || (getActivity() instanceof AppPreviewActivity)) {
                    LogUtils3.debug(TAG, "setOnResetChannelListener");
                    ReadTracker.getInstance().pause(groupFromId);
                } else {
                    viewPager.setCurrentItem(0);
                }
            }
        });


        channelAdapter.setHotRefreshListener(hotChannelRefreshListener);

        // Picks the starting page once adapter, pager and strip are all connected.
        channelAdapter.selectDefaultTab();

        this.toolbarContainer = (FrameLayout) navContainer.findViewById(R.id.toolbar_container);
        this.baseToolbarContainer = navContainer.findViewById(R.id.base_toolbar_container);

        findTopSearchBar();
        if (topSearchBar != null) {
            topSearchBar.setInfoBarCallback(infoBarCallback);
            topSearchBar.setGroupTopbarBgChangeListener(this);
        }

        // The float video view is attached to the pager and also listens for page changes through
        // the strip.
        floatVideoView = (FloatView) navContainer.findViewById(R.id.float_video_view);
        if (tabStrip != null) {
            tabStrip.putPageChangeListener(FloatView.TAG, floatVideoView.getOnPageChangeListener());
        }
        floatVideoView.attachPager(viewPager);

        // The page enum id is read only from HipuBaseAppCompatActivity hosts, cast to
        // PageEnumProvider; otherwise 0 is passed to the play reporter.
        int a = 0;
        if (getActivity() instanceof HipuBaseAppCompatActivity) {
            a = ((PageEnumProvider) getActivity()).getPageEnumId();
        }
        // Normal and VR presenter holders share the same reporter and listener setup and are
        // handed to VideoManager with this fragment, so findPresenter can return them below.
        VideoPresenterFactory.PresenterHolder vl = VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO, VideoPlayReporter.create(a, 1),
                VideoCardUtils.createPlaybackListener(),
                VideoCardUtils.createVideoListener());
        VideoPresenterFactory.PresenterHolder vl2 = VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO, VideoPlayReporter.create(a, 1),
                VideoCardUtils.createPlaybackListener(),
                VideoCardUtils.createVideoListener());
        VideoManager.getInstance().onFragmentCreate(this, floatVideoView, vl, vl2);

        VideoPlayerView playerView = VideoManager.getInstance().findPresenter(VideoPresenterFactory.VIDEO_TYPE
                .NORMAL_VIDEO);
        VideoCardUtils.bindCardClickListeners(getActivity(), playerView);
        VideoCardUtils.bindCardClickListeners(getActivity(),
                VideoManager.getInstance().findPresenter(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO));
        VideoCardUtils.bindUrlConverter(getActivity(), playerView);
        VideoCardUtils.bindBackFlowListener(getActivity(), playerView);
        // Needs the normal video presenter registered by onFragmentCreate just above.
        setupRecommendVideos();

        onGroupLoaded(group);
    }

    @Override
    @Deprecated
    public void setTopBackground(Drawable result) {
        // Sets the toolbar container background; on custom status bar brands with translucent bars
        // the status bar text color is reapplied for the night mode setting.
        toolbarContainer.setBackgroundDrawable(result);
        if (SystemBarUtil2.isCustomStatusBarBrand() && implementTranslucentBarBaseOnBaseFragment()) {
            setStatusBarTextColor(NightModePrefs.getInstance().isNightMode());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Group ids come from the arguments written by saveGroupArguments under the same keys.
        Bundle args = getArguments();
        if (args != null) {
            groupId = args.getString("group_id");
            groupFromId = args.getString("group_from_id");
        }
        // The host must implement BottomBarHost; any other activity throws ClassCastException
        // during attach.
        if (context instanceof BottomBarHost) {
            hostCallbacks = (BottomBarHost) context;
        } else {
            throw new ClassCastException(
                    "Activity must implement fragment's callbacks.");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Home and preview hosts start read tracking keyed by groupFromId and this instance's
        // hash; onDestroy stops it with the values read at that time.
        if (getActivity() instanceof NavibarHomeActivity || (getActivity() instanceof AppPreviewActivity)) {
            ReadTracker.getInstance().track(this, groupFromId, this.hashCode());
        }
    }

    /**
     * Set in onAttach and cleared in onDetach; the bubble methods check it for null before showing
     * the bottom bar.
     */
    public BottomBarHost hostCallbacks;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() instanceof AppPreviewActivity || getActivity() instanceof NavibarHomeActivity) {
            ReadTracker.getInstance().stopTracking(groupFromId, this.hashCode());
        }
    }

    @Override
    public void onDestroyView() {
        // Video and channel listeners are removed before super so neither calls back into views
        // being destroyed.
        VideoManager.getInstance().onFragmentDestroy(this);
        ChannelManager.getInstance().removeListener(this);
        super.onDestroyView();

        if (channelAdapter != null) {
            channelAdapter.unregisterListeners();
        }

        if (floatVideoView != null) {
            floatVideoView.removeAllViews();
            floatVideoView = null;
        }

        // The tip popup is dismissed without clearing the handler; onDetach removes the remaining
        // tasks.
        dismissPopup(false);
        PopularChannelTipsManager.dismissTipsPopup(getActivity());

        // EventBus registration happens in onVisibleToUser, so unregistration checks whether it
        // actually took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostCallbacks = null;
        if (handler != null) {
            // Drops every delayed task so none touches a detached fragment or its null activity.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Events are handled by type: enabled state, interest dialog, refresh of the current page,
        // and read history updates.
        if (event == null) {
            return;
        }

        if (event instanceof EnabledEvent) {
            enabled = ((EnabledEvent) event).isEnabled();
        } else if (event instanceof EmptyIntEvent) {
            showInterestDialog();
        } else if (event instanceof BaseEvent2) {
            refreshCurrentChannel();
        } else if (event instanceof ChannelSelectEvent) {
            Channel channel = getChannel3();
            ChannelSelectEvent channelSelectEvent = (ChannelSelectEvent) event;
            // Only an event for the current channel's fromId counts; any pending delayed update is
            // cancelled first.
            if (channel != null && TextUtils.equals(channel.fromId, channelSelectEvent.fromId)) {
                delayHandler.removeCallbacksAndMessages(null);
                // A delayed event shows the history after three seconds; an immediate one hides
                // it, since shouldShow is false.
                if (channelSelectEvent.delayed) {
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateReadHistory(((ChannelSelectEvent) event).fromId, getCurrentPresenter(), true);
                        }
                    }, 3000);
                } else {
                    updateReadHistory(channelSelectEvent.fromId, getCurrentPresenter(), false);
                }
            }
        } else if (event instanceof ChannelRefreshEvent) {
            Channel channel = getChannel3();
            if (channel == null) {
                return;
            }
            // The history is shown only when the preference allows it and the refresh was forced;
            // otherwise it is hidden.
            updateReadHistory(channel.fromId, getCurrentPresenter(), ChannelReadHistoryPref.getInstance()
                    .shouldShow(channel.fromId) && ((ChannelRefreshEvent) event).forced);
        }
    }

    /**
     * Kept apart from handler so cancelling read history tasks does not cancel popups or
     * refreshes.
     */
    public Handler delayHandler = new Handler();


    @Override
    public boolean isReady() {
        // This class always reports not ready.
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (channelAdapter != null) {
            // The adapter shows or hides its child pages along with this fragment.
            channelAdapter.showOrHideFragments(hidden);
        }
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();

        // pause video first
        VideoManager.getInstance().onFragmentPause(this);

        if (topSearchBar != null) {
            topSearchBar.setHeaderVisible(false);
        }
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        if (!(this instanceof SearchResultFragment)) {
            SearchActionTracer.getInstance().setCurSearchEntry("channel_navibar");
        }

        // The toolbar container and tab strip are registered with VideoManager as host views of
        // this fragment.
        VideoManager.getInstance().addFragmentHostView(this, baseToolbarContainer);
        VideoManager.getInstance().addFragmentHostView(this, tabStrip);
        if (viewPager != null) {
            // A one-shot layout listener removes itself at once and stores the pager's on-screen
            // top into SessionState through setRetryCount.
            viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressLint("NewApi")
                @Override
                public void onGlobalLayout() {
                    viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int[] loc = {0, 0};
                    viewPager.getLocationOnScreen(loc);
                    SessionState.setRetryCount(loc[1]);
                }
            });
        }
        setStatusBarTextColor(NightModePrefs.getInstance().isNightMode());

        // Hosts that implement FragmentSelector are told this fragment is selected.
        if (getActivity() instanceof FragmentSelector) {
            ((FragmentSelector) getActivity()).setSelectedFragment(this);
        }
        VideoManager.getInstance().onFragmentResume(this);
        // Requests channels without forcing; the answer arrives through onGroupChanged.
        ChannelManager.getInstance().requestChannels(false);

        // Falls back to the g181 group when the configured group is not cached; if that is missing
        // too, it is looked up again after a second and, when found, the fragment switches its
        // adapter and top bar to it.
        Group group = UserDataStore.getInstance().getUserDataCache().getGroupById(AppConfig.getInstance().groupId);
        if (group == null) {
            group = UserDataStore.getInstance().getUserDataCache().getGroupById("g181");
            if (group == null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Group group = UserDataStore.getInstance().getUserDataCache().getGroupById("g181");
                        if (group != null) {
                            groupId = group.id;
                            groupFromId = group.fromId;
                            if (channelAdapter != null) {
                                channelAdapter.switchGroup(groupId, groupFromId);
                            }
                            if (topSearchBar != null) {
                                topSearchBar.setGroup(group);
                            }
                        }
                    }
                }, 1000);
            }
        }

        // The top bar is reset and given the group found above, which may still be null.
        if (topSearchBar != null) {
            topSearchBar.reset();
            topSearchBar.setGroup(group);
            topSearchBar.setHeaderVisible(true);
        }
        if ((getActivity() instanceof NavibarHomeActivity) || (getActivity() instanceof AppPreviewActivity)) {
            LogUtils3.debug(TAG, "onvisible=" + groupFromId);
            ReadTracker.getInstance().pause(groupFromId);
        }
        // Outside that configured group ads are turned off for the session.
        if (!TextUtils.equals(AppConfig.getInstance().groupFromId, "g181")) {
            SessionState.setAdEnabled(false);
        }

        //检查group.channels与adapter是否一致。
        if (!TextUtils.isEmpty(AppConfig.getInstance().groupId)) {
            List<Channel> channels = ChannelManager.getInstance().getChannels(AppConfig.getInstance().groupId);
            if (null != channels && channelAdapter.getCount() < channels.size()) {
                channelAdapter.refreshChannels();
            }
        }

        showPopupTips();
        showInterestDialog();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshVisibleChannel();
            }
        }, 1000);

        // Clears the red point of the page that is current when the fragment appears.
        updateRedPoint(getCurrentPosition());
        // Registration is done once and any exception is logged rather than thrown.
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (Exception e) {
                LogUtils3.logException(e);
            }
        }

        updateUnderlineColor(this.group);
        // Four seconds later the adapter makes sure its channels are loaded.
        ThreadUtil.postDelayed(getActivity(), new Runnable() {
            @Override
            public void run() {
                if (channelAdapter != null) {
                    channelAdapter.ensureChannelsLoaded();
                }
            }
        }, 4 * 1000);
    }

    /**
     * popupWindow is set to null in finally even when dismissing throws or the activity is
     * finishing; with stopAlarm every pending task on handler is dropped as well.
     */
    public void dismissPopup(boolean stopAlarm) {
        try {
            if (popupWindow != null && getActivity() != null && !getActivity().isFinishing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            popupWindow = null;
        }

        if (stopAlarm) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Builds a tip for a bottom tab, places it above the bottom bar near that tab and dismisses it
     * after three seconds; returns false when a popup is already showing or the tab cannot be
     * found.
     */
    public boolean showTipBubbleOnTab(TipsImagesProvider.TipImagePosition pos) {
        if (popupWindow != null) {
            return false;
        }

        final Activity hostActivity = getActivity();
        if (hostActivity == null || hostActivity.isFinishing()) {
            return false;
        }

        int tabCount = BottomTabManager.getInstance().getTabCount();
        ImageView tipImageView = null;
        int index = 0;
        if (pos == TipsImagesProvider.TipImagePosition.GotoVideoAppTip) {
            index = BottomTabManager.getInstance().indexOfVideo();
            tipImageView = new ImageView(hostActivity);
            tipImageView.setImageDrawable(getResources().getDrawable(R.drawable.video_tab_tip));
        } else if (pos == TipsImagesProvider.TipImagePosition.GotoBoilTab) {
            index = BottomTabManager.getInstance().indexOfBoilPoint();
            tipImageView = new ImageView(hostActivity);
            tipImageView.setImageDrawable(getResources().getDrawable(R.drawable.boil_tab_tip));
        } else if (pos == TipsImagesProvider.TipImagePosition.GotoNewHeatTab) {
            index = BottomTabManager.getInstance().indexOfNewHeat();
        } else {
            return false;
        }

        // No tabs, or an index below 0 from BottomTabManager, aborts before any popup is created.
        if (tabCount == 0 || index < 0) {
            return false;
        }

        if (pos == TipsImagesProvider.TipImagePosition.GotoNewHeatTab) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            View tipView = layoutInflater.inflate(R.layout.newheat_bottom_tab_tip, null);
            TextView tipTextView = (TextView) tipView.findViewById(R.id.new_heat_tip);
            // The new-heat tip needs the home activity's bottom bar view, so other hosts give
            // false.
            if (!(hostActivity instanceof NavibarHomeActivity)) {
                return false;
            }
            BaseBottomTabView tabView = ((HomeBottomTabViewV3) hostActivity.findViewById(R.id.bottom_bar))
                    .findTabByType(BottomTabType.NEW_HEAT);
            int[] fabLocation = new int[2];
            tabView.getLocationOnScreen(fabLocation);

            // getLocationInWindow overwrites the array from getLocationOnScreen, so the horizontal
            // position used is the app view's window coordinate.
            tabView.getAppView().getLocationInWindow(fabLocation);

            int tabDistanceToLeft = fabLocation[0];

            YdImageView arrow = (YdImageView) tipView.findViewById(R.id.arrow_center);
            RelativeLayout.LayoutParams arrowParam = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
            // Puts the arrow under the app view's centre: for a left of 600 px and width 120 px,
            // the margin is 660 px minus 8 dp and 15 dp.
            arrowParam.leftMargin = tabDistanceToLeft + tabView.getAppView().getWidth() / 2 - ScreenUtil.dpToPx(8) -
                    ScreenUtil.dpToPx((15));
            arrow.setLayoutParams(arrowParam);

            TextPaint textPaint = tipTextView.getPaint();
            int textWidth = (int) Layout.getDesiredWidth(tipTextView.getText().toString(), 0, tipTextView
                    .getText().length(), textPaint);
            // The text width gets 44 dp of padding, then the bubble is centred on the tab and its
            // left margin clamped at 0 so it stays on screen.
            textWidth += ScreenUtil.dpToPx(44);

            RelativeLayout.LayoutParams textParam = (RelativeLayout.LayoutParams) tipTextView.getLayoutParams();
            textParam.leftMargin = tabDistanceToLeft + tabView.getAppView().getWidth() / 2 - textWidth / 2 - ScreenUtil
                    .dpToPx(15) / 2;
            if (textParam.leftMargin < 0) {
                textParam.leftMargin = 0;
            }
            tipTextView.setLayoutParams(textParam);

            popupWindow = new PopupWindow(tipView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(45));
        } else {
            ViewGroup.LayoutParams imgParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            tipImageView.setBackgroundColor(Color.TRANSPARENT);
            tipImageView.setLayoutParams(imgParam);
            int width = tipImageView.getDrawable().getIntrinsicWidth();
            int height = tipImageView.getDrawable().getIntrinsicHeight();

            popupWindow = new PopupWindow(tipImageView, width, height);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
        }

        // The bottom bar is shown first so its screen location is valid; without a bar view the
        // popup is discarded.
        View bottomBarView = null;
        if (hostCallbacks != null) {
            hostCallbacks.showBottomBar(true);
            bottomBarView = hostCallbacks.getBottomBarAsView();
        }

        if (bottomBarView == null) {
            popupWindow = null;
            return false;
        }

        int[] fabLocation = new int[2];
        bottomBarView.getLocationOnScreen(fabLocation);
        // The popup sits directly above the bottom bar: its y is the bar's top minus the popup
        // height.
        fabLocation[1] -= popupWindow.getHeight();

        // On Samsung devices the status bar height is added back to that y.
        if ("samsung".equalsIgnoreCase(Build.BRAND)) {
            int statusBarHeight = getStatusBarHeight();
            if (statusBarHeight > 0) {
                fabLocation[1] += statusBarHeight;
            }
        }

        // The x offset is measured from the horizontal centre. With 5 tabs middle is 2, and index
        // 4 becomes 2, so x is 2 tab widths; for a 1080 px side that is 432.
        int middle = (tabCount + 1) / 2;
        middle -= 1;            // less one cause the index start from zero.
        int itemWidth = Math.min(ScreenUtil.getScreenShortSide(), ScreenUtil.getScreenHeight());
        int x;
        // With 4 tabs middle is 1; index 3 becomes 1 and x is 270 + 135 = 405, while index 0
        // becomes -1 and x is -270 - 180 = -450 for a 1080 px side.
        if (tabCount % 2 == 0) {
            if (index >= middle) {
                index -= middle + 1;
                x = (itemWidth / tabCount) * index;
                x += itemWidth / (tabCount * 2);
            } else {
                index -= middle;
                x = (itemWidth / tabCount) * index;
                x -= itemWidth / (int) (tabCount * 1.5);
            }
        } else {
            index -= middle;
            x = (itemWidth / tabCount) * index;
        }

        popupWindow.showAtLocation(navContainer, Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, fabLocation[1]);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPopup(false);
            }
        }, 3000);

        return true;
    }

    public boolean shouldShowTabTip() {
        return false;
    }

    /**
     * Shows a bitmap tip above the bottom bar for the given position, sends a statistics event for
     * some types and dismisses after five seconds; returns false when a popup exists, the bitmap
     * is missing or the type is not handled.
     */
    public boolean showTipBubble(TipsImagesProvider.TipImagePosition pos) {
        if (popupWindow != null) {
            return false;
        }

        final Activity hostActivity = getActivity();
        if (hostActivity == null || hostActivity.isFinishing()) {
            return false;
        }

        ImageView tipImageView = new ImageView(hostActivity);
        Bitmap tipBitmap = TipsImagesProvider.getInstance().loadBitmap(pos);
        if (tipBitmap == null) {
            return false;
        }

        tipImageView.setImageBitmap(tipBitmap);

        ViewGroup.LayoutParams imgParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        tipImageView.setBackgroundColor(Color.TRANSPARENT);
        tipImageView.setLayoutParams(imgParam);

        int width = tipImageView.getDrawable().getIntrinsicWidth();
        int height = tipImageView.getDrawable().getIntrinsicHeight();

        // scale the tip image relative to a density of 3
        float scale = (float) (ScreenUtil.getDensity() / 3.0);
        // The image is scaled relative to a density of 3: at density 2 a 300 by 150 image becomes
        // 200 by 100.
        popupWindow = new PopupWindow(tipImageView, (int) (width * scale), (int) (height * scale));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

        View bottomBarView = null;

        if (hostCallbacks != null) {
            hostCallbacks.showBottomBar(true);
            bottomBarView = hostCallbacks.getBottomBarAsView();
        }

        if (bottomBarView == null) {
            popupWindow = null;
            return false;
        }

        ContentValues contentValue = new ContentValues();

        int[] fabLocation = new int[2];
        bottomBarView.getLocationOnScreen(fabLocation);
        fabLocation[1] -= popupWindow.getHeight();

        if ("samsung".equalsIgnoreCase(Build.BRAND)) {
            int statusBarHeight = getStatusBarHeight();
            if (statusBarHeight > 0) {
                fabLocation[1] += statusBarHeight;
            }
        }

        int x = 0;
        int y = fabLocation[1];
        String tipsType = null;

        // Each type has its own gravity and x offset; only some set tipsType, and only those send
        // event 1901.
        if (pos == TipsImagesProvider.TipImagePosition.PressHomeToRefresh) {
            x = popupWindow.getWidth() / 10;
            x *= 0;
            popupWindow.showAtLocation(navContainer, Gravity.LEFT | Gravity.TOP, x, y);
            tipsType = "REFRESH_BUBBLE";
        } else if (pos == TipsImagesProvider.TipImagePosition.AppsMovedHere) {
            x = popupWindow.getWidth() / 5;
            x += 0;
            popupWindow.showAtLocation(navContainer, Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, y);
        } else if (pos == TipsImagesProvider.TipImagePosition.AddMoreApps) {
            x = popupWindow.getWidth() / 5;
            x *= 0;
            popupWindow.showAtLocation(navContainer, Gravity.RIGHT | Gravity.TOP, x, y);
            tipsType = "GROUPCENTER_BUBBLE";
        } else if (pos == TipsImagesProvider.TipImagePosition.InterestsFolderMovedHere ||
                pos == TipsImagesProvider.TipImagePosition.LongPressToManage) {
            popupWindow.showAtLocation(navContainer, Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, y);
            tipsType = pos == TipsImagesProvider.TipImagePosition.LongPressToManage ? "MANAGEMANT_BUBBLE"
                    : "CHANNELGROUP_BUBBLE";
        } else if (pos == TipsImagesProvider.TipImagePosition.UserFollowing) {
            x = popupWindow.getWidth() / 5;
            x += 0;
            popupWindow.showAtLocation(navContainer, Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, y);
        } else if (pos == TipsImagesProvider.TipImagePosition.GotoVideoAppTip) {
            // The video tip is moved left of centre by an eighth of the shorter screen side, 135
            // px for 1080.
            x = -Math.min(ScreenUtil.getScreenShortSide(), ScreenUtil.getScreenHeight()) / 8;
            popupWindow.showAtLocation(navContainer, Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, y);
            tipsType = "VIDEO_BUBBLE";
        } else {
            // Unhandled types discard the popup before it is ever shown.
            popupWindow = null;
            return false;
        }

        if (!TextUtils.isEmpty(tipsType)) {
            contentValue.put("bubbles_type", tipsType);
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1901);
            builder.setCategory(17);
            builder.setValues(contentValue);
            builder.send();
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPopup(false);
            }
        }, 5000);

        return true;
    }

    @Override
    public void markItemShown(String channelId) {
        // ReadTracker callback; ignored while hidden, and an empty id falls back to the current
        // channel.
        if (isHidden()) {
            return;
        }

        if (TextUtils.isEmpty(channelId)) {
            channelId = getCurrentChannelId();
        }

        if (TextUtils.isEmpty(channelId)) {
            return;
        }

        // Only an id found inside the adapter's range triggers refreshChannelData.
        int index = channelAdapter.indexOfChannel(channelId);
        if (index >= 0 && index < channelAdapter.getCount()) {
            LogUtils3.verbose(TAG, "updateChannel pos " + index);
            refreshChannelData(channelAdapter.getChannel(index));
        }
    }

    @Override
    public void markItemRead(String channelId) {
        // Moves the pager to the channel and refreshes it; unknown ids and a hidden fragment are
        // ignored.
        if (isHidden()) {
            return;
        }

        if (!TextUtils.isEmpty(channelId) && channelAdapter != null) {
            int index = channelAdapter.indexOfChannel(channelId);
            if (index >= 0 && index < channelAdapter.getCount()) {
                viewPager.setCurrentItem(index);
                refreshCurrentChannel();
            }
        }
    }

    @Override
    public boolean isItemRead(String channelId) {
        // Reports false while hidden and true when no channel id can be resolved at all.
        if (isHidden()) {
            return false;
        }

        if (TextUtils.isEmpty(channelId)) {
            channelId = getCurrentChannelId();
        }

        if (TextUtils.isEmpty(channelId)) {
            return true;
        }

        int index = channelAdapter.indexOfChannel(channelId);
        if (index >= 0 && index < channelAdapter.getCount()) {
            // Selects the channel's page, tells the tips manager its position, asks for data and
            // sets the ad and mute flags as page selection does.
            viewPager.setCurrentItem(index);
            PopularChannelTipsManager.setToPos(index);
            LogUtils3.verbose(TAG, "set NaviPager to pos " + index);
            Channel currentChannel = channelAdapter.getChannel(index);
            refreshChannelData(currentChannel);

            SessionState.setAdEnabled(Channel.isYidianhaoChannel(currentChannel));
            SessionState.setMuted(Channel.isPopularChannel(currentChannel)
                    && "g181".equalsIgnoreCase(AppConfig.getInstance().groupFromId));

            return true;
        }

        return false;
    }

    public void onTrackingBackground() {
    }

    /**
     * Any missing piece, a false shouldShow, an empty fromId or no presenter, hides the history
     * view instead of showing it.
     */
    public void updateReadHistory(String fromId, IChannelPresenter presenter, boolean shouldShow) {
        if (readHistoryView instanceof ReadChannelHistoryView) {
            ReadChannelHistoryView historyView = (ReadChannelHistoryView) readHistoryView;
            if (!shouldShow || TextUtils.isEmpty(fromId) || presenter == null) {
                historyView.hide();
                return;
            }
            historyView.setData(fromId, presenter);
            historyView.show();
        }
    }

    @Override
    public void setStatusBarTextColor(boolean darkMode) {
        // The movie group always gets a light status bar whatever darkMode says.
        if (Group.FROMID_MOVIE.equalsIgnoreCase(groupFromId)) {
            SystemBarUtil2.setLightStatusBar(getActivity());
        } else {
            super.setStatusBarTextColor(darkMode);
        }
    }

    /**
     * Same red point clearing as updateRedPoint but without redrawing tabs, since its caller
     * onDataChanged redraws them itself.
     */
    public void markChannelRead(int index) {
        // Update redpoint!
        Channel ch = channelAdapter.getChannel(index);
        if (ch != null && ChannelManager.getInstance().hasRedPoint(ch.id)) {
            ChannelManager.getInstance().clearRedPoint(ch.id);
            // push redpoint has changed to serve.
            Channel newChannel = ChannelManager.getInstance().getChannel(ch.id);
            // The report uses the channel's redpoint value read after clearing, falling back to
            // the adapter's copy when ChannelManager no longer has it.
            RedPointReporter.report(ch.id, "top", (newChannel != null) ? newChannel.redpoint : ch.redpoint);
        }
    }

    /**
     * Clears the red point of the channel at index, reports the new value and redraws the tabs;
     * channels without a red point are left alone.
     */
    public void updateRedPoint(int index) {
        // Update redpoint!
        Channel ch = channelAdapter.getChannel(index);
        if (ch != null && ChannelManager.getInstance().hasRedPoint(ch.id)) {
            ChannelManager.getInstance().clearRedPoint(ch.id);
            // push redpoint has changed to serve.
            Channel newChannel = ChannelManager.getInstance().getChannel(ch.id);
            RedPointReporter.report(ch.id, "top", (newChannel !=null) ? newChannel.redpoint: ch.redpoint);
            if (tabStrip != null) {
                tabStrip.refreshTabs(false);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateChannelForSpecifiedGroup(GroupChangeEvent groupChangeEvent) {
        // On a group change only two configured groups reload their channels from the cached
        // group.
        boolean isVideoGrp = "g181".equalsIgnoreCase(AppConfig.getInstance().groupFromId);
        boolean isLocalGrp = "g184".equalsIgnoreCase(AppConfig.getInstance().groupFromId);
        if (isVideoGrp || isLocalGrp) {
            String preVideoId = AppConfig.getInstance().groupFromId;

            if (!TextUtils.isEmpty(preVideoId)) {

                ChannelManager.getInstance().updateChannels(0, UserDataStore.getInstance()
                        .getUserDataCache().getGroupById(preVideoId), false);
            }
        }
    }

    /**
     * Creates the arguments bundle when missing and writes the keys that onAttach reads.
     */
    public void saveGroupArguments(String currentGroupId, String currentGroupFromId) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
            setArguments(bundle);
        }

        bundle.putString("group_id", currentGroupId);
        bundle.putString("group_from_id", currentGroupFromId);
    }

    /**
     * Updates the group ids first so the top bar, tips manager and adapter all see the new group;
     * a real change marks the next selection as the first.
     */
    public void setGroupId(String currentGroupId, String currentGroupFromId) {
        LogUtils3.verbose("GroupChannelEnterManager", "setGroupId - groupId ： " + currentGroupId + "， groupFromId ：" +
                currentGroupFromId);
        boolean sameGroups = (TextUtils.equals(currentGroupId, groupId)) && (TextUtils.equals(currentGroupFromId,
                groupFromId));
        if (!sameGroups) {
            firstSelection = true;
        }
        groupId = currentGroupId;
        groupFromId = currentGroupFromId;
        group = UserDataStore.getInstance().getUserDataCache().getAllGroupById(groupId);
        if (topSearchBar != null) {
            topSearchBar.setGroup(group);
        }

        onGroupLoaded(group);

        // Popular channel tips count as in foreground only for NaviChannelFragment2 on the home
        // activity showing that group.
        boolean isVideoght = (this instanceof NaviChannelFragment2) && (getActivity() instanceof NavibarHomeActivity) && TextUtils.equals(groupFromId, "g181");
        PopularChannelTipsManager.setInForeground(isVideoght);

        if (channelAdapter != null) {
            channelAdapter.switchGroup(groupId, groupFromId);
        }

        // NaviChannelFragment2 shows its float window only for that group and hides it for any
        // other.
        if (this instanceof NaviChannelFragment2) {
            if ("g181".equalsIgnoreCase(currentGroupFromId)) {
                ((NaviChannelFragment2) this).showFloatWindow();
            } else {
                ((NaviChannelFragment2) this).hideFloatWindow();
            }
        }
    }

    /**
     * Contract the host activity must meet; the bubble methods use it to show the bottom bar and
     * anchor tips to it.
     */
    public interface BottomBarHost {
        public View getBottomBarAsView();

        public void showBottomBar(boolean shouldShow);
    }

    /**
     * ChannelManager callback; the loading view is always hidden, while the error view shows only
     * for one error code and that case is reported with the user id.
     */
    @Override
    public final void onGroupChanged(int error_code, Group cloudGroup) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        if (errorView != null) {
            errorView.setVisibility(error_code == -345784563 ? View.VISIBLE : View.GONE);
            if (errorView.getVisibility() == View.VISIBLE) {
                HashMap<String, String> options = new HashMap<>();
                options.put("userid", String.valueOf(UserDataStore.getInstance().getUserDataCache().userid));
                AnalyticsReporter.reportEventWithParams(ContextHolder4.getContext(), "navihomeErrorViewShown", options);
            }
        }
    }

    /**
     * 频道编辑
     */
    public void openChannelEdit(View v) {
        if (!this.isAdded()) {
            return;
        }
        // 防止狂点打开多个
        if (System.currentTimeMillis() - lastEditClickTime < 1000) {
            return;
        }
        lastEditClickTime = System.currentTimeMillis();

        // Before leaving, session flags enable vibration in landscape and pause playing video.
        if (SessionState.isLandscape()) {
            SessionState.setVibrationEnabled(true);
        }
        if (SessionState.isPlaying()) {
            SessionState.setPaused(true);
        }

        Intent intent = new Intent(getActivity(), GroupChannelListEditActivity.class);
        String channelId = null;
        try {
            // A missing adapter, channel or pager throws NullPointerException, which is caught and
            // leaves channelId null so nothing is opened.
            channelId = channelAdapter.getChannel(viewPager.getCurrentItem()).id;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_from_id", groupFromId);
        intent.putExtra("channelid", channelId);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.fade, R.anim.stay);

        new StatisticsEvent.EventBuilder(3097).send();

        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "channel_edit_click");
    }
}
