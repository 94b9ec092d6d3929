/*
 * Reads the card id, profile key and source code for video playback from an intent. It then uses
 * them to build a video list source, a list presenter over that source, and a player bound to the
 * presenter.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public class VinePlayIntentParams {
    public final ItemClickListener source;
    public final String playCardId;
    public final String profileUtk;
    public final int fromSource;

    public VinePlayIntentParams(ItemClickListener source2, Intent intent) {
        this.source = source2;
        // A null intent gives empty strings and 0. With an intent, a missing string extra comes
        // back as null rather than empty.
        this.playCardId = intent != null ? intent.getStringExtra("vine_play_card_id") : "";
        this.profileUtk = intent != null ? intent.getStringExtra("profile_utk") : "";
        this.fromSource = intent != null ? intent.getIntExtra("vine_from_source", 0) : 0;
    }

    public CardListView createPlayer(BaseListPresenter<Card, BaseCardData, CardListLoader10> controller) {
        // Without a click source, a shared no-op listener is returned instead of a player.
        return this.source == null ? NoOpChannelListener.getInstance() : new CardListLoader9(this.source, this.playCardId, this.fromSource, controller);
    }

    public ProfileVideoListSource findProfile(ChannelRequest2 source2) {
        return source2.createVideoListSource(this.profileUtk);
    }

    public BaseListPresenter<Card, BaseCardData, CardListLoader10> createController(ProfileVideoListSource source2, Scheduler pubScheduler, Scheduler subScheduler) {
        return new BaseListPresenter<>(source2, pubScheduler, subScheduler);
    }
}
