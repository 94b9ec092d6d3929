/*
 * Builds a landing-page toolbar for one channel, with back, title, share and subscribe controls,
 * and drives subscription changes through ChannelManager. setData must run before other calls: it
 * stores the activity, source and channel that every handler reads, then calls refreshState and
 * updateTitle, which dereference the channel. refreshState first merges the ChannelManager copy of
 * the channel into the shared channel object and sets the book button's visibility and selection.
 * It then shows or hides the share button and moves the book button beside it or to the right
 * edge. Successful subscribe or unsubscribe results refresh that state again, post a NamedEntry on
 * EventBus and send a StatisticsEvent.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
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
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.nightmode.widget.YdLinearLayout;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChannelManager;
import unnamed.NamedEntry;
import unnamed.ResourceUtil;
import unnamed.ShareDialogFragment;
import unnamed.StatisticsEvent;
import unnamed.ToastUtil;

public class ThemeKuaishouLandingPageToolBar extends YdLinearLayout implements View.OnClickListener {

    public ImageView backButton, shareButton;
    public TextView titleView;
    public YdProgressButton bookButton;
    /**
     * Shared with the async callbacks and changed in place: loadChannel copies id and fromId into
     * it, and fillChannelId may copy fromId into id.
     */
    public Channel channel;
    public Activity activity;
    /**
     * Source tag handed to ChannelManager.subscribe and getSourceId; setData turns a null or empty
     * value into g181.
     */
    public String source = "";

    public ThemeKuaishouLandingPageToolBar(Context context) {
        super(context);
        initView(context);
    }

    public ThemeKuaishouLandingPageToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ThemeKuaishouLandingPageToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ThemeKuaishouLandingPageToolBar(Context context, AttributeSet attrs, int defStyleAttr,
                                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(getContext(), R.layout.toolbar_theme_kuaishou_landing_page, this);
        backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.txtTitle);

        bookButton = (YdProgressButton) findViewById(R.id.channel_book);
        // Routes by the button's selected state: unselected subscribes and selected unsubscribes,
        // so the selection must mirror ChannelManager for the right action to run.
        bookButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInUnSelectedState(View v) {
                subscribeChannel();
            }

            @Override
            public void onClickInSelectedState(View v) {
                unsubscribeChannel();
            }
        });

        // Both start INVISIBLE, which keeps their layout space, until refreshState decides from
        // the channel data.
        shareButton.setVisibility(View.INVISIBLE);
        bookButton.setVisibility(View.INVISIBLE);
    }

    public void setData(@NonNull Channel channel, @NonNull Activity activity, int bottomBarheight, boolean isHost, String source) {
        this.activity = activity;
        this.source = TextUtils.isEmpty(source) ? "g181" : source;
        this.channel = channel;
        // The channel must be assigned first, since refreshState reads and rewrites its fields.
        refreshState(this.channel.id);
        updateTitle();
    }

    /**
     * Copies id and fromId from the ChannelManager entry for the given id; when no entry is found
     * the channel keeps its current values.
     */
    public final void loadChannel(String id) {
        Channel flashlightChannel = ChannelManager.getInstance().findChannel(id);
        if (flashlightChannel != null) {
            channel.id = flashlightChannel.id;
            channel.fromId = flashlightChannel.fromId;
        }
    }

    /**
     * Fades the title as ratio rises and snaps to fully hidden past 0.5: ratio 0.3 gives alpha
     * 0.7, ratio 0.5 gives 0.5, and ratio 0.6 becomes 1 and gives alpha 0.
     */
    public void setRatio(float ratio) {
        if (ratio > 0.5) {
            ratio = 1;
        }
        titleView.setAlpha(1 - ratio);
    }


    /**
     * The book button runs first because its loadChannel call can replace channel.id, which the
     * share check then reads.
     */
    public final void refreshState(String id) {
        updateBookButton(id);
        updateShareVisibility();
    }

    public final void updateShareVisibility() {
        if (shareButton == null || channel == null)
            return;

        fillChannelId();
        // Share shows only when all three hold: a non-empty id (fillChannelId may have supplied
        // fromId), a non-empty name, and canShare returning true.
        if (!TextUtils.isEmpty(channel.id) && !TextUtils.isEmpty(channel.name)
                && channel.canShare()) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.INVISIBLE);
        }
        // Runs on both branches so the book button's position follows the share button's new
        // visibility.
        updateShareLayout();
    }


    public final void updateBookButton(String id) {
        if (bookButton == null) {
            return;
        }
        loadChannel(id);
        // A channel with no fromId after the lookup never shows the book button, whatever
        // canSubscribe says.
        if (TextUtils.isEmpty(channel.fromId)) {
            bookButton.setVisibility(View.INVISIBLE);
            return;
        }

        bookButton.setVisibility(channel.canSubscribe() ? View.VISIBLE : View.INVISIBLE);
        // The selection mirrors the subscription state, which decides what the next click on the
        // button does.
        if (ChannelManager.getInstance().isSubscribed(channel)) {
            bookButton.setSelected(true);
        } else {
            bookButton.setSelected(false);
        }
    }

    public final void updateTitle() {
        if (titleView != null) {
            titleView.setText(channel.name);
        }
    }

    /**
     * @brief 确认点击分享按钮后的弹窗分享效果
     */
    public final void share() {
        // Runs before the guard so a channel holding only fromId still passes the id check.
        fillChannelId();
        if (channel == null || TextUtils.isEmpty(channel.id) || TextUtils.isEmpty(channel.name))
            return;

        if (isActivityFinished())
            return;
        ChannelShareDataAdapter channelShareDataAdapter = new ChannelShareDataAdapter(channel);
        // The push origin is passed on only when the host is a HipuBaseAppCompatActivity;
        // otherwise the adapter keeps its default.
        if (activity instanceof HipuBaseAppCompatActivity) {
            channelShareDataAdapter.setFromPush(((HipuBaseAppCompatActivity) activity).isPush());
        }
        ShareDialogFragment.ShareDialogBuilder shareDialogBuilder = new ShareDialogFragment.ShareDialogBuilder();
        shareDialogBuilder.setShareDataAdapter(channelShareDataAdapter);
        shareDialogBuilder.setScenario(0);
        shareDialogBuilder.setActivityName("PageThemeImageText ");
        // The host activity must be a FragmentActivity for this cast to succeed.
        ShareDialogFragment.create(shareDialogBuilder).show(((FragmentActivity) activity).getSupportFragmentManager(), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                if (!isActivityFinished()) {
                    activity.onBackPressed();
                }
                break;
            case R.id.share:
                share();
                break;
        }
    }

    public final void subscribeChannel() {
        // Skips when there is no channel or it is already subscribed; otherwise the button shows
        // progress until the callback arrives.
        if (channel != null && !ChannelManager.getInstance().isSubscribed(channel)) {
            bookButton.showProgress();
            ChannelManager.getInstance().subscribe(
                    source, channel, "immersiveVideo", ChannelManager.getInstance().getSourceId(source),
                    new ChannelManager.ChannelCallback() {
                        @Override
                        public void onResult(int resultCode, Channel result) {
                            if (resultCode == 0) {
                                // Result code 0 flips the button to selected even when no channel
                                // comes back; a null result then skips the toast, refresh, event
                                // and statistics.
                                bookButton.toggle();
                                if (result == null) {
                                    return;
                                }
                                //没有异常情况
                                ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.subscribe_success), true);
                                // Refreshing with the returned id pulls the newly subscribed
                                // channel's id and fromId into the shared channel.
                                refreshState(result.id);
                                EventBus.getDefault().post(new NamedEntry(result.id, result.name, true));
                                StatisticsEvent.Builder builder = new StatisticsEvent.Builder(301);
                                builder.setChannelId(result.id);
                                builder.setFromId(result.fromId);
                                builder.setChannelName(result.name);
                                builder.send();
                            } else {
                                // On failure the button leaves progress without toggling. Codes
                                // above 699 get the error-code toast, code 5 shows nothing, and
                                // any other code shows the generic failure text.
                                bookButton.showContent();
                                if (resultCode > 699) {
                                    ToastUtil.showErrorCodeToast(resultCode);
                                } else if (resultCode != 5) {
                                    ToastUtil.showToastById(R.string.create_channel_failed, false);
                                }
                            }
                        }
                    }
            );
        }
    }

    // Places the book button left of the share button when sharing is shown, else at the parent's right edge
    public final void updateShareLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bookButton.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (shareButton.getVisibility() == VISIBLE) {
            // removeRule exists from API 17; older versions clear a rule by adding it with anchor
            // 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            }
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.share);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.removeRule(RelativeLayout.LEFT_OF);
            } else {
                layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
            }
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
    }

    public final void unsubscribeChannel() {
        bookButton.showProgress();
        // Only a channel that ChannelManager reports as subscribed is sent on to unsubscribe.
        if (!ChannelManager.getInstance().isSubscribed(channel)) {
            return;
        }
        ChannelManager.getInstance().unsubscribe(channel, new ChannelManager.ChannelOperationListener() {
            @Override
            public void onResult(int resultCode) {
                if (resultCode == 0) {
                    // Success toggles the button, and if the channel still counts as subscribed
                    // the method stops there. Otherwise it toggles again, and refreshState resets
                    // the selection from ChannelManager.
                    bookButton.toggle();
                    if (ChannelManager.getInstance().isSubscribed(channel)) {
                        return;
                    }
                    bookButton.toggle();
                    refreshState(channel.id);
                    // Listeners receive false here, matching the true posted after a subscribe.
                    EventBus.getDefault().post(new NamedEntry(channel.id, channel.name, false));
                    StatisticsEvent.Builder builder = new StatisticsEvent.Builder(304);
                    builder.setChannelId(channel.id);
                    builder.setFromId(channel.fromId);
                    builder.setChannelName(channel.name);
                    builder.send();
                    ToastUtil.showToastById(R.string.delete_channel_success, true);
                } else {
                    bookButton.showContent();
                    // Failure codes follow the same rules as subscribing, but with the
                    // delete-failed text.
                    if (resultCode > 699) {
                        ToastUtil.showErrorCodeToast(resultCode);
                    } else if (resultCode != 5) {
                        ToastUtil.showToastById(R.string.delete_channel_failed, false);
                    }
                }
            }
        });
    }

    /**
     * Treats a missing or finishing activity as finished, which blocks both back navigation and
     * the share dialog.
     */
    public final boolean isActivityFinished() {
        if (activity == null || activity.isFinishing())
            return true;

        return false;
    }

    /**
     * Falls back to fromId when id is empty, so the share checks and dialog can work on channels
     * known only by fromId.
     */
    public final void fillChannelId() {
        if (channel == null)
            return;

        if (TextUtils.isEmpty(channel.id)) {
            channel.id = channel.fromId;
        }
    }
}
