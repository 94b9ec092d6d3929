/*
 * Hosts a single channel's news list under a toolbar with back, share and a subscribe toggle,
 * reading its ChannelData from the launching intent. onCreate sets toolbar state through onUpdate,
 * picks a channel fragment by subscription state, and starts a RefreshAdapterWaiter 200 ms later;
 * the waiter reads currentFragment and retryCount through the static accessors. Subscribing and
 * deleting go through ChannelManager asynchronously. On success the page rebuilds channelData,
 * swaps in a fresh fragment and flips needsReturnToChannel, which makes back navigation reopen the
 * home screen on the channel.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.video.view.FloatView;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppConfig;
import unnamed.ChannelGroupHelper;
import unnamed.ChannelManager;
import unnamed.ChannelDeleteEvent;
import unnamed.ChannelUtils;
import unnamed.KuaiShouChannelFragment;
import unnamed.LogUtils3;
import unnamed.NavigationHelper;
import unnamed.NightModeListener;
import unnamed.ScreenUtil;
import unnamed.ShareDialogFragment;
import unnamed.SingleNormalChannelFragment;
import unnamed.StatisticsEvent;
import unnamed.TextUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

public class SingleNormalChannelPageActivity extends BaseRefreshPageActivity implements View.OnClickListener, YdProgressButton.OnButtonClickListener, IChannelPresenter.ChannelUpdateListener, NightModeListener {
    /**
     * Each successful subscribe or delete flips this flag rather than setting it. Doing both in
     * one visit therefore returns it to false, and back press then skips relaunching home.
     */
    public boolean needsReturnToChannel;
    public View backButton;
    public ImageView shareButton;
    public YdProgressButton channelBookButton;
    public TextView titleView;
    public ChannelData channelData;
    /**
     * Set by showFragment and read by RefreshAdapterWaiter to find the fragment that supplies the
     * refresh adapter.
     */
    public Fragment currentFragment;
    /**
     * Counts null-adapter retries of RefreshAdapterWaiter, which stops rescheduling once the count
     * exceeds 5.
     */
    public int retryCount;

    public static Fragment getCurrentFragment(SingleNormalChannelPageActivity activity) {
        return activity.currentFragment;
    }

    public static int getRetryCount(SingleNormalChannelPageActivity activity) {
        return activity.retryCount;
    }

    /**
     * Post-increments, so it returns the count from before the increment; RefreshAdapterWaiter
     * ignores the result.
     */
    public static int incrementRetryCount(SingleNormalChannelPageActivity activity) {
        return activity.retryCount++;
    }

    public static void scheduleRetryLoadStatic(SingleNormalChannelPageActivity activity) {
        activity.scheduleRetryLoad();
    }

    public static YdProgressButton getChannelBookButton(SingleNormalChannelPageActivity activity) {
        return activity.channelBookButton;
    }

    /**
     * Stores ChannelData as an extra under "channel_data", the key onCreate reads back as a
     * serializable. A missing activity is logged rather than thrown.
     */
    public static void launchNormalChannelActivity(Activity activity, ChannelData channelData) {
        try {
            Intent intent = new Intent(activity, SingleNormalChannelPageActivity.class);
            intent.putExtra("channel_data", channelData);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils3.logException(e);
        }
    }

    /**
     * Builds a channel fragment through createChannelFragment and gives page-aware fragments a
     * reference to this activity. onCreate and onChannelSubscribed use it for subscribed channels.
     */
    public final Fragment createAttachedFragment() {
        Fragment fragment = createChannelFragment();
        if (fragment instanceof IChannelPresenter.ChannelPageAware) {
            ((IChannelPresenter.ChannelPageAware) fragment).setChannelPage(this);
        }
        return fragment;
    }

    /**
     * Builds a KuaiShouChannelFragment when Channel.isKuaiShouVideoChannel is true and a
     * SingleNormalChannelFragment otherwise, both from the current channelData, so callers must
     * update channelData before calling it.
     */
    public Fragment createChannelFragment() {
        if (Channel.isKuaiShouVideoChannel(channelData.channel)) {
            return KuaiShouChannelFragment.newInstance(channelData);
        } else {
            return SingleNormalChannelFragment.newInstance(channelData);
        }
    }

    /**
     * Used for channels that are not subscribed and after a delete; like createAttachedFragment,
     * it wires page-aware fragments to this activity.
     */
    public final Fragment createPresenterFragment() {
        Fragment fragment = createChannelFragment();
        if (fragment instanceof IChannelPresenter.ChannelPageAware) {
            ((IChannelPresenter.ChannelPageAware) fragment).setChannelPage(this);
        }
        return fragment;
    }

    /**
     * Falls back to "g181" when AppConfig's current channel id is null or empty; onUpdate passes
     * the result to isSubscribedInGroup.
     */
    public String getPageChannelId() {
        String pageChannelId = AppConfig.getInstance().currentChannelId;
        return TextUtils.isEmpty(pageChannelId) ? "g181" : pageChannelId;
    }

    public void goBack() {
        onBackPressed();
    }

    public void showShareDialog() {
        ChannelShareDataAdapter shareInfo = new ChannelShareDataAdapter(channelData.channel);
        ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
        builder.setShareDataAdapter(shareInfo);
        ShareDialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
    }

    public YdProgressButton getChannelBookBtn() {
        return channelBookButton;
    }

    /**
     * Returns 40 for a subscribed channel and 48 otherwise, checking ChannelManager again on every
     * call. While channelData is null it defers to the base class.
     */
    @Override
    public int getPageEnumId() {
        if (channelData != null) {
            if (ChannelManager.getInstance().isSubscribed(channelData.channel))
                return 40;
            else
                return 48;
        } else {
            return super.getPageEnumId();
        }
    }

    @Override
    public int getPageType() {
        return 7;
    }

    @Override
    public void addOfflineEventParams(StatisticsEvent.EventBuilder builder) {

    }

    /**
     * Runs after ChannelManager confirms a delete. It posts the ChannelDeleteEvent with the old id
     * and name before channelData changes, then rebuilds channelData with source type 37 and shows
     * a new fragment.
     */
    public void onChannelDeleted() {
        needsReturnToChannel = !needsReturnToChannel;
        ToastUtil.showToast(R.string.delete_channel_success, true);
        EventBus.getDefault().post(new ChannelDeleteEvent(this.channelData.channel.id, this.channelData.channel.name, false));
        ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder(channelData);
        builder.setSourceType(37);
        channelData = builder.build();
        // The id is changed after build so the replacement fragment, created on the next line,
        // sees fromId as the channel id.
        channelData.channel.id = channelData.channel.fromId;
        showFragment(createPresenterFragment());
    }

    /**
     * Each call posts a new RefreshAdapterWaiter 200 ms later; onCreate posts the first, and the
     * waiter posts the rest while the adapter is null.
     */
    public final void scheduleRetryLoad() {
        ThreadUtil.postDelayed(new RefreshAdapterWaiter(this), 200L);
    }

    @Override
    public void onBackPressed() {
        // When a subscribe or delete has left the flag set, this relaunches the home screen on the
        // channel's fromId before the normal back handling.
        if (needsReturnToChannel)
            NavibarHomeActivity.launchToChannel(this, channelData.channel.fromId, false);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton)
            goBack();
        else if (v == shareButton)
            showShareDialog();
    }

    @Override
    public void onClickInSelectedState(View v) {
        // Unsubscribing acts only when ChannelManager still lists the channel as subscribed.
        boolean inChannelList = ChannelManager.getInstance().isSubscribed(channelData.channel);
        if (!inChannelList)
            return;

        // Swaps in the instance ChannelManager holds for the same id and group fromId, when one is
        // found, so that instance is what gets deleted.
        Channel channel = ChannelManager.getInstance().findChannel(channelData.channel.id, channelData.groupFromId);
        if (channel != null) {
            SingleNormalChannelPageActivity.this.channelData.channel = channel;  //channelData.channel 重新赋值
        }

        // The button leaves its progress state through toggle on success or showContent on
        // failure.
        channelBookButton.showProgress();
        ChannelManager.getInstance().deleteChannel(channelData.channel, new ChannelManager.ChannelOperationListener() {
            @Override
            public void onResult(int code) {
                // A result that arrives while the activity is finishing is dropped without
                // touching the button or fragments.
                if (isFinishing())
                    return;

                // Code 0 means success; any other code restores the button and is passed to
                // showDeleteChannelError.
                if (code == 0) {
                    channelBookButton.toggle();
                    onChannelDeleted();
                } else {
                    channelBookButton.showContent();
                    NavigationHelper.showDeleteChannelError(code);
                }
            }
        });
    }

    @Override
    public void onClickInUnSelectedState(View v) {
        // Subscribing proceeds only when the channel is not already subscribed.
        boolean inChannelList = ChannelManager.getInstance().isSubscribed(channelData.channel);
        if (inChannelList)
            return;

        channelBookButton.showProgress();
        // NavigationHelper.createChannel runs before the add request is sent, whatever that
        // request later returns. The target group is looked up by groupFromId.
        NavigationHelper.createChannel(channelData.channel, channelData.groupId, channelData.groupFromId, channelData.actionSource);
        ChannelManager.getInstance().addChannelToGroup(channelData.groupId, channelData.channel, "channel_news_list", ChannelManager.getInstance().getGroupByFromId(channelData.groupFromId), new ChannelManager.ChannelCallback() {
            @Override
            public void onResult(int code, Channel channel) {
                if (isFinishing())
                    return;

                // A null channel counts as failure and is reported as error -1, even when code is
                // 0.
                if (null == channel) {
                    channelBookButton.showContent();
                    NavigationHelper.showCreateChannelError(-1);
                    return;
                }

                // On success, the channel returned by the callback, not the intent's channel,
                // becomes the page's channel in onChannelSubscribed.
                if (code == 0) {
                    channelBookButton.toggle();
                    onChannelSubscribed(channel);
                } else {
                    channelBookButton.showContent();
                    NavigationHelper.showCreateChannelError(code);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_channel_page);
        // Read from the extra written by launchNormalChannelActivity.
        channelData = (ChannelData) getIntent().getSerializableExtra("channel_data");
        titleView = (TextView) findViewById(R.id.txtTitle);
        shareButton = (ImageView) findViewById(R.id.share);
        channelBookButton = (YdProgressButton) findViewById(R.id.channel_book);
        backButton = findViewById(R.id.btnBack);
        initVideo((FloatView) findViewById(R.id.float_video_view));
        backButton.setOnClickListener(this);
        channelBookButton.setOnButtonClickListener(this);
        // The book button is hidden only when actionSource equals "mAppICon"; a null channelData
        // or an empty actionSource leaves it visible. onUpdate below sets visibility again.
        if (channelData != null) {
            if (!TextUtil.isEmpty(channelData.actionSource)) {
                if (channelData.actionSource.equals("mAppICon")) {
                    channelBookButton.setVisibility(View.GONE);
                } else {
                    channelBookButton.setVisibility(View.VISIBLE);
                }
            } else {
                channelBookButton.setVisibility(View.VISIBLE);
            }
        } else {
            channelBookButton.setVisibility(View.VISIBLE);
        }
        shareButton.setOnClickListener(this);
        // Sets share, subscribe and title state from the intent's channel before any fragment is
        // shown.
        onUpdate(channelData.channel);

        // Subscribed channels start with createAttachedFragment and others with
        // createPresenterFragment. showFragment records the choice in currentFragment for the
        // waiter.
        if (ChannelManager.getInstance().isSubscribed(channelData.channel))
            showFragment(createAttachedFragment());
        else
            showFragment(createPresenterFragment());

        // Each inherited presenter that is non-null receives the intent's push meta.
        if (vrPresenter != null)
            vrPresenter.setPushMeta(channelData.pushMeta);
        if (normalPresenter != null)
            normalPresenter.setPushMeta(channelData.pushMeta);

        // Starts the refresh-adapter wait only after a fragment has been shown and currentFragment
        // has been set.
        scheduleRetryLoad();
    }

    /**
     * Called from onCreate and as the ChannelUpdateListener callback. It recomputes share
     * visibility, subscribe visibility and selected state, and the title, from the given channel.
     */
    @Override
    public void onUpdate(final Channel channel) {
        if (channel.canBeShared())
            shareButton.setVisibility(View.VISIBLE);
        else
            shareButton.setVisibility(View.GONE);

        // The subscribe button needs a subscribable channel and ChannelUtils.isZtChannel returning
        // false; otherwise it is hidden whatever the actionSource.
        if (channel.canSubscribe() && !ChannelUtils.isZtChannel()) {
            if (channelData != null && "mAppICon".equals(channelData.actionSource)) {
                channelBookButton.setVisibility(View.GONE);
            } else {
                channelBookButton.setVisibility(View.VISIBLE);
            }

            // The selected state comes from membership in the group for getPageChannelId, whereas
            // the click handlers use plain isSubscribed.
            if (ChannelManager.getInstance().isSubscribedInGroup(channel, getPageChannelId())) {
                channelBookButton.setSelected(true);
            } else {
                channelBookButton.setSelected(false);
            }

            // With share hidden, the book button is pinned to the parent's right edge with a 15 dp
            // right margin, taking the share button's place.
            if (shareButton.getVisibility() == View.GONE) {
                RelativeLayout.LayoutParams channelBookButtonLayoutParams = (RelativeLayout.LayoutParams) channelBookButton.getLayoutParams();
                channelBookButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                channelBookButtonLayoutParams.setMargins(0, 0, ScreenUtil.dpToPx(15.0F), 0);
                channelBookButton.setLayoutParams(channelBookButtonLayoutParams);
            }

        } else {
            channelBookButton.setVisibility(View.GONE);
        }
        // An empty name keeps whatever title was already set.
        if (!TextUtil.isEmpty(channel.name))
            titleView.setText(channel.name);
    }

    /**
     * commitAllowingStateLoss lets the replace commit without throwing after the activity's state
     * has been saved, though such a change may not survive a restore.
     */
    public final void showFragment(Fragment fragment) {
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    /**
     * Runs after a successful add. It flips needsReturnToChannel, subscribes through
     * ChannelGroupHelper, and rebuilds channelData with the returned channel and source type 1
     * before showing a fresh attached fragment.
     */
    public void onChannelSubscribed(Channel channel) {
        needsReturnToChannel = !needsReturnToChannel;

        ChannelGroupHelper.subscribeChannel(this, channel, null);

        ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder(channelData);
        builder.setChannel(channel);
        builder.setSourceType(1);
        channelData = builder.build();
        showFragment(createAttachedFragment());
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_channel_page_fragment_layout;
    }
}
