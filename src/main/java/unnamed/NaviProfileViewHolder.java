/*
 * Shows three profile entries, each with a name and an icon, plus an unread-message badge.
 * bindData stores a group's lines and bindProfileItems fills the views. onNightModeChange reruns
 * that fill so the icons switch between their day and night URLs. The badge starts from the count
 * held by AppDataManager. After that it follows MessageCountEvent posts, which arrive only between
 * onAttach and onDetach. Clicks are forwarded to the ProfileActionRouter listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NaviProfileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, NightModeListener2 {

    public TextView firstNameView;
    public TextView secondNameView;
    public TextView thirdNameView;
    public YdNetworkImageView firstIconView;
    public YdNetworkImageView secondIconView;
    public YdNetworkImageView thirdIconView;
    public List<NaviProfileLineData> profileLines;
    public TextView unreadBadge;
    public ProfileActionRouter listener;

    protected NaviProfileViewHolder() {
        super(null);
    }

    /**
     * Needs at least three lines, because indexes 0 to 2 are read. When profileLines is still
     * null, the views keep whatever they showed before.
     */
    public final void bindProfileItems() {
        if (profileLines != null && profileLines.size() >= 3) {
            boolean nightMode = NightModePrefs.getInstance().isNightMode();

            firstNameView.setText(profileLines.get(0).getName());
            secondNameView.setText(profileLines.get(1).getName());
            thirdNameView.setText(profileLines.get(2).getName());

            // Each icon URL is picked from the current night mode, so a mode change is handled by
            // calling this again.
            firstIconView.setFallbackUrl2(nightMode ? profileLines.get(0).getIconNight() : profileLines.get(0).getIcon())
                    .setStrokeColor(0)
                    .setFadeIn(false)
                    .build();

            secondIconView.setFallbackUrl2(nightMode ? profileLines.get(1).getIconNight() : profileLines.get(1).getIcon())
                    .setStrokeColor(0)
                    .setFadeIn(false)
                    .build();

            thirdIconView.setFallbackUrl2(nightMode ? profileLines.get(2).getIconNight() : profileLines.get(2).getIcon())
                    .setStrokeColor(0)
                    .setFadeIn(false)
                    .build();
        }
    }

    public void bindData(NaviProfileGroup naviProfileGroup) {
        // A null group, or one without exactly three lines, is ignored. The previously stored
        // lines, if any, are then bound again.
        if (naviProfileGroup != null && naviProfileGroup.getLines() != null && naviProfileGroup.getLines().size() == 3) {
            this.profileLines = naviProfileGroup.getLines();
        }
        bindProfileItems();
        // The badge starts from the stored count; later changes arrive as MessageCountEvent.
        showUnreadCount(AppDataManager.getInstance().getBadgeShown());

    }

    public void onAttach() {
        // The check avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Views with other ids are ignored. listener must be set before any of the three handled
        // ids is clicked.
        switch (vid) {
            // start to view history
            case R.id.history:
                listener.openHistory();
                break;
            // start the collection page
            case R.id.collection:
                listener.openCollection();
                break;
            case R.id.message:
                listener.openMessage();
                break;
        }
    }

    public void onDetach() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, where the badge view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCountEvent event) {
        showUnreadCount(event.count);
    }

    @Override
    public void onNightModeChange(boolean isNightMode) {
        bindProfileItems();
    }

    /**
     * The count is capped for display. Zero or a negative count hides the badge, 7 shows "7", and
     * 150 shows "99+". Nothing happens when there is no badge view.
     */
    public final void showUnreadCount(int unReadCount) {
        if (unreadBadge != null) {
            if (unReadCount > 0) {
                unreadBadge.setVisibility(View.VISIBLE);
                unreadBadge.setTextSize(FontSizeManager.sp(9.0F));
                if (unReadCount > 99) {
                    unreadBadge.setText("99+");
                } else {
                    unreadBadge.setText(String.valueOf(unReadCount));
                }
            } else {
                unreadBadge.setVisibility(View.GONE);
            }
        }
    }
}
