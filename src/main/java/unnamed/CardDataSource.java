/*
 * Serves cards held in memory as a single, non-paginated list. readCache fills that list by
 * parsing a JSON file, and fetchItemList and getItemList then wrap whatever the list field holds
 * at call time, so before readCache runs they emit an empty list. fetchNextPage never adds items,
 * so the list only changes when readCache runs again.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardDataSource implements PagedItemSource<Card, BaseCardData, PagedItemList<Card>>,
        CacheReader<Card> {
    public List<Card> cards = new ArrayList<>();

    @Nullable
    public final List<Card> loadCardsFromFile(String path) {
        // Returned even when reading or parsing fails, so callers get an empty or partial list
        // rather than null.
        List<Card> cards = new ArrayList<>();
        InputStream is = null;
        try {
            is = ResourceUtil.openStream(path);
            String jsonString = StreamUtils3.readString(is, ByteUtils.UTF_8);

            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    JSONArray jsonArray = new JSONObject(jsonString).optJSONArray("result");

                    // A missing or non-array "result" entry makes optJSONArray return null, which
                    // ends the loop at once and yields no cards.
                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.optJSONObject(i);
                        Card card = CardParser3.parseCard(jo);
                        // Entries for which the parser returns null are skipped instead of ending
                        // the load.
                        if (card != null) {
                            cards.add(card);
                        }
                    }
                } catch (JSONException e) {
                    // On a JSON error the cards added so far are kept and returned.
                    e.printStackTrace();
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return cards;
    }

    @Override
    public Observable<PagedItemList<Card>> fetchItemList(BaseCardData channel) {
        return Observable.just(new PagedItemList<>(cards, false));
    }

    @Override
    public Observable<PagedItemList<Card>> fetchNextPage(BaseCardData channel) {
        // No further pages exist, so this completes without emitting anything.
        return Observable.empty();
    }

    @Override
    public Observable<PagedItemList<Card>> getItemList(BaseCardData channel) {
        return Observable.just(new PagedItemList<>(cards, false));
    }

    @Override
    public Observable<FlaggedList<Card>> readCache(CacheRequest req) {
        //先把数据加载到cards列表里面
        cards = loadCardsFromFile("all_cards.json");

        return Observable.just(new FlaggedList<>(cards, false));
    }


}
