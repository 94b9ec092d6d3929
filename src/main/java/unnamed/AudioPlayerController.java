/*
 * Attaches an inflated ExpandablePlayer view to a FrameLayout supplied by the host and keeps that
 * view in step with the XimaPlayerHelper singleton. A create overload finds the container and
 * inflates the player. setupCallback routes the player's buttons to the helper. updateState is
 * where the view is added, refreshed or removed as the playback state changes. The isShown flag is
 * shared by updateState's attach and detach paths, and the close callback also goes through
 * updateState. The track getters read the helper's current sound on every call rather than caching
 * it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.extensions.audio.ui.ExpandablePlayer;
import com.wellatro.news.extensions.ximalaya.service.XmPlayerCustomService;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.AudioCard;

public class AudioPlayerController {
    /**
     * True while updateState has the player attached to the container; only the IDLE branch of
     * updateState sets it back to false.
     */
    public boolean isShown;
    public Activity activity;
    public Context context;
    public FrameLayout container;
    public ExpandablePlayer player;

    /**
     * Returns null in two cases: the host's context is not an Activity, so the cast throws and the
     * exception is swallowed, or no view has the id from getPlaybackSource. The player is inflated
     * only after a container is found. This overload sets context but not activity.
     */
    public static AudioPlayerController create(AudioPlayerController2 host) {
        AudioPlayerController controller = new AudioPlayerController();
        controller.context = host.getContext();
        FrameLayout containerFrame = null;
        try {
            containerFrame = (FrameLayout) ((Activity)controller.context).findViewById(host.getPlaybackSource());
        } catch (Exception e) {
        }
        if (containerFrame == null) {
            return null;
        }
        controller.container = containerFrame;
        // The view is inflated with no parent, so the root's XML layout params are not applied;
        // updateState supplies wrap-content params when it attaches the view.
        controller.player = (ExpandablePlayer)LayoutInflater.from(controller.context).inflate(R.layout.audio_player_controller, null);
        return controller;
    }

    /**
     * Does the same lookup as the other overload, but takes the container id from getMode and also
     * keeps the host's activity, which openDetail uses.
     */
    public static AudioPlayerController create(PlayerHost host) {
        AudioPlayerController controller = new AudioPlayerController();
        controller.activity = host.getActivity();
        controller.context = host.getContext();
        FrameLayout container = null;
        try {
            container = (FrameLayout) ((Activity)controller.context).findViewById(host.getMode());
        } catch (Exception e) {
        }
        if (container == null) {
            return null;
        }
        controller.container = container;
        controller.player = (ExpandablePlayer)LayoutInflater.from(controller.context).inflate(R.layout.audio_player_controller, null);
        return controller;
    }

    /**
     * Must be called before the player's buttons are used; each callback acts directly on the
     * XimaPlayerHelper singleton.
     */
    public void setupCallback(AudioPlayerService audioPlayerService) {
        this.player.setCallback(new ExpandablePlayer.PlayerCallback() {
            @Override
            public void close() {
                // Close pauses, calls startTrack on the helper, then runs updateState(IDLE), which
                // detaches the view, and only then clears the helper's caches.
                XimaPlayerHelper.getInstance().pause();
                XimaPlayerHelper.getInstance().startTrack();
                AudioPlayerController.this.updateState(PlayerHost.PlayerStates.IDLE);
                XimaPlayerHelper.getInstance().clearCaches();
                // The close-notification intent is sent to XmPlayerCustomService 500 ms later
                // using the current context; if starting the service fails, the exception is only
                // printed.
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Intent intent = new Intent(ContextHolder4.getCurrentContext(), XmPlayerCustomService.class);
                            intent.setAction("wellatro.ximalaya.ACTION_CLOSE_NOTIFY");
                            ContextHolder4.getCurrentContext().startService(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 500L);
            }

            @Override
            public void openDetail() {
                Track track = (Track) XimaPlayerHelper.getInstance().getCurrentSound();
                // Does nothing when there is no current track or the track has no album. Otherwise
                // it opens the album page at this track, reusing the report element stored for
                // that album.
                if (track != null && track.getAlbum() != null) {
                    MediaReportElement mediaReportElement = XimaPlayerHelper.getInstance().getReportElementById(track.getAlbum().getAlbumId());
                    XimaPlayerHelper.getInstance().openAlbum(AudioPlayerController.this.activity, true, track.getAlbum().getAlbumId(), XimaPlayerHelper.getInstance().isPaid, track.getDataId(), track.getOrderNum(), 1, XimaPlayerHelper.getInstance().docId, XimaPlayerHelper.getInstance().ctype, null, mediaReportElement);
                }
            }

            @Override
            public void pause() {
                XimaPlayerHelper.getInstance().pause();
            }

            @Override
            public void play() {
                XimaPlayerHelper.getInstance().play();
            }

            @Override
            public boolean playNext() {
                // Returns false without touching report data when the helper has no next sound, so
                // the caller can tell that nothing advanced.
                if (!XimaPlayerHelper.getInstance().hasNextSound()) {
                    return false;
                }
                PlayableModel model = XimaPlayerHelper.getInstance().getCurrentSound();
                if (model instanceof Track) {
                    Track track = (Track) model;
                    if (track.getAlbum() != null) {
                        long albumId = track.getAlbum().getAlbumId();
                        // Copies the album's stored report element, sets play method 2 and page
                        // 47, and stores it back under the same album id before the helper
                        // advances. A non-Track sound, or a track without an album, skips this
                        // step but still advances.
                        MediaReportElement mediaReportElement = MediaReportElement.newInstance().fromMediaReportElement(XimaPlayerHelper.getInstance().getReportElementById(albumId)).playMethod(2).page(47);
                        XimaPlayerHelper.getInstance().putReportElement(albumId, mediaReportElement);
                    }
                }
                XimaPlayerHelper.getInstance().playNext();
                return true;
            }
        });
    }

    public void collapse() {
        player.collapseIfExpanded();
    }


    /**
     * Example: PAUSED on a hidden player first attaches the view, then suppresses ad overlays and
     * refreshes buoy ads with true, then passes track info and null ad info to the player.
     */
    public void updateState(int state) {
        if (!isShown) {
            // -2 is WRAP_CONTENT for both width and height; the view is pinned to the container's
            // bottom-right corner with zero margins.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
                lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                lp.rightMargin = ScreenUtil.dp2px(0.0F);
                lp.bottomMargin = ScreenUtil.dp2px(0.0F);
            // Removing first prevents a double add while the player is still a child of this
            // container.
            this.container.removeView(this.player);
            this.player.setVisibility(View.VISIBLE);
            this.container.addView(this.player, lp);
            this.isShown = true;
        }
        // IDLE, or any state other than PAUSED once the helper reports it has started, lifts
        // ad-overlay suppression; PAUSED sets it. A non-PAUSED state before playback has started
        // leaves the flag and the ads unchanged.
        if (state == PlayerHost.PlayerStates.IDLE || (state != PlayerHost.PlayerStates.PAUSED && XimaPlayerHelper.getInstance().hasStarted())) {
            AbstractAdOverlay.suppressed = false;
            BuoyAdManager.getInstance().refreshAds(false);
        } else if (state == PlayerHost.PlayerStates.PAUSED) {
            AbstractAdOverlay.suppressed = true;
            BuoyAdManager.getInstance().refreshAds(true);
        }
        // PLAYING only shows the loading indicator and returns, so it never updates track info or
        // detaches the view.
        if (state == PlayerHost.PlayerStates.PLAYING) {
            this.player.showLoading();
            return;
        }
        // STOPPED fills in the track info. IDLE hides, sets GONE and detaches. PAUSED shows
        // track and ad info only while shouldShowAd() holds, which is always here.
        if (state == PlayerHost.PlayerStates.STOPPED) {
            this.player.onPlayStarted(getTrackId(), getAlbumCoverUrl(), getTrackTitle(), getAdTitle());
        } else if (state == PlayerHost.PlayerStates.IDLE) {
            this.player.hidePlayer();
            this.player.setVisibility(View.GONE);
            this.container.removeView(this.player);
            this.isShown = false;
        } else if (state == PlayerHost.PlayerStates.PAUSED && shouldShowAd()) {
            this.player.onPlayTrack(getTrackId(), getAlbumCoverUrl(), getTrackTitle(), getAdTitle(), getAdInfo());
        }
    }

    /**
     * Both ad getters return null, so PAUSED passes a null ad title and null ad info to the
     * player.
     */
    public final AudioCard.AdInfo getAdInfo() {
        return null;
    }

    public final String getAdTitle() {
        return null;
    }

    public boolean shouldShowAd() {
        return true;
    }

    /**
     * Each track getter casts the helper's current sound to Track, so that sound must be a Track
     * or null; null yields null. Example: data id 123 becomes "123".
     */
    public final String getTrackId() {
        Track track = (Track) XimaPlayerHelper.getInstance().getCurrentSound();
        if (track != null) {
            return String.valueOf(track.getDataId());
        }
        return null;
    }

    public final String getTrackTitle() {
        Track track = (Track) XimaPlayerHelper.getInstance().getCurrentSound();
        if (track != null) {
            return track.getTrackTitle();
        }
        return null;
    }

    public final String getAlbumCoverUrl() {
        Track track = (Track) XimaPlayerHelper.getInstance().getCurrentSound();
        if (track != null) {
            // The cover URL is read from the track's album with no null check, so any current
            // track must carry an album.
            return track.getAlbum().getCoverUrlMiddle();
        }
        return null;
    }

}
