/*
 * Fetches the next batch of related audios for an AudioCard and reports them through
 * RelatedAudiosCallback. The callback gets null early when the card is null or when its list plus
 * the main-audio offset already reaches the total. Otherwise up to 8 items are requested, starting
 * at the current list size. The callback also gets null on network failure, a null response or a
 * nonzero code. Otherwise it gets a list of new entries, possibly empty. The card's own list is
 * not changed here.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.newslist.data.AudioCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RelatedAudioLoader {

    public static void loadRelatedAudios(AudioCard audioCard, RelatedAudiosCallback callback) {
        if (audioCard == null) {
            callback.onLoaded(null);
            return;
        }

        List<AudioCard.RelatedAudio> currentAudios = audioCard.mRelatedAudios;

        // all related audios have already been loaded
        if (audioCard.mRelatedAudios.size() + audioCard.mMainAudioOffset >= audioCard.mTotalRelatedAudioCount) {
            callback.onLoaded(null);
            return;
        }

        // The start is the number of items already held, so the request continues after them, with
        // 8 passed as the count.
        NewsApiRequests.fetchRelatedAudios(audioCard.id, audioCard.mRelatedAudios.size(), 8, new NewsApiRequests.JsonCallback() {
            @Override
            public void onFailure(int statusCode, String exception) {
                callback.onLoaded(null);
            }

            @Override
            public void onResult(int statusCode, JSONObject response) {
                if (response == null) {
                    callback.onLoaded(null);
                    return;
                }
                // A missing code counts as -1 and is therefore treated as a failure.
                if (response.optInt("code", -1) != 0) {
                    callback.onLoaded(null);
                    return;
                }
                JSONArray relatedArray = response.optJSONArray("related_audios");

                List<AudioCard.RelatedAudio> newCards = new ArrayList<AudioCard.RelatedAudio>();
                if (relatedArray != null) {
                    try {
                        for (int i = 0; i < relatedArray.length(); ++i) {
                            JSONObject item = relatedArray.getJSONObject(i);
                            String title = item.optString("title");
                            String audioUrl = item.optString("audio_url");
                            // Entries without a title or URL are skipped, but their index still
                            // counts, so positions follow the response array.
                            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(audioUrl)) {
                                continue;
                            }
                            String source = item.optString(AudioCard.AUDIO_SOURCE);
                            String info = item.optString(AudioCard.AUIDO_INFO);
                            // Each position is the array index plus the number already loaded. For
                            // example, the third item after 8 loaded gets 10.
                            newCards.add(new AudioCard.RelatedAudio(title, audioUrl, i + audioCard.mRelatedAudios.size(), source,info));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // discard partial results on error
                        newCards.clear();
                    }
                }

                callback.onLoaded(newCards);
            }
        });

    }

    public interface RelatedAudiosCallback {

        /**
         * additionalRelatedAudios is null when nothing could be loaded or nothing was needed. A
         * list that is not null may be empty.
         */
        void onLoaded(List<AudioCard.RelatedAudio> additionalRelatedAudios);
    }
}
