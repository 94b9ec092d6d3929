/*
 * Tracks a position within the related audios of the first card in the list. moveToNext and
 * moveToPrevious shift index by one, while hasNext and hasPrevious report whether another step
 * stays inside the list. getCurrentAudio builds an Audio from the first card and the related audio
 * at index.
 */
package unnamed;

import com.wellatro.news.extensions.audio.service.Audio;
import com.wellatro.news.ui.newslist.data.AudioCard;

import java.util.ArrayList;
import java.util.List;

public class AudioCardQueue {
    public final List<AudioCard> cards;
    public int index;

    public AudioCardQueue(ArrayList<AudioCard> cards, int index) {
        this.cards = cards;
        this.index = index;
    }

    public void moveToPrevious() {
        index--;
    }

    public Audio getCurrentAudio() {
        // An index equal to the count passes this check, and the catch below returns null for it.
        if (index < 0 || index > getRelatedCount()) {
            return null;
        }
        if (cards.isEmpty()) {
            return null;
        }
        AudioCard audioCard = cards.get(0);
        if (audioCard.mRelatedAudios.isEmpty()) {
            return null;
        }
        AudioCard.RelatedAudio relatedAudio;
        try {
            relatedAudio = audioCard.mRelatedAudios.get(index);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
        Audio.PageInfo pageInfo = Audio.PageInfo.create(audioCard.mAudioInfo, audioCard.channelName, "play");
        return new Audio(audioCard, relatedAudio, pageInfo);
    }

    public AudioCard getCurrentCard() {
        return cards.isEmpty() ? null : cards.get(0);
    }

    public List<AudioCard.RelatedAudio> getRelatedAudios() {
        return cards.isEmpty() ? null : cards.get(0).mRelatedAudios;
    }
    
    public final int getRelatedCount() {
        if (cards == null || cards.get(0).mRelatedAudios == null) {
            return 0;
        }
        return cards.get(0).mRelatedAudios.size();
    }

    public boolean hasNext() {
        // With 3 related audios, hasNext holds for index 0 and 1 only.
        return getRelatedCount() - 1 > index;
    }

    public boolean hasPrevious() {
        return index > 0;
    }

    public void moveToNext() {
        index++;
    }

    public void resetTo(AudioCard card) {
        // The list is replaced only while the first card has at most one related audio, and index
        // then takes the new card's mAIndex.
        if (cards.get(0).mRelatedAudios.size() > 1) {
            return;
        }
        cards.clear();
        cards.add(card);
        index = card.mAIndex;
    }
}
