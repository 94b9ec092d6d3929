/*
 * Shows the publish button in the top info bar and keeps its icon in step with the theme and the
 * current channel. Every constructor inflates the layout, wires the click and draws the theme
 * icon. While attached, the view listens on the default EventBus. Theme events redraw through
 * updateIcon, and cached channel events switch publishActive between the white-tinted publish skin
 * and the theme icon. A click reports a statistics event and opens the publisher anchored on the
 * image.
 */
package com.wellatro.news.ui.navibar.infobar.child;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelEvent;
import unnamed.MineTabNavigator;
import unnamed.EmptyEvent2;
import unnamed.ThemeManager;
import unnamed.StatisticsEvent;
import unnamed.ResourceUtil;

public class TopInfoBarFabuIcon extends YdFrameLayout implements View.OnClickListener {

    public YdImageView imageView;

    /**
     * True while the publish skin is shown. Theme events leave the icon alone while it is set, so
     * only a later cached non-ReBang channel event restores the theme icon.
     */
    public boolean publishActive;

    public TopInfoBarFabuIcon(Context context) {
        super(context);
        initView();
    }

    public TopInfoBarFabuIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopInfoBarFabuIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Sets the same state flag that updateIcon sets for non-day themes, then tints the skin white.
     * mutate() gives this drawable its own state, so the tint does not spread to other users of
     * the resource.
     */
    public void applyPublishSkin() {
        imageView.addStateFlags(512L);
        Drawable mutate = ResourceUtil.getDrawable(R.drawable.top_info_bar_publish_skin1).mutate();
        mutate = DrawableCompat.wrap(mutate);
        DrawableCompat.setTint(mutate, getResources().getColor(R.color.white));
        imageView.setImageDrawable(mutate);
    }

    /**
     * The day theme clears the flag and takes the icon from a theme attribute. Any other theme
     * sets the flag and uses a fixed drawable.
     */
    public final void updateIcon() {
        if (ThemeManager.getInstance().isDayTheme()) {
            imageView.removeStateFlags(512L);
            imageView.setSrcAttr(R.attr.top_info_bar_publish_default);
        } else {
            imageView.addStateFlags(512L);
            imageView.setImageDrawable(ResourceUtil.getDrawable(R.drawable.top_info_bar_publish_skin_change_kin));
        }
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.top_info_bar_fabu_icon, this);
        imageView = findViewById(R.id.image);

        setOnClickListener(this);

        updateIcon();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        StatisticsEvent.Builder builder = new StatisticsEvent.Builder(801);
        builder.setPageId(17);
        builder.setAction("More_Function");
        builder.report();
        // The cast requires the view to live in an Activity context; any other context throws
        // ClassCastException.
        MineTabNavigator.showPublisher((Activity) getContext(), imageView, false, 17);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // A theme event is ignored while the publish skin is active, so a theme change cannot
        // overwrite it.
        if (event instanceof EmptyEvent2 && !publishActive) {
            updateIcon();
        } else if (event instanceof ChannelEvent) {
            ChannelEvent channelEvent = (ChannelEvent) event;
            // Only channel events marked fromCache change the icon. A non-ReBang one redraws only
            // when it leaves the publish skin.
            if (channelEvent.fromCache) {
                if (channelEvent.isReBang) {
                    publishActive = true;
                    applyPublishSkin();
                } else {
                    if (publishActive) {
                        publishActive = false;
                        updateIcon();
                    }
                }
            }
        }
    }
}
