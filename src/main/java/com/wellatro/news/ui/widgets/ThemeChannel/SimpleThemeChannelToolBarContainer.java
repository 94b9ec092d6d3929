/*
 * Toolbar for a themed channel page, with back and share icons, a title and a subscribe toggle.
 * setData stores the activity and channel, refreshes subscribe and share state against
 * ChannelManager, sets the title and clears the icon tint. setRatio then drives the title fade and
 * icon tint as the page scrolls. The Channel taken from ChannelInfo4 is changed in place:
 * syncChannelFromCache and fillChannelId overwrite its id and fromId. Subscribe and unsubscribe
 * use ChannelManager callbacks that update the button, post a NamedEntry on EventBus, send a
 * statistics event and show a toast.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.nightmode.widget.YdLinearLayout;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChannelInfo4;
import unnamed.ChannelManager;
import unnamed.NamedEntry;
import unnamed.ResourceUtil;
import unnamed.ShareDialogFragment;
import unnamed.StatisticsEvent;
import unnamed.ToastUtil;

public class SimpleThemeChannelToolBarContainer extends YdLinearLayout implements View.OnClickListener {

    public ImageView backButton;
    public ImageView shareButton;
    public TextView titleView;
    public YdProgressButton subscribeButton;
    public Activity activity;
    public Channel channel;

    /**
     * Source tag passed to ChannelManager when subscribing and used to look up the group.
     */
    public String statSource = "";

    public ChannelInfo4 headerData;

    /**
     * Colour resource applied when icons are tinted; initViews sets it to white.
     */
    @ColorRes
    public int iconColorRes;


    public SimpleThemeChannelToolBarContainer(Context context) {
        super(context);
        initViews(context);
    }

    public SimpleThemeChannelToolBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SimpleThemeChannelToolBarContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    @SuppressWarnings("unused")
    public SimpleThemeChannelToolBarContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }


    public final void initViews(Context context) {
        iconColorRes = R.color.white_ffffff;
        inflate(getContext(), R.layout.simple_theme_channel_toolbar_info, this);

        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);

        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(this);

        titleView = findViewById(R.id.txtTitle);
        subscribeButton = findViewById(R.id.channel_book);
        // The selected state means subscribed: a click while selected unsubscribes, and a click
        // while unselected subscribes.
        subscribeButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View view) {
                deleteCurrentChannel();
            }

            @Override
            public void onClickInUnSelectedState(View view) {
                subscribe();
            }
        });

        // Both buttons stay invisible until refreshChannel decides. INVISIBLE keeps their space in
        // the layout.
        shareButton.setVisibility(View.INVISIBLE);
        subscribeButton.setVisibility(View.INVISIBLE);
    }

    public void setData(@NonNull ChannelInfo4 data, @NonNull Activity baseActivity, int iconColor, boolean statInfo,
                        String statSource) {
        this.activity = baseActivity;
        headerData = data;

        // A null or empty source falls back to "g181".
        this.statSource = TextUtils.isEmpty(statSource) ? "g181" : statSource;

        this.channel = data.getChannel();

        // Must run after channel is assigned, because refreshChannel reads it. getChannel must be
        // non-null, since updateSubscribeState dereferences it without a check.
        refreshChannel(channel.id);

        updateTitle();
        // Icons start untinted until setRatio reports a full scroll.
        updateActionIcons(false);
    }

    /**
     * Ratios above 0.5 snap to 1. The title alpha therefore falls from 1 to 0.5 over ratios 0 to
     * 0.5 and then drops to 0: 0.4 gives 0.6, and 0.6 gives 0. Icons are tinted only once the
     * ratio has snapped to 1.
     */
    public void setRatio(float ratio) {
        if (ratio > 0.5) {
            ratio = 1f;
        }
        titleView.setAlpha(1 - ratio);

        boolean highlight = ratio == 1f;
        updateActionIcons(highlight);
    }

    public final void refreshChannel(String channelID) {
        // Subscribe state runs first because it copies id and fromId from the cache, and the share
        // check then reads them.
        updateSubscribeState(channelID);
        updateShareVisibility();
    }

    public final void updateSubscribeState(String channelID) {
        if (null == subscribeButton) {
            return;
        }
        syncChannelFromCache(channelID);

        // A channel without fromId keeps the button hidden, whatever canSubscribe reports.
        if (TextUtils.isEmpty(channel.fromId)) {
            subscribeButton.setVisibility(INVISIBLE);
            return;
        }

        subscribeButton.setVisibility(channel.canSubscribe() ? VISIBLE : INVISIBLE);

        // The selected state mirrors the subscription recorded in ChannelManager.
        if (ChannelManager.getInstance().isChannelSubscribed(channel)) {
            subscribeButton.setSelected(true);
        } else {
            subscribeButton.setSelected(false);
        }
    }

    public final void updateShareVisibility() {
        if (shareButton == null || channel == null) {
            return;
        }
        // Before the check, fromId stands in as id if id is empty, so such a channel can still
        // become shareable.
        fillChannelId();
        if (!TextUtils.isEmpty(channel.id) && !TextUtils.isEmpty(channel.name) && channel.canShare()) {
            shareButton.setVisibility(VISIBLE);
        } else {
            shareButton.setVisibility(INVISIBLE);
        }

        updateShareLayout();
    }

    /**
     * Places the subscribe button left of the share icon when share is visible, and against the
     * parent's right edge otherwise. The cast requires the button's parent to be a RelativeLayout.
     */
    public final void updateShareLayout() {
        RelativeLayout.LayoutParams subscribeBtnLayoutParams = (RelativeLayout.LayoutParams) subscribeButton
                .getLayoutParams();
        if (subscribeBtnLayoutParams == null) {
            return;
        }
        if (shareButton.getVisibility() == VISIBLE) {
            // removeRule is only available from API 17; on older versions a rule is cleared by
            // adding it with anchor 0.
            if (Build.VERSION.SDK_INT >= 17) {
                subscribeBtnLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                subscribeBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            }
            subscribeBtnLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.share);
        } else {
            if (Build.VERSION.SDK_INT >= 17) {
                subscribeBtnLayoutParams.removeRule(RelativeLayout.LEFT_OF);
            } else {
                subscribeBtnLayoutParams.addRule(RelativeLayout.LEFT_OF, 0);
            }
            subscribeBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
    }

    public final void syncChannelFromCache(String channelID) {
        // Only id and fromId are copied from the cached channel; name and the other fields keep
        // their current values.
        Channel cache = ChannelManager.getInstance().getChannelById(channelID);
        if (null != cache) {
            channel.id = cache.id;
            channel.fromId = cache.fromId;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Back presses are ignored once the activity is null or finishing.
                if (!isActivityUnavailable()) {
                    activity.onBackPressed();
                }
                break;
            case R.id.share:
                share();
                break;
            default:
                break;
        }
    }

    // 关注
    public final void subscribe() {
        // If the channel is already subscribed, no request is made and no progress is shown.
        if (channel == null) {
            return;
        }
        if (ChannelManager.getInstance().isChannelSubscribed(channel)) {
            return;
        }

        // Progress stays on the button until the callback calls showSuccess or showContent.
        subscribeButton.showProgress();

        ChannelManager.getInstance().subscribeChannel(statSource, channel, "immersiveVideo",
                ChannelManager.getInstance().getGroupFromId(statSource), new ChannelManager.ChannelCallback() {
                    @Override
                    public void onResult(int status, Channel reChannel) {
                        // Status 0 means success. The button shows success even when reChannel is
                        // null, but then no toast, refresh or event follows.
                        if (status == 0) {
                            subscribeButton.showSuccess();
                            if (reChannel == null) {
                                return;
                            }
                            ToastUtil.showToast(ResourceUtil.getString(R.string.subscribe_success), true);
                            // Refreshes with the id returned by the callback. The posted
                            // NamedEntry carries true for a subscription.
                            refreshChannel(reChannel.id);
                            EventBus.getDefault().post(
                                    new NamedEntry(reChannel.id, reChannel.name, true));
                            // 关注上报
                            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(301);
                            builder.setChannelId(reChannel.id);
                            builder.setFromId(reChannel.fromId);
                            builder.setChannelName(reChannel.name);
                            builder.send();
                        } else {
                            subscribeButton.showContent();
                            // Statuses above 699 are shown as error codes, and status 5 shows no
                            // toast. Any other failure shows the generic failure message.
                            if (status > 699) {
                                ToastUtil.showErrorCode(status);
                            } else if (status != 5) {
                                ToastUtil.showToast(R.string.create_channel_failed, false);
                            }
                        }
                    }
                });
    }

    // 退订
    public final void deleteCurrentChannel() {
        subscribeButton.showProgress();

        if (!ChannelManager.getInstance().isChannelSubscribed(channel)) {
            return;
        }

        ChannelManager.getInstance().unsubscribeChannel(channel, new ChannelManager.ChannelOperationListener() {
            @Override
            public void onResult(int status) {
                if (status == 0) {
                    subscribeButton.showSuccess();

                    // If ChannelManager still reports the channel as subscribed, the method stops
                    // after showSuccess, with no refresh, event or toast.
                    if (ChannelManager.getInstance().isChannelSubscribed(channel)) {
                        return;
                    }

                    //刷新头部关注状态
                    subscribeButton.showSuccess();
                    refreshChannel(channel.id);

                    // The false flag marks an unsubscription, the counterpart of true in
                    // subscribe.
                    EventBus.getDefault().post(new NamedEntry(channel.id, channel.name, false));

                    // 退订上报
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(304);
                    builder.setChannelId(channel.id);
                    builder.setFromId(channel.fromId);
                    builder.setChannelName(channel.name);
                    builder.send();

                    ToastUtil.showToast(R.string.delete_channel_success, true);
                } else {
                    subscribeButton.showContent();
                    // Same error handling as subscribe: above 699 shows the code, 5 is silent,
                    // anything else shows the failure toast.
                    if (status > 699) {
                        ToastUtil.showErrorCode(status);
                    } else {
                        if (status != 5) {
                            ToastUtil.showToast(R.string.delete_channel_failed, false);
                        }
                    }
                }
            }
        });

    }

    public final boolean isActivityUnavailable() {
        return activity == null || activity.isFinishing();
    }

    /**
     * Writes fromId into the shared channel's empty id, so later reads of channel.id see the
     * fallback.
     */
    public final void fillChannelId() {
        if (channel != null && TextUtils.isEmpty(channel.id)) {
            channel.id = channel.fromId;
        }
    }

    public final void updateTitle() {
        if (titleView != null) {
            titleView.setText(channel.name);
        }
    }

    public final void share() {
        fillChannelId();
        // Sharing needs both an id, possibly filled from fromId, and a name.
        if (channel == null || TextUtils.isEmpty(channel.id) || TextUtils.isEmpty(channel.name)) {
            return;
        }
        if (isActivityUnavailable()) {
            return;
        }
        BaseShareDataAdapter shareDataAdapter = new ChannelShareDataAdapter(channel);
        // Only HipuBaseAppCompatActivity hosts report whether the page was opened from a push.
        if (activity instanceof HipuBaseAppCompatActivity) {
            shareDataAdapter.setFromPush(((HipuBaseAppCompatActivity) activity).isPush());
        }
        ShareDialogFragment.ShareDialogBuilder dialogBuilder = new ShareDialogFragment.ShareDialogBuilder();
        dialogBuilder.setShareDataAdapter(shareDataAdapter);
        dialogBuilder.setScenario(0);
        dialogBuilder.setActivityName("PageThemeImageText ");
        // The cast requires the host passed to setData to be a FragmentActivity, although setData
        // accepts any Activity.
        ShareDialogFragment
                .newInstance(dialogBuilder)
                .show(((FragmentActivity) activity).getSupportFragmentManager(), null);
    }

    public final void updateActionIcons(boolean iconFgColor) {
        // Tinting applies only when the channel has a theme tag and a highlight is requested; in
        // every other case the filter is cleared.
        boolean result = headerData != null && !TextUtils.isEmpty(headerData.getThemeTag()) &&
                iconFgColor;

        tintIcon(shareButton, result);
        tintIcon(backButton, result);
    }

    public final void tintIcon(ImageView imageView, boolean tintToWhite) {
        if (imageView == null) {
            return;
        }
        if (tintToWhite) {
            imageView.setColorFilter(ResourceUtil.getColor(iconColorRes));
        } else {
            imageView.clearColorFilter();
        }
    }
}
