/*
 * Handles taps on audio cards in a news list: a tap starts playback and reports the click, and an
 * offline card only shows a toast.
 */
package unnamed;

import android.content.ContentValues;

import com.wellatro.news.extensions.audio.service.Audio;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.util.PopupTipsManager;

public class AudioCardAction extends NewsListCardPresenter<AudioCard> {

    public static AudioCardAction create() {
        return new AudioCardAction();
    }

    public void onClick(AudioCard card) {
        if (card == null) {
            return;
        }
        // Playback uses the channel name from the inherited refreshData and the source tag "ch";
        // the click is then counted toward popup tips and reported under the refresh's unique id.
        Audio.Player.play(card.mAudioInfo, refreshData.channel.name, "ch");
        ContentValues extraValues = new ContentValues();
        if (!StringUtil.isEmpty(card.log_meta)) {
            extraValues.put("logmeta", card.log_meta);
        }
        if (StringUtil.isEmpty(card.impId)) {
            extraValues.put("impid", card.impId);
        }
        extraValues.put("itemid", card.id);
        PopupTipsManager.getInstance().incrementTipTriggerCount();
        CardClickReporter.getInstance()
                .reportClick(refreshData.uniqueId, card);
    }

    public void onOffline(AudioCard card) {
        if (card == null) {
            return;
        }
        // Shows a short toast saying the audio is offline.
        ToastUtil.showToast("音频已经下线", false);
    }
}
