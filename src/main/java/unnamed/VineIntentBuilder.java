/*
 * Assembles an Intent for VineActivity through chained setters that each return the builder.
 * Scalar options go straight into the intent's extras. Card lists and refresh data go into a
 * RefreshDataCache entry, whose id travels as the vine_related_data extra. The entry is created on
 * the first save and updated by every later one. start and startForResult save once more before
 * launching, so the activity sees the latest lists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ugcvideo.UploadVideoCard;
import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.ArrayList;
import java.util.List;

public class VineIntentBuilder {
    public final Intent intent;
    /**
     * -1 means no cache entry exists yet; saveRelatedData replaces it with the id returned by
     * RefreshDataCache.add.
     */
    public int relatedDataId = -1;
    public List<Card> cardList;
    public List<Card> relatedCards;
    public RefreshData refreshData;
    /**
     * Read by start and startForResult; when true, the launch runs with no animation.
     */
    public boolean noTransition;

    public VineIntentBuilder(Context context, int vineType) {
        intent = new Intent(context, VineActivity.class);
        // vineType is stored here, so every built intent carries vine_type.
        intent.putExtra("vine_type", vineType);
    }

    public VineIntentBuilder setSourceOne() {
        // All source setters write the same vine_from_source key, so the last one called wins.
        intent.putExtra("vine_from_source", 1);
        return this;
    }

    public VineIntentBuilder setSourceTwo() {
        intent.putExtra("vine_from_source", 2);
        return this;
    }

    public VineIntentBuilder setSourceThree() {
        intent.putExtra("vine_from_source", 3);
        return this;
    }

    public VineIntentBuilder setSourceFour() {
        intent.putExtra("vine_from_source", 4);
        return this;
    }

    public VineIntentBuilder setSourceFive() {
        intent.putExtra("vine_from_source", 5);
        return this;
    }

    public VineIntentBuilder setSourceSix() {
        intent.putExtra("vine_from_source", 6);
        return this;
    }

    public VineIntentBuilder setSourceEight() {
        intent.putExtra("vine_from_source", 8);
        return this;
    }

    public VineIntentBuilder setFromId(String fromId) {
        intent.putExtra("vine_from_id", fromId);
        return this;
    }

    public VineIntentBuilder setCard(Card card) {
        // UploadVideoCard instances are never put into the intent; for them this call changes
        // nothing.
        if (!(card instanceof UploadVideoCard)) {
            intent.putExtra("newsData", card);
        }
        return this;
    }

    public VineIntentBuilder setCollectionId(String collectionId) {
        // An empty collectionId leaves any value set by an earlier call in place.
        if (TextUtil.isEmpty(collectionId)) {
            return this;
        } else {
            intent.putExtra("collection_id", collectionId);
            return this;
        }
    }

    public VineIntentBuilder setDocId(String docId) {
        intent.putExtra("vine_action_docid", docId);
        return this;
    }

    public VineIntentBuilder setPlayCardId(String cardId) {
        if (TextUtil.isEmpty(cardId)) {
            return this;
        } else {
            intent.putExtra("vine_play_card_id", cardId);
            return this;
        }
    }

    public VineIntentBuilder setPlayCardImpId(String impId) {
        if (TextUtil.isEmpty(impId)) {
            return this;
        } else {
            intent.putExtra("vine_play_card_imp_id", impId);
            return this;
        }
    }

    public VineIntentBuilder setScrollToComment(boolean scrollToComment) {
        intent.putExtra("scroll_to_comment", scrollToComment);
        return this;
    }

    public VineIntentBuilder setShowComment(boolean showComment) {
        intent.putExtra("vine_show_comment", showComment);
        return this;
    }

    public VineIntentBuilder setSourceType(int sourceType) {
        intent.putExtra("source_type", sourceType);
        return this;
    }

    public VineIntentBuilder setProfileUtk(String utk) {
        intent.putExtra("profile_utk", utk);
        return this;
    }

    public VineIntentBuilder setActionSrc(int actionSrc) {
        intent.putExtra("actionSrc", actionSrc);
        return this;
    }

    public VineIntentBuilder setCardDetails(Card card) {
        if (card == null) {
            return this;
        } else {
            // Empty id and impId values are skipped by those setters, while setFromId stores
            // channelFromId even when it is empty.
            this.setPlayCardId(card.id);
            this.setPlayCardImpId(card.impId);
            this.setFromId(card.channelFromId);
            // Replaces any earlier cardList with a one-element list holding this card, then saves
            // it to the cache through setCardList.
            ArrayList<Card> l = new ArrayList<>(1);
            l.add(card);
            this.setCardList(l);
            return this;
        }
    }

    public VineIntentBuilder setRelatedCards(ArrayList<Card> cardList) {
        // Each of these three setters saves at once, so the cache entry holds the new value even
        // if the builder is never started.
        this.relatedCards = cardList;
        this.saveRelatedData();
        return this;
    }

    public VineIntentBuilder setCardList(ArrayList<Card> cardList) {
        this.cardList = cardList;
        this.saveRelatedData();
        return this;
    }

    public VineIntentBuilder setRefreshData(RefreshData refreshData) {
        this.refreshData = refreshData;
        this.saveRelatedData();
        return this;
    }

    /**
     * Stores the card lists and refresh data in the shared cache and passes the cache id to the activity.
     */
    public final void saveRelatedData() {
        RefreshDataCache.CachedData cache;
        // The first save registers a new entry and puts its id in the intent. Later saves fetch
        // that entry and overwrite all three fields, even with null.
        if (this.relatedDataId == -1) {
            cache = new RefreshDataCache.CachedData();
            this.relatedDataId = RefreshDataCache.getInstance().add(cache);
            this.intent.putExtra("vine_related_data", this.relatedDataId);
        } else {
            cache = RefreshDataCache.getInstance().get(this.relatedDataId);
        }

        cache.cards = this.cardList;
        cache.pendingCards = this.relatedCards;
        cache.refreshData = this.refreshData;
    }

    public void start(Context context) {
        // A non-Activity context starts nothing, and the cache entry stays as last saved.
        if(context instanceof Activity) {
            try {
                this.saveRelatedData();
                Activity activity = (Activity)context;
                // With noTransition, passing 0 for both resources turns the animation off.
                if(!this.noTransition) {
                    activity.startActivity(this.intent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
                } else {
                    activity.startActivity(this.intent);
                    activity.overridePendingTransition(0, 0);
                }
            } catch (Exception e) {
                // Any Exception from saving or launching is logged and not rethrown.
                LogUtils3.logException(e);
            }

        }
    }

    public void startForResult(Context context, int requestCode) {
        // Unlike start, this path has no try block, so exceptions from saving or launching reach
        // the caller.
        if(context instanceof Activity) {
            this.saveRelatedData();
            Activity activity = (Activity)context;
            if(!this.noTransition) {
                activity.startActivityForResult(this.intent, requestCode);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
            } else {
                activity.startActivityForResult(this.intent, requestCode);
                activity.overridePendingTransition(0, 0);
            }

        }
    }

    /**
     * Returns the builder's own intent, so later setter calls still change it.
     */
    public Intent getIntent() {
        return this.intent;
    }
}
