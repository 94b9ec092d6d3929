/*
 * Shows the app logo at the left of the top info bar, visible only in the day theme. Every
 * constructor inflates the logo, attaches a long-press handler and a click handler, and sets the
 * initial visibility. A long press flips experience mode. A click opens one fixed channel. While
 * attached, the view listens on the default EventBus and re-checks its visibility on each theme
 * event.
 */
package com.wellatro.news.ui.navibar.infobar.child;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.nightmode.widget.YdFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelManager;
import unnamed.ChannelLauncher;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.StatusEvent;
import unnamed.AppFlags;
import unnamed.EmptyEvent2;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.LongClickHelper;

public class TopInfoBarLeftLogo extends YdFrameLayout {

    public ImageView logoView;

    public TopInfoBarLeftLogo(Context context) {
        super(context);
        initView();
    }

    public TopInfoBarLeftLogo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopInfoBarLeftLogo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Other themes use GONE, so the logo takes no layout space there.
     */
    public final void updateVisibility() {
        reset();
        if (ThemeManager.getInstance().isDayTheme()) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public final void reset() {}

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.top_info_bar_logo_icon, this);
        logoView = findViewById(R.id.image);
        // Each long press flips experience mode. The value read from AppConfig decides the new
        // one. That value is written to AppConfig, AppSettings and AppFlags, carried by a posted
        // StatusEvent so other listeners can react, and confirmed by a toast.
        LongClickHelper.setLongClickListener(new Handler(), logoView, 5000L, v -> {
            StatusEvent event = new StatusEvent();
            // The current value is read once, so all three stores and the event get the same new
            // value.
            boolean experienceMode = AppConfig.getInstance().isExperienceMode();
            if (!experienceMode) {
                AppConfig.getInstance().setExperienceMode(true);
                AppSettings.getInstance().setExperienceMode(true);
                AppFlags.setEnabled(true);
                event.setEnabled(true);
                EventBus.getDefault().post(event);
                ToastUtil.showCustomToast("已开启体验模式", true);
            } else {
                AppConfig.getInstance().setExperienceMode(false);
                AppSettings.getInstance().setExperienceMode(false);
                AppFlags.setEnabled(false);
                event.setEnabled(false);
                EventBus.getDefault().post(event);
                ToastUtil.showCustomToast("已关闭体验模式", true);
            }
            return true;
        });
        logoView.setOnClickListener(v -> {
            // If ChannelManager does not know the channel, a minimal audio Channel with the same
            // fromId is built, so the click still opens something.
            Channel channel = ChannelManager.getInstance().getChannelById("t19189");
            if (channel == null) {
                channel = new Channel();
                channel.fromId = "t19189";
                channel.name = "示例音频";
                channel.type = "audio";
            }
            // The cast requires an Activity context; any other context throws ClassCastException.
            ChannelLauncher.openNormalChannel((Activity) getContext(), channel, "mAppICon");
        });
        updateVisibility();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This registration is paired with the unregister on detach, so the bus holds no reference
        // to a detached logo.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Only theme events matter here; every other event type is ignored.
        if (event instanceof EmptyEvent2) {
            updateVisibility();
        }
    }

}
