/*
 * Serves one shared in-memory card list as a paged source. readCache fills the list by parsing a
 * bundled JSON resource. getItemList and fetchItemList return whatever the list holds at that
 * moment, wrapped with a false flag. fetchNextPage emits nothing, so no page ever follows the
 * first. Cards only appear in the list calls after a successful readCache.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CardListSource implements PagedItemSource<Card, BaseCardData, PagedItemList<Card>>, CacheReader<Card> {

    public final List<Card> cards = new ArrayList<>();

    @Override
    public Observable<PagedItemList<Card>> getItemList(BaseCardData baseCardData) {
        return Observable.just(new PagedItemList<>(cards, false));
    }

    @Override
    public Observable<FlaggedList<Card>> readCache(CacheRequest cacheRequest) {
        // Each cache read also turns on comment support in the comment card experiment, as a side
        // effect.
        ExperimentManager.getInstance().getExperiment(CommentCardConfig.class).setCommentEnabled(true);
        ArrayList<JSONObject> jsonObjects = readJsonObjects("testoppoamazingcard.json");
        // When the resource cannot be read, the list keeps its previous cards instead of being
        // cleared.
        if (jsonObjects != null) {
            cards.clear();
            for (JSONObject jsonObject : jsonObjects) {
                final Card card = CardParser3.parseCard(jsonObject);
                if (card != null) {
                    // Cards go into the shared list, which is refilled on each successful read.
                    // Objects that parse to null are skipped.
                    cards.add(card);
                }
            }
        }
        return Observable.just(new FlaggedList<>(cards, false));
    }

    @Nullable
    public final ArrayList<JSONObject> readJsonObjects(String localJsonPath) {
        // Returns null when opening or reading the resource throws an IOException. The stream is
        // closed in the finally block whenever it was opened.
        InputStream is = null;
        ArrayList<JSONObject> odListMap = null;
        try {
            is = ResourceUtil.openStream(localJsonPath);
            odListMap = FileUtils3.readJsonObjectList(is);
        } catch (IOException e) {
            LogUtils3.printStackTrace(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtils3.printStackTrace(e);
                }
            }
        }
        return odListMap;
    }

    @Override
    public Observable<PagedItemList<Card>> fetchItemList(BaseCardData baseCardData) {
        return Observable.just(new PagedItemList<>(cards, false));
    }

    @Override
    public Observable<PagedItemList<Card>> fetchNextPage(BaseCardData baseCardData) {
        return Observable.empty();
    }
}
