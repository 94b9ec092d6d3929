/*
 * Fills the bottom strip of an album track item with the play count, duration and creation date,
 * plus one status slot that shows a pay icon, a trial icon or a played-percent label. bindTracks
 * sets the fixed texts and then calls updateStatus, which can also be called on its own to refresh
 * only the status after playback changes. Every pass resets the status views to INVISIBLE before
 * at most one is shown, so a recycled view never keeps a stale icon. All child views come from
 * initViews, which each constructor runs before any bind.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.oppo.news.R;
import com.ximalaya.ting.android.opensdk.model.history.PlayHistory;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;

import unnamed.CountFormatter;
import unnamed.DateUtils;
import unnamed.LogUtils;
import unnamed.NightModePrefs;
import unnamed.PlayHistoryManager;
import unnamed.ResourceUtil;
import unnamed.TextUtil;

/**
 * 喜马拉雅专辑列表item的底栏信息 播放数量 时长 和播放进度
 */
public class XiMaFMDetailBottomPanel extends YdFrameLayout {

    public YdTextView playCount;
    public YdTextView totalTime;
    public ImageView tryIcon;
    public ImageView payIcon;
    public YdTextView playProgress;
    public YdTextView updateTime;

    public XiMaFMDetailBottomPanel(@NonNull Context context) {
        super(context);
        initViews();
    }

    public XiMaFMDetailBottomPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public XiMaFMDetailBottomPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void bindTracks(AlbumBean.Tracks tracks, boolean needHide, boolean fromCache) {
        if (tracks == null) return;
        // A zero or negative count removes the label with GONE so the other items close up. A
        // positive count is formatted and made visible again, which matters when a recycled view
        // had hidden it.
        if (tracks.getPlay_times() <= 0) {
            playCount.setVisibility(GONE);
        } else {
            playCount.setText(CountFormatter.formatCount(tracks.getPlay_times()));
            playCount.setVisibility(VISIBLE);
        }
        totalTime.setText(DateUtils.formatDuration(tracks.getDuration()));
        // The creation time is first rendered by formatCreatedAt as a "yyyy-MM-dd HH:mm:ss"
        // string, and that string is then passed to DateUtils for display.
        updateTime.setText(DateUtils.formatDateString(formatCreatedAt(tracks),getContext(),0));

        updateStatus(tracks, needHide, fromCache);
    }

    public final void updateStatus(AlbumBean.Tracks tracks, boolean needHide, boolean fromCache) {
        if (tracks == null) return;

        boolean isRemoved = tracks.isRemoved();
        boolean isPaid = tracks.isIs_paid();
        boolean isFree = tracks.isIs_free();
        boolean bought = tracks.isIs_bought();

        // Tinting runs before the early returns, so removed tracks get grey icons even when the
        // status views stay hidden.
        applyRemovedFilter(isRemoved);

        //初始状态
        hideStatusViews();


        // With needHide the three status views stay INVISIBLE and keep their space in the layout.
        if (needHide) {
            return;
        }

        boolean isTrial = isTrial(isPaid, isFree, bought);

        // A track that is paid, not free and not bought shows only the pay icon, and no play
        // history is looked up.
        if (isPaid && !isFree && !bought) {
            payIcon.setVisibility(VISIBLE);
            return;
        }

        // Progress comes from this track's own history entry. The album-level history fetched
        // below only decides the text color.
        PlayHistory playHistory = PlayHistoryManager.getInstance().buildPlayHistory(tracks.getId());

        //可收听时显示播放进度
        if (shouldShowProgress(isPaid, isFree, bought) && playHistory != null && playHistory.getHistoryAlbum() != null) {
            PlayHistory history = PlayHistoryManager.getInstance().getHistoryByAlbum(tracks.getSubordinated_album().getId());

            // Red marks the track recorded as last played in its album. Removed tracks always use
            // the subtitle color, even when they are that track.
            if (isRemoved)
                playProgress.setTextColorAttr(R.attr.subTitle_light_text);
            else if (history != null && history.getHistoryAlbum() != null && history.getHistoryAlbum().getTrackId() == tracks.getId()) {
                playProgress.setTextColor(ResourceUtil.getColor(R.color.red_ed2626));
            } else {
                playProgress.setTextColorAttr(R.attr.subTitle_light_text);
            }

            try {
                // The cast to float keeps the ratio fractional. For example, 90 seconds into a
                // 300-second track gives 0.3 * 100 = 30, shown as "已播30%".
                float v = ((float) (playHistory.getBreakSecond()) / playHistory.getHistoryAlbum().getTrackDuration()) * 100;
                NumberFormat instance = NumberFormat.getInstance();
                // With no fraction digits the value is rounded, so progress under about half a
                // percent formats as "0". It is then treated as no progress, and trial tracks fall
                // back to the trial icon.
                instance.setMaximumFractionDigits(0);
                String result = instance.format(v);

                if (!TextUtil.isEmpty(result) && !"0".equalsIgnoreCase(result)) {
                    playProgress.setVisibility(VISIBLE);
                    playProgress.setText(String.format("已播%s%%", result));
                } else if ("0".equalsIgnoreCase(result) && isTrial) {
                    tryIcon.setVisibility(VISIBLE);
                }
            } catch (Exception e) {
                // Any exception while computing the percentage is only logged, and all status
                // views stay hidden.
                LogUtils.logException(e);
            }
        } else if (isTrial) {
            //试听进度为0
            tryIcon.setVisibility(VISIBLE);
        }


    }

    public final void hideStatusViews() {
        payIcon.setVisibility(INVISIBLE);
        tryIcon.setVisibility(INVISIBLE);
        playProgress.setVisibility(INVISIBLE);
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.card_fm_detail_bottom_panel, this);
        playCount = (YdTextView) findViewById(R.id.play_count);
        totalTime = (YdTextView) findViewById(R.id.total_time);
        tryIcon = (ImageView) findViewById(R.id.try_icon);
        payIcon = (ImageView) findViewById(R.id.pay_icon);
        playProgress = (YdTextView) findViewById(R.id.play_progress);
        updateTime = (YdTextView) findViewById(R.id.update_time);
        payIcon.setColorFilter(getResources().getColor(R.color.yellowe_dab76b));
    }

    /**
     * Progress may show for unpaid tracks, trial tracks and bought tracks.
     */
    public final boolean shouldShowProgress(boolean isPaid, boolean isFree, boolean isBought) {
        return !isPaid || isTrial(isPaid, isFree, isBought) || isBought;
    }

    /**
     * A trial track is both paid and free, and not yet bought.
     */
    public final boolean isTrial(boolean isPaid, boolean isFree, boolean isBought) {
        return isPaid && isFree && !isBought;
    }

    public final void applyRemovedFilter(boolean removed) {

        // Removed tracks tint both icons grey, darker in night mode. Otherwise any tint is
        // cleared.
        if (removed) {
            if (NightModePrefs.getInstance().isNightMode()) {
                tryIcon.setColorFilter(getResources().getColor(R.color.gray_666666));
                payIcon.setColorFilter(getResources().getColor(R.color.gray_666666));
            } else {
                tryIcon.setColorFilter(getResources().getColor(R.color.white_bfbfbf));
                payIcon.setColorFilter(getResources().getColor(R.color.white_bfbfbf));
            }
        } else {
            tryIcon.clearColorFilter();
            payIcon.clearColorFilter();
        }
    }
    public final String formatCreatedAt(AlbumBean.Tracks tracks){
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(tracks.getCreated_at());
    }
}
