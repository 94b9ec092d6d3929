/*
 * Shows one track row of an album detail list: its title, either its 1-based order number or a
 * playing animation, a divider and a bottom panel, and launches the track on tap. bind records the
 * track and its removed flag. refreshViews then asks refreshState for the player's current sound
 * and status, and hands the resulting playing and playbackActive flags to the bottom panel. A
 * removed track gets muted colors, cannot be clicked and never shows the playing state.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.oppo.news.R;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.ui.newslist.newstructure.xima.widgets.XiMaFMDetailBottomPanel;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;
import com.wellatro.terra.BaseViewHolder;

import unnamed.DateUtils;
import unnamed.ResourceUtil;
import unnamed.TrackLauncher;
import unnamed.XimaPlayerHelper;

public class XiMaFMDetailCardViewHolder extends BaseViewHolder<AlbumBean.Tracks> implements View.OnClickListener {

    private TrackLauncher router;
    private AlbumBean.Tracks track;
    private YdTextView titleView;
    private YdTextView indexTag;
    private LottieAnimationView playingTag;
    private XiMaFMDetailBottomPanel bottomPanel;
    /**
     * Copied from the track on each bind; it decides the muted colors, clickability and whether
     * the playing state can show.
     */
    private boolean removed;

    private PlayableModel playable;
    /**
     * playing and playbackActive are recomputed by refreshState on every refresh, then read by
     * refreshViews for the bottom panel.
     */
    private boolean playing;
    private boolean playbackActive;

    private com.wellatro.news.report.MediaReportElement reportElement;

    private YdView divider;

    public XiMaFMDetailCardViewHolder(ViewGroup group) {
        super(group, R.layout.card_fm_detail_card);
        initViews();

        router = new TrackLauncher();
    }

    private void refreshState() {
        playable = XimaPlayerHelper.getInstance().getCurrentSound();

        playing = false;
        // The row counts as playing only when the player's current sound has the same id as this
        // track; with no current sound it is not playing.
        if (playable != null && playable.getDataId() == track.getId()) {
            playing = true;
        }

        // This is true when the player reports status 5 or 0, and it decides below whether the
        // animation is paused or resumed.
        playbackActive = XimaPlayerHelper.getInstance().getPlayerStatus() == 5
                || XimaPlayerHelper.getInstance().getPlayerStatus() == 0;

        if (playing && !removed) {

            titleView.setTextColor(ResourceUtil.getColor(R.color.red_ed2626));

            indexTag.setVisibility(View.INVISIBLE);
            playingTag.setVisibility(View.VISIBLE);
            // The animation restarts from frame 0 and loops without end for as long as the row
            // stays in the playing state.
            playingTag.setProgress(0.0f);
            playingTag.setRepeatCount(ValueAnimator.INFINITE);
            if (playbackActive) {
                playingTag.pauseAnimation();
            } else {
                playingTag.resumeAnimation();
            }
        } else {
            showIndex();
        }
    }

    public void bind(AlbumBean.Tracks track, int index, com.wellatro.news.report.MediaReportElement reportElement) {
        // bindItem and reportElement are applied before the null check, so a null track keeps the
        // old track and its views.
        super.bindItem(track);
        this.reportElement = reportElement;
        if (track == null) {
            return;
        }

        // The first row hides its divider. INVISIBLE keeps the divider's space, so the row's
        // height stays the same.
        if (index == 0) {
            divider.setVisibility(View.INVISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        removed = track.isRemoved();
        this.track = track;
        itemView.setClickable(!removed);
        applyTextColor(removed);
        titleView.setText(track.getTrack_title());

        refreshViews();
    }

    private void refreshViews() {
        // refreshState must run first, because it sets the playing and playbackActive values that
        // the panel receives.
        refreshState();
        bottomPanel.bindTracks(track, playing, playbackActive);
    }

    private void applyTextColor(boolean removed) {
        if (removed) {
            indexTag.setTextColorAttr(R.attr.subTitle_light_text);
            titleView.setTextColorAttr(R.attr.subTitle_light_text);
        } else {
            indexTag.setTextColorAttr(R.attr.title_text);
            titleView.setTextColorAttr(R.attr.comment_text);
        }
    }

    private void initViews() {
        playingTag = (LottieAnimationView) findView(R.id.paying_tag);
        playingTag.setAnimation("anims/audio_playing.json");

        indexTag = (YdTextView) findView(R.id.index_tag);
        titleView = (YdTextView) findView(R.id.title);
        bottomPanel = (XiMaFMDetailBottomPanel) findView(R.id.bottom_panel);

        itemView.setOnClickListener(this);
        divider = (YdView) findView(R.id.divider);
    }

    private void showIndex() {
        playingTag.setVisibility(View.GONE);
        // Cancelling stops the looping animation when the row goes back to showing its index.
        playingTag.cancelAnimation();
        indexTag.setVisibility(View.VISIBLE);
        // order_num is 0-based, so 0 shows "1".
        indexTag.setText(String.valueOf(track.getOrder_num() + 1));
    }

    @Override
    public void onClick(View v) {
        if (track == null) {
            return;
        }
        // Taps that DateUtils.isFastClick flags within its 500 ms window are dropped.
        if (DateUtils.isFastClick(500L)) {
            return;
        }

        if (track.isIs_paid()) {
            track.isIs_free();
        }
        router.launch(getContext(), track, reportElement);
    }
}
