/*
 * Binds one line of the navibar profile list to an icon, a title, a new-dot and a message-count
 * badge, choosing day or night icons from NightModePrefs. bind() stores the line data and builds a
 * fresh NaviProfileActionHandler, which handles clicks and the red-dot dismissal. The constructor
 * subscribes to night-mode changes, which repeat the icon choice made in bind. onAttach subscribes
 * to EventBus only for notification and version_update lines, and onDetach unsubscribes, so
 * message-count events reach the badge only while the holder is attached. Lines whose link
 * mentions taskCenter report an exposure statistic, throttled through the shared
 * RedDotChecker.lastDotReportTime.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View holder for one line of the navibar profile list, for example settings, night mode,
 * notifications or version update.
 */
public class NaviProfileViewHolder2 extends NaviProfileLineViewHolder
        implements View.OnClickListener, NightModeListener2 {
    /**
     * Rebuilt on every bind for the current line data, and null until the first bind.
     */
    public NaviProfileActionHandler clickListener;
    public final YdNetworkImageView icon;
    public final YdTextView title;
    public final View newLabel;
    public final TextView messageCountView;
    /**
     * Null until the first bind. onAttach and onNightModeChange return early while it is null.
     */
    public NaviProfileLineData lineData;

    public NaviProfileViewHolder2(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.navibar_profile_item, parent, false));
        icon = (YdNetworkImageView) itemView.findViewById(R.id.icon);
        title = (YdTextView) itemView.findViewById(R.id.name);
        newLabel = itemView.findViewById(R.id.label_new);
        messageCountView = (TextView) itemView.findViewById(R.id.message_count);
        itemView.setOnClickListener(this);
        NightModeObservable.getInstance().addListener(this);
        itemView.setFocusableInTouchMode(false);
    }

    /**
     * 曝光
     */
    public final void reportDotExposure() {
        // Reports at most once per 500 ms across all holders, because the timestamp is static in
        // RedDotChecker. For example, after a report at 1000 ms, calls at 1400 and 1500 are
        // skipped and a call at 1501 reports, since the comparison is strictly greater.
        if (System.currentTimeMillis() - RedDotChecker.lastDotReportTime > 500) {
            RedDotChecker.lastDotReportTime = System.currentTimeMillis();
            Log.e("----------", "dot---");
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2501);
            builder.setCategory(136);
            builder.setEventId(6621);
            builder.setOid("YD_O_1636621082461");
            builder.report();
        }

    }

    /**
     * dismiss the red dot on the icon.
     * 去掉小图标上的红点儿.
     */
    public final void dismissNewLabel() {
        // The handler decides what happens to the dot view. Before the first bind there is no
        // handler and nothing changes.
        if (clickListener != null) {
            clickListener.updateNewIcon(newLabel);
        }
    }

    @Override
    public void bind(NaviProfileLineData lineData) {
        this.lineData = lineData;

        if (TextUtils.equals("version_update", lineData.getType())) {
            // The new-dot flag for version_update follows AppSettings.hasNewVersion as it stands
            // at bind time.
            lineData.setShowNewIcon(AppSettings.getInstance().hasNewVersion());
        }
        if (TextUtils.equals(lineData.getType(), "nightmode")) {
            // A nightmode line with no icon URL uses bundled drawables. The icon and title show
            // the mode that a tap switches to: the day drawable and "日间模式" while night mode is on.
            if (TextUtils.isEmpty(lineData.getIcon())) {
                icon.setImageResource(NightModePrefs.getInstance().isNightMode() ? R.drawable.profile_day : R.drawable.profile_night);
            } else {
                final String iconUrl = NightModePrefs.getInstance().isNightMode() ? lineData.getIconNight() : lineData.getIcon();
                // Fade-in is enabled only for icon URLs that start with "http".
                final boolean fadeIn = iconUrl.startsWith("http");
                icon.setFallbackUrl2(iconUrl).setStrokeColor(Color.TRANSPARENT).setFadeIn(fadeIn).build();
            }

            title.setText(NightModePrefs.getInstance().isNightMode() ? "日间模式" : "夜间模式");
        } else if (TextUtils.equals(lineData.getType(), "settings") && TextUtils.isEmpty(lineData.getIcon())) {
            icon.setImageResource(NightModePrefs.getInstance().isNightMode() ? R.drawable.profile_setting_nt : R.drawable.profile_setting);
            title.setText(lineData.getName());
        } else {
            // Every other line loads its day or night icon URL and shows the data's name.
            final String iconUrl = NightModePrefs.getInstance().isNightMode() ? lineData.getIconNight() : lineData.getIcon();
            final boolean fadeIn = iconUrl.startsWith("http");
            icon.setFallbackUrl2(iconUrl).setStrokeColor(Color.TRANSPARENT).setFadeIn(fadeIn).build();
            title.setText(lineData.getName());
        }

        // The handler must exist before dismissNewLabel, which forwards the dot view to it.
        clickListener = new NaviProfileActionHandler(lineData, itemView.getContext(), itemView);
        dismissNewLabel();
        if (!TextUtils.isEmpty(lineData.getLink()) && lineData.getLink().contains("taskCenter")) {
            reportDotExposure();
        }
        // The notification badge is seeded from AppDataManager.getBadgeShown, so a count shows
        // before any MessageCountEvent arrives.
        if (TextUtils.equals(lineData.getType(), "notification")) {
            int count = AppDataManager.getInstance().getBadgeShown();
            setMessageCount(count);
        }

    }

    @Override
    public void onAttach() {
        if (lineData == null) {
            return;
        }
        // The isRegistered check keeps repeated attaches from registering twice. Lines of any
        // other type never subscribe.
        if (!EventBus.getDefault().isRegistered(this)
                && (TextUtils.equals(lineData.getType(), "notification") || TextUtils.equals(lineData.getType(), "version_update"))) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The dot is hidden at once, the handler then runs the line's action, and finally the
        // handler gets the dot view again.
        newLabel.setVisibility(View.GONE);

        clickListener.handleItemClick();

        dismissNewLabel();
    }

    @Override
    public void onDetach() {
        // Unregisters whatever onAttach registered. For lines that never subscribed, nothing
        // happens.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 处理消息数量的变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCountEvent event) {
        // Delivered on the main thread, so the badge views can be updated directly.
        setMessageCount(event.count);
    }

    /**
     * 夜间模式切换时，刷新图标
     */
    @Override
    public void onNightModeChange(boolean isNightMode) {
        // This repeats the icon choice from bind for the new mode. Only the nightmode line's title
        // changes with the mode, so other titles are left alone.
        if (lineData == null) {
            return;
        }
        if (TextUtils.equals("nightmode", lineData.getType())) {
            if (TextUtils.isEmpty(lineData.getIcon())) {
                icon.setImageResource(NightModePrefs.getInstance().isNightMode() ? R.drawable.profile_day : R.drawable.profile_night);
            } else {
                final String iconUrl = NightModePrefs.getInstance().isNightMode() ? lineData.getIconNight() : lineData.getIcon();
                final boolean fadeIn = iconUrl.startsWith("http");
                icon.setFallbackUrl2(iconUrl).setStrokeColor(Color.TRANSPARENT).setFadeIn(fadeIn).build();
            }
            title.setText(NightModePrefs.getInstance().isNightMode() ? "日间模式" : "夜间模式");
        } else if (TextUtils.equals(lineData.getType(), "settings") && TextUtils.isEmpty(lineData.getIcon())) {
            icon.setImageResource(NightModePrefs.getInstance().isNightMode() ? R.drawable.profile_setting_nt : R.drawable.profile_setting);
        } else {
            final String iconUrl = NightModePrefs.getInstance().isNightMode() ? lineData.getIconNight() : lineData.getIcon();
            final boolean fadeIn = iconUrl.startsWith("http");
            icon.setFallbackUrl2(iconUrl).setStrokeColor(Color.TRANSPARENT).setFadeIn(fadeIn).build();
        }
    }

    /**
     * As a sticky subscriber, this method receives the last posted BaseEventStub as soon as
     * onAttach registers the holder.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEventStub event) {
        if (TextUtils.equals("version_update", lineData.getType())) {
            event.getTarget();
            throw null;
        }
    }

    /**
     * For example, a count of 150 shows "99+", 42 shows "42", and 0 or any negative count hides
     * the badge. The 9-unit text size is rescaled through FontSizeManager each time the badge is
     * shown.
     */
    public final void setMessageCount(int count) {
        if (messageCountView != null) {
            if (count > 0) {
                messageCountView.setVisibility(View.VISIBLE);
                messageCountView.setTextSize(FontSizeManager.scaledSize(9.0F));
                if (count > 99) {
                    messageCountView.setText("99+");
                } else {
                    messageCountView.setText(String.valueOf(count));
                }
            } else {
                messageCountView.setVisibility(View.GONE);
            }
        }
    }
}
