/*
 * Shows one related audio item of an AudioCard and keeps its title, pay and trial icons, and
 * playing animation in step with the shared audio player service. bind stores the card, provider
 * and completion callback. It then either registers with the running service and reads its status,
 * or passes this holder to the provider's addCallback when no service exists yet. Service status
 * codes drive both the title swap and the Lottie animation, and they only count while the
 * service's current audio url equals this item's url. A tap replaces the service's play list with
 * this card.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.oppo.news.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.extensions.audio.service.Audio;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.nightmode.widget.YdImageView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class RelatedAudioViewHolder extends RecyclerView.ViewHolder implements AudioPlayerService.PlaybackCallback {

    public final TextView title;
    public final TextView playingTitle;
    public final YdImageView payIcon;
    public final YdImageView tryIcon;
    public final LottieAnimationView playingAnimation;

    public Activity activity;
    public AudioCard.RelatedAudio relatedAudio;
    public AudioCard audioCard;
    public AudioServiceProvider audioServiceProvider;
    public Runnable onCompleteCallback;
    /**
     * Set to true when a bound card has ad info and never reset in this class, so a reused holder
     * keeps the night title colour.
     */
    public boolean hasAd;

    public RelatedAudioViewHolder(final View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.news_title);
        playingTitle = itemView.findViewById(R.id.news_title_playing);
        tryIcon = itemView.findViewById(R.id.try_icon);
        payIcon = itemView.findViewById(R.id.pay_icon);
        playingAnimation = itemView.findViewById(R.id.ivPlayTag);
        // The animation repeats indefinitely (-1) from progress 0. updateAnimation later shows,
        // resumes, pauses or cancels it.
        playingAnimation.setAnimation("anims/audio_playing.json");
        playingAnimation.setProgress(0);
        playingAnimation.setRepeatCount(-1);

        itemView.findViewById(R.id.relatedNews).setOnClickListener(clickListener);
    }

    /**
     * Registers with the service, or goes through the provider when there is none. The view is
     * then drawn as state 3 when this item is the current audio, whatever the service's actual
     * status, and as 0 otherwise.
     */
    public void attachToService() {
        if (audioServiceProvider.getService() != null) {
            audioServiceProvider.getService().registerCallback(this);
        } else {
            audioServiceProvider.addCallback(this);
        }
        updateTitleStyle(isRelatedAudioPlaying() ? 3 : 0);
        updateAnimation(isRelatedAudioPlaying() ? 3 : 0);
    }

    /**
     * True only when a provider and a service exist, the service holds audio, and that audio's url
     * equals this item's audio url. Playback status is not checked.
     */
    public final boolean isRelatedAudioPlaying() {
        if (audioServiceProvider != null) {
            AudioPlayerService service = audioServiceProvider.getService();
            if (service != null) {
                Audio audio = service.getAudio();
                return audio != null && relatedAudio != null && TextUtils.equals(audio.mUrl, relatedAudio.mAudioUrl);
            }
        }
        return false;
    }

    /**
     * Any non-zero state hides the normal title and shows the separate playing title. The night
     * colour is used when night mode is on or the card has an ad.
     */
    public final void updateTitleStyle(int isPlaying){
        title.setVisibility(View.VISIBLE);
        playingTitle.setVisibility(View.INVISIBLE);
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        int textColor = (isNightMode || hasAd) ? R.color.title_text_nt : R.color.title_text;
        if (isPlaying != 0) {
            title.setVisibility(View.INVISIBLE);
            playingTitle.setVisibility(View.VISIBLE);
        }

        if (title != null) {
            title.setTextColor(HipuApplication.getInstance().getApplication().getResources().getColor(textColor));
        }
    }


    @Override
    public void askForMoney(String docId, String imageUrl, BigDecimal price, String title) {

    }

    @Override
    public Activity getAudioRunActivity() {
        return this.activity;
    }

    /**
     * For the current item, the completion callback runs on entering state 3, or on entering 4
     * directly from 0. The view then follows the new state, or falls back to 0 when another audio
     * is current.
     */
    @Override
    public void onStatusChanged(int oldState, int newState) {
        boolean isPlaying = isRelatedAudioPlaying();
        if (isPlaying && onCompleteCallback != null && newState == 3) {
            onCompleteCallback.run();
        } else if (isPlaying && onCompleteCallback != null && newState == 4 && oldState == 0) {
            onCompleteCallback.run();
        }
        updateTitleStyle(isPlaying ? newState : 0);
        updateAnimation(isPlaying ? newState : 0);
    }

    @Override
    public void onError(int error, String message) {

    }

    public void bind(Activity activity, AudioCard.RelatedAudio related, AudioCard audioCard, AudioServiceProvider audioServiceProvider, int index, Runnable onCompleteCallback) {
        this.activity = activity;
        this.relatedAudio = related;
        //显示title
        title.setText(related.mTitle);
        playingTitle.setText(related.mTitle);
        title.setVisibility(View.VISIBLE);
        playingTitle.setVisibility(View.INVISIBLE);
        // Without an rid both icons are hidden; otherwise exactly one shows, the trial icon for
        // free items and the pay icon for the rest.
        if (TextUtils.isEmpty(relatedAudio.rid)){
            payIcon.setVisibility(View.GONE);
            tryIcon.setVisibility(View.GONE);
        } else {
            payIcon.setVisibility(related.isFree ? View.GONE : View.VISIBLE);
            tryIcon.setVisibility(related.isFree ? View.VISIBLE : View.GONE);
        }


        //图标状态
        this.audioServiceProvider = audioServiceProvider;
        this.audioCard = audioCard;
        this.onCompleteCallback = onCompleteCallback;

        if (this.audioCard.mAdInfo != null) {
            this.hasAd = true;
        }
        // With a live service, the view takes the service status only when it is non-zero and this
        // item is current. The callback runs at once whenever this item is current, regardless of
        // status. Without a service the view resets to 0.
        if (audioServiceProvider.getService() != null) {
            audioServiceProvider.getService().registerCallback(this);
            int status = audioServiceProvider.getService().getStatus();
            boolean isPlaying = isRelatedAudioPlaying();
            updateTitleStyle(status != 0 && isPlaying ? status : 0);
            updateAnimation(status != 0 && isPlaying ? status : 0);
            if (isPlaying && onCompleteCallback != null) {
                onCompleteCallback.run();
            }
        } else {
            updateTitleStyle(0);
            updateAnimation(0);
            audioServiceProvider.addCallback(this);
        }
    }

    /**
     * Status 3 resumes the animation, 1 and 2 show it cancelled, and 4 pauses it in place. Status
     * 0 hides and cancels it, and any other value leaves it unchanged.
     */
    public final void updateAnimation(int status) {
        switch (status) {
            case 3:
                playingAnimation.setVisibility(View.VISIBLE);
                playingAnimation.resumeAnimation();
                break;
            case 1:
            case 2:
                playingAnimation.setVisibility(View.VISIBLE);
                playingAnimation.cancelAnimation();
                break;
            case 4:
                playingAnimation.setVisibility(View.VISIBLE);
                playingAnimation.pauseAnimation();
                break;
            case 0:
                playingAnimation.setVisibility(View.INVISIBLE);
                playingAnimation.cancelAnimation();
                break;
            default:
                break;
        }

    }


    /**
     * getService may return null; addCallback is the route used in that case.
     */
    public interface AudioServiceProvider {
        AudioPlayerService getService();

        void addCallback(AudioPlayerService.PlaybackCallback callback);
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (title.getContext() == null) {
                return;
            }
            // Taps within 1000 ms of the previous one are ignored, as is any tap while no service
            // is available.
            if (DateUtils.isFastClick(1000)) {
                return;
            }
            AudioPlayerService audioPlayerService;
            if (audioServiceProvider != null && (audioPlayerService = audioServiceProvider.getService()) != null) {
                int option = 0;
                //判断音频点击的类型
                Audio audio = audioPlayerService.getAudio();
                if (audio == null) {
                    option = 0;   //没音频
                } else if (audioCard.id.equalsIgnoreCase(audio.mBelongsToDocId)) {
                    option = 1;   //后台有对应的音频
                } else {
                    option = 2;  //后台有其他的音频
                }

                switch (option) {
                    case 0:
                        // 没有音频播放
                        {
                            ArrayList<AudioCard> adapters = new ArrayList<>();
                            adapters.add(audioCard);
                            // The queue holds only this card, with the related item's mPos as its
                            // start argument.
                            AudioCardQueue audioCardQueue = new AudioCardQueue(adapters, relatedAudio.mPos);
                            audioPlayerService.setPlayList(audioCardQueue);
                            LogReporter.logOptionalStringEvent(101, 34, 101, (String) null);
                            AnalyticsReporter.reportNamedEvent(null, "audioPlayer", "relatedAudioInCase0");
                        }
                        break;
                    case 1:
                    case 2:
                        {
                            // 停止当前播放, 重新设置播放列表
                            audioPlayerService.stop(true);
                            ArrayList<AudioCard> adapters = new ArrayList<>();
                            adapters.add(audioCard);
                            AudioCardQueue audioCardQueue = new AudioCardQueue(adapters, relatedAudio.mPos);
                            audioPlayerService.setPlayList(audioCardQueue);

                            if (option == 1) {
                                LogReporter.logOptionalStringEvent(101, 34, 101, (String) null);
                                AnalyticsReporter.reportNamedEvent(null, "audioPlayer", "relatedAudioInCase1");
                            } else {
                                LogReporter.logOptionalStringEvent(101, 34, 101, (String) null);
                                AnalyticsReporter.reportNamedEvent(null, "audioPlayer", "relatedAudioInCase2");
                            }
                        }

                        break;
                }
            }
        }
    };
}
