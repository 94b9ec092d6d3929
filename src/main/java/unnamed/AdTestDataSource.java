/*
 * Serves ad cards from an in-memory list to paged-list consumers. `readCache` fills the list from
 * a JSON text file read through `ResourceUtil`. `fetchItemList` and `getItemList` emit whatever
 * the list holds at that moment, and `fetchNextPage` never adds a page. So the fetch methods
 * return an empty list until `readCache` has run. Each `readCache` call appends to the list
 * without clearing it, so the same cards are added again on every call.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdTestDataSource implements PagedItemSource<Card, BaseCardData, PagedItemList<Card>>, CacheReader<Card> {
    public final List<Card> adCards;

    public AdTestDataSource() {
        this.adCards = new ArrayList<>();
    }

    /**
     * Returns null when opening or parsing the file throws `IOException`, because the result is
     * still unset at that point. The stream is closed on every path, and a failure while closing
     * is printed and ignored.
     */
    @Nullable
    public final ArrayList<JSONObject> loadJsonArray(String fileName) {
        ArrayList<JSONObject> jsonObjects = null;
        InputStream inputStream = null;
        try {
            inputStream = ResourceUtil.openStream(fileName);
            jsonObjects = FileUtils3.readJsonObjects(inputStream);
            if (inputStream == null) {
                return jsonObjects;
            }
            try {
                inputStream.close();
                return jsonObjects;
            } catch (IOException e) {
                IOException iOException = e;
                iOException.printStackTrace();
                return jsonObjects;
            }
        } catch (IOException readException) {
            readException.printStackTrace();
            if (inputStream == null) {
                return jsonObjects;
            }
            try {
                inputStream.close();
                return jsonObjects;
            } catch (IOException closeException) {
                IOException iOException = closeException;
                iOException.printStackTrace();
                return jsonObjects;
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            // Errors other than `IOException` are passed on to the caller, but only after the
            // stream is closed.
            throw th;
        }
    }

    @Override
    public Observable<PagedItemList<Card>> fetchItemList(BaseCardData baseCardData) {
        return Observable.just(new PagedItemList(this.adCards, false));
    }

    @Override
    public Observable<PagedItemList<Card>> fetchNextPage(BaseCardData baseCardData) {
        // Emits no items and completes, so callers never receive a second page.
        return Observable.empty();
    }

    @Override
    public Observable<PagedItemList<Card>> getItemList(BaseCardData baseCardData) {
        return Observable.just(new PagedItemList(this.adCards, false));
    }

    @Override
    public Observable<FlaggedList<Card>> readCache(CacheRequest cacheRequest) {
        ArrayList<JSONObject> jsonObjects = this.loadJsonArray("adtestingjsondata.txt");
        if (jsonObjects != null) {
            // Starts true and is cleared after the first swap, so only the first template-7 card
            // in the file is replaced.
            boolean replaceFirstVideo = true;
            for (JSONObject jsonObject : jsonObjects) {
                AdvertisementCard card = AdvertisementCard.fromJSON(jsonObject);
                // JSON objects that `AdvertisementCard.fromJSON` turns into null are skipped.
                if (card != null) {
                    // Cards with other templates, and template-7 cards after the first, are added
                    // unchanged.
                    if (card.getTemplate() != 7 || !replaceFirstVideo) {
                        this.adCards.add(card);
                    } else {
                        // The first template-7 card is replaced by a template-70 copy with a sample video
                        AdvertisementCard advertisementCard = new AdvertisementCard();
                        advertisementCard.copyContent(card, true);
                        advertisementCard.setTemplate(70);
                        advertisementCard.videoUrl = "http://cache.utovr.com/s1t5oo2ooinhrwh5rk/L1_5gt7htqo628ff6z8.mp4";
                        advertisementCard.cType = card.cType;
                        this.adCards.add(advertisementCard);
                        replaceFirstVideo = false;
                    }
                }
            }
        }
        // The emitted list is `adCards` itself, which holds cards from every earlier call as well.
        return Observable.just(new FlaggedList(this.adCards, false));
    }
}
