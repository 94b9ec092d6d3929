/*
 * Keeps an in-memory list of feed cards and applies deletes, inserts, lookups and per-field
 * updates to it, with CardRepoHelper locating a card by card or document ID. Structural changes
 * and counter updates call updateConsumedCount. fetchChangedItemList uses isListUpdated and the
 * unknownItemChanged flag to tell a consumer whether to reload, and notifyListHasUpdate forces
 * that flag. Callers receive the same localList object the class edits.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.AudioListCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.thor.domain.exception.NoUpdateException;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class BaseListDataSource extends ReferenceCountedItems implements CardListManager {
    public static final int NEWS_FETCH_COUNT = 30;
    public static final int NEWS_COLLECTION_FETCH_COUNT = 10;
    public static final int HISTORY_NEWS_FETCH_COUNT = 15;
    /**
     * Update-type codes for updateListCard: it handles 0, 1, 2, 3, 5 and 7 and returns null for
     * the rest.
     */
    public static final int DOC_UPDATE_LIKE = 0;
    public static final int DOC_UPDATE_UP = 1;
    public static final int DOC_UPDATE_DOWN = 2;
    public static final int DOC_UPDATE_COMMENT = 3;//comment count
    public static final int DOC_ADD_COMMENT = 4;
    public static final int DOC_UPDATE_CONTENT = 5;
    public static final int COMMENT_DELETE = 6;
    public static final int COMMENT_UPDATE_UP = 7;
    public static final int USER_INFO_UPDATE_FOLLOWINT_STATUS = 8;

    /**
     * deleteCards and fetchChangedItemList hand out this live list itself, so callers see later
     * edits.
     */
    public List<Card> localList = new ArrayList<>();
    public CardRepoHelper mGenericRepoHelper;

    public BaseListDataSource(CardRepoHelper genericRepoHelper) {
        super();
        mReferenceCount = new ReferenceCounter();
        mGenericRepoHelper = genericRepoHelper;
    }

    /**
     * Keeps the order of cards. For example, inserting [X,Y] at index 1 of [A,B,C] gives
     * [A,X,Y,B,C]. Any index at or past the end appends.
     */
    private void insertCardArrayAt(int index, List<Card> cards) {
        if (index >= localList.size()) {
            localList.addAll(cards);
        } else {
            for (Card node : cards) {
                localList.add(index, node);
                index++;
            }
        }
    }

    @Override
    public boolean deleteCard(Card card) {
        if (localList.isEmpty() || card == null) {
            return false;
        }
        // A null iterator means no match. Removing through the iterator drops exactly the card the
        // helper found, and the count is updated only then.
        Iterator<Card> iterator = mGenericRepoHelper.findIterator(card, localList);
        boolean result = false;
        if (null != iterator) {
            result = true;
            iterator.remove();
            updateConsumedCount();
        }
        return result;
    }

    @Override
    public List<Card> deleteCards(List<String> docIDs) {
        // Returns null for an empty list. With no IDs it returns the live list unchanged.
        if (localList.isEmpty()) {
            return null;
        }
        if (docIDs == null || docIDs.isEmpty()) {
            return localList;
        }
        boolean removed = false;
        for (String docID : docIDs) {
            Iterator<Card> item = mGenericRepoHelper.findIterator(docID, localList);
            if (null != item) {
                removed = true;
                item.remove();
            }
        }

        // The count is updated once per call, and only if at least one ID matched.
        if (removed) {
            updateConsumedCount();
        }
        return localList;
    }

    @Override
    public Card fetchCardContent(Card node) {
        if (localList.isEmpty() || node == null) {
            return null;
        }
        Card card = mGenericRepoHelper.findCard(node, localList);
        // For an audio-list card, looks for node's id among its entries and calls
        // updateConsumedCount when it is absent. The found card, or null, is returned either way.
        if (card instanceof AudioListCard) {
            int currentIndex = -1;
            List<AudioCard> audioList = ((AudioListCard) card).contentList;
            for (int i = 0; i < audioList.size(); i++) {
                if (TextUtils.equals(audioList.get(i).id, node.id)) {
                    currentIndex = i;
                    break;
                }
            }
            if (currentIndex == -1) {
            	updateConsumedCount();
            }
        }
        return card;
    }

    @Override
    public Observable<ItemListResult<Card>> fetchChangedItemList() {
        Observable<ItemListResult<Card>> observable;
        if (isListUpdated()) {
    		observable = Observable.just(new ItemListResult<>(localList, unknownItemChanged));	
		} else {
			observable = Observable.error(new NoUpdateException(""));
		}
        // Cleared whether or not an update was reported. Observable.just already holds the value
        // that was passed, so clearing it here does not change what is emitted.
        unknownItemChanged = false;
        return observable;
    }

    @Override
    public int getCardPosInList(Card card) {
        if (localList.isEmpty() || card == null) {
            return -1;
        }

        return mGenericRepoHelper.findIndex(card, localList);
    }

    @Override
    public boolean insertCards(Card targetCard, Card... cards) {
        // An empty list refuses every insert, even one with a null target.
        if (localList.isEmpty() || cards == null || cards.length == 0) {
            return false;
        }
        List<Card> newCards = new ArrayList<>(Arrays.asList(cards));
        // Drops cards equal, by Card.equals, to ones already in the list. Duplicates within cards
        // itself remain.
        newCards.removeAll(localList);	
        if (newCards.isEmpty()) {
            return false;
        }

        // A null target means prepend.
        if (targetCard == null) {
            insertCardArrayAt(0, newCards);
        	updateConsumedCount();
            return true;
        }
        // Inserts right after the target, so a target at index 2 puts the new cards from index 3.
        // A missing target inserts nothing and returns false.
        int targetIndex = mGenericRepoHelper.findIndex(targetCard, localList);
        if (targetIndex >= 0) {
            insertCardArrayAt(targetIndex + 1, newCards);
    		updateConsumedCount();
            return true;
        }
        return false;
    }

    @Override
    public void notifyListHasUpdate() {
    	updateConsumedCount();
    	// Set after the count update so that the next fetchChangedItemList reports an unknown
    	// change.
    	unknownItemChanged = true;
    }

    @Override
    public synchronized Card updateListCard(Card cardInfo, int updateType) {
        if (localList.isEmpty() || cardInfo == null) {
            return null;
        }

        // Fields are copied onto the card held in localList, and that card, not cardInfo, is
        // returned.
        Card target = mGenericRepoHelper.findCard(cardInfo, localList);
        if (null == target) {
            return null;
        }

        switch (updateType) {
            case DOC_UPDATE_LIKE:
                target.likeCount = cardInfo.likeCount;
                target.favoriteId = cardInfo.favoriteId;
                target.isLike = cardInfo.isLike;
                break;
            case DOC_UPDATE_UP:
                target.isUp = cardInfo.isUp;
                target.up = cardInfo.up;
                break;
            case DOC_UPDATE_DOWN:
                target.isDown = cardInfo.isDown;
                target.down = cardInfo.down;
                break;
            case DOC_UPDATE_COMMENT:
                target.commentCount = cardInfo.commentCount;
                break;
            case DOC_UPDATE_CONTENT:
                target.copyContent(cardInfo, false);
                target.setFetched(true);
                if (!TextUtils.isEmpty(target.url)) {
                    target.url = cardInfo.url;
                }
                // content updates do not touch the consumed count
                return target;
            // Adds one, whatever cardInfo.commentCount holds.
            case COMMENT_UPDATE_UP:
                target.commentCount++;
                break;
            // DOC_ADD_COMMENT, COMMENT_DELETE and USER_INFO_UPDATE_FOLLOWINT_STATUS land here,
            // returning null without a count update.
            default:
                return null;
        }
        updateConsumedCount();
        return target;
    }

    @Override
    public Card updateListCardSubInfo(Card cardInfo, Object subInfo, int updateType) {
        if (localList.isEmpty() || cardInfo == null) {
            return null;
        }

        Card target = mGenericRepoHelper.findCard(cardInfo, localList);
        if (null == target) {
            return null;
        }

        // Runs as soon as the card is found, even when no comment then matches and null is
        // returned.
        updateConsumedCount();

        if (subInfo instanceof Comment) {
            List<Comment> amazingList = null;
            if (target instanceof JokeCard) {
                // The type is checked and the cast is done on target, the card held in
                // localList.
                amazingList = ((JokeCard) target).amazing_comments;
            } else if (target instanceof News) {
                amazingList = ((News) target).amazingComments;
            }
            if (amazingList != null && !amazingList.isEmpty()) {
                // Only the first amazing comment is checked. It is matched by comment text, and
                // only its likeCount is copied.
                Comment comment = amazingList.get(0);
                if (comment != null && TextUtil.isEqual(comment.comment, ((Comment) subInfo).comment)) {
                    comment.likeCount = ((Comment) subInfo).likeCount;
                    return target;
                }
            }
        }
        return null;
    }
}
