package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.audio.FMContentViewHolder;
import com.wellatro.news.ui.newslist.data.AudioCard;

/**
 * An audio card of a radio station's programme list (display_scope "fm", CardTypes2.isFmAudioCard)
 * maps to FMContentViewHolder; other audio cards have no holder here.
 */
public class FMAudioCardBinder extends CardViewHolderFactory<AudioCard> {

    @Override
    public Class<?> getFallbackClass() {
        return AudioCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{FMContentViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(AudioCard card) {
        return CardTypes2.isFmAudioCard(card) ? FMContentViewHolder.class : null;
    }
}
