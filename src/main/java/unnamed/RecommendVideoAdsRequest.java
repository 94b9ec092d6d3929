package unnamed;

import android.util.SparseArray;

import com.wellatro.ad.data.AdvertisementCard;

import org.json.JSONObject;

/**
 * The video ad request of a video page (position 6: the end card of a live video, the pre-roll
 * of a video article). The last answer is kept for its document: opening the same document again
 * shows that ad without a new request (isCurrentDocId, hasCachedAd), and getAd of a new,
 * unsent request for that document reads it from there.
 */
public class RecommendVideoAdsRequest extends RecommendAdsRequest {

    private static String cachedDocId;
    private static SparseArray<AdvertisementCard> cachedAds = new SparseArray<>();

    public RecommendVideoAdsRequest(TaskCallback callback) {
        super(callback);
    }

    /** Whether the kept answer is this document's. */
    public static synchronized boolean isCurrentDocId(String docId) {
        return cachedDocId != null && cachedDocId.equals(docId);
    }

    /** Whether an ad of this document is kept. */
    public static synchronized boolean hasCachedAd(String docId) {
        return isCurrentDocId(docId) && cachedAds.size() > 0;
    }

    @Override
    public void parseResponse(JSONObject response) {
        super.parseResponse(response);
        synchronized (RecommendVideoAdsRequest.class) {
            cachedDocId = docId;
            cachedAds = adCards.clone();
        }
    }

    /** The ad of this answer at the position, else the kept one of the same document. */
    @Override
    public AdvertisementCard getAd(int position) {
        AdvertisementCard card = getAdCard(position);
        if (card == null) {
            synchronized (RecommendVideoAdsRequest.class) {
                if (isCurrentDocId(docId)) {
                    card = cachedAds.get(position);
                }
            }
        }
        return card;
    }
}
