/*
 * Loads the ideas attached to one highlight within a paragraph. Each generic IdeaLoader hook casts
 * its value argument to BookHighLight and delegates to a highlight-specific method. Local
 * highlights come from the HighlightIndex given to setIdeaStore, and the count and collect methods
 * read it. Remote ideas come from IdeaCacheManager and from a paged POST sent by
 * fetchHighlightIdeas, whose result goes to a ParagraphIdeaCallback. Only one request is held in
 * ideaRequest: a new fetch cancels the previous one, and the callback clears the field when the
 * request ends.
 */
package com.torbedor.iReader.idea;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.idea.bean.HighlightIndex;
import com.torbedor.iReader.idea.bean.IdeaEntry;
import com.torbedor.iReader.idea.bean.IdeaSlot;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.net.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CloudBookUtils;
import unnamed.IdeaCacheManager;

public class ParagraphIdeaLoader extends IdeaLoader {
    /**
     * Index of the user's local highlights by chapter and paragraph. While it is null,
     * collectNewHighlightIdeas returns null and hasMatchingIdea returns false.
     */
    public HighlightIndex ideaStore;
    /**
     * Ideas gathered across the pages loaded so far for the current paragraph;
     * ParagraphIdeaCallback writes it.
     */
    public ArrayList<IdeaEntry> ideas;
    public ParagraphIdeaRequest ideaRequest;

    public ParagraphIdeaLoader(BookItem book, TreeSet chapters) {
        super(book, chapters);
        // The callback passes this flag to IdeaCacheManager.clearIdeas when page 1 arrives.
        localOnly = false;
    }

    @Override
    public int countIdeas(int chapterId, Double paragraph, Object val) {
        return countHighlightIdeas(chapterId, paragraph, (BookHighLight) val);
    }

    @Override
    public int countRemarkIdeas(int chapterId, Double paragraph, Object val) {
        return countHighlightRemarkIdeas(chapterId, paragraph, (BookHighLight) val);
    }

    @Override
    public int countPrivateIdeas(int chapterId, Double paragraph, Object val) {
        return countHighlightPrivateIdeas(chapterId, paragraph, (BookHighLight) val);
    }

    @Override
    public ArrayList loadLocalIdeas(int chapterId, Double paragraph, Object val) {
        return loadHighlightLocalIdeas(chapterId, paragraph, (BookHighLight) val);
    }

    @Override
    public ArrayList loadRemoteIdeas(int chapterId, Double paragraph, Object val) {
        return loadHighlightRemoteIdeas(chapterId, paragraph, (BookHighLight) val);
    }

    @Override
    public int countIdeasInMap(ConcurrentHashMap countMap, int chapterId, Double paragraph, Object val) {
        return countHighlightIdeasInMap(countMap, chapterId, paragraph, (BookHighLight) val);
    }

    @Override
    public String buildValue(int chapterId, Double paragraph, Object val, int pageNum, int pageSize) {
        return buildHighlightValue(chapterId, paragraph, (BookHighLight) val, pageNum, pageSize);
    }

    @Override
    public ArrayList collectNewIdeas(int chapterId, Double paragraph, Object val, ArrayList remoteIdeas) {
        return collectNewHighlightIdeas(chapterId, paragraph, (BookHighLight) val, remoteIdeas);
    }

    @Override
    public void fetchIdeas(int chapterId, Double paragraph, Object val, int pageNum, int pageSize, String uuids,
                           IdeaManager.IdeaLoadListener listener) {
        fetchHighlightIdeas(chapterId, paragraph, (BookHighLight) val, pageNum, pageSize, uuids, listener);
    }

    @Override
    public boolean isAllowed(int chapterId, Double paragraph, String unique) {
        // True only when the index holds a highlight with this unique key at this chapter and
        // paragraph.
        return ideaStore.findHighlight(chapterId, paragraph, unique) != null;
    }

    private boolean hasMatchingIdea(int chapterId, Double paragraph, BookHighLight highlight) {
        // With no index or no slot for the paragraph, the highlight counts as unmatched.
        IdeaSlot entry = ideaStore != null ? ideaStore.getEntry(chapterId, paragraph) : null;
        return entry != null && entry.contains(highlight);
    }

    public int countHighlightRemarkIdeas(int chapterId, Double paragraph, BookHighLight highlight) {
        // A highlight contributes at most one idea of its own: 1 if it has a non-empty remark,
        // otherwise 0.
        return highlight != null && !TextUtils.isEmpty(highlight.remark) ? 1 : 0;
    }

    public int countHighlightPrivateIdeas(int chapterId, Double paragraph, BookHighLight highlight) {
        // Counts 1 only for a remarked highlight that is also private.
        return highlight != null && !TextUtils.isEmpty(highlight.remark) && highlight.isPrivate() ? 1 : 0;
    }

    public ArrayList<IdeaEntry> collectNewHighlightIdeas(int chapterId, Double paragraph, BookHighLight highlight,
                                                         ArrayList<IdeaEntry> remoteIdeas) {
        String userName = Account.getInstance().getUserName();
        // Returns null, not an empty list, when there is no index or no logged-in user.
        // ParagraphIdeaCallback.process relies on that null to keep the server list untouched.
        if (ideaStore == null || TextUtils.isEmpty(userName)) {
            return null;
        }
        IdeaSlot entry = ideaStore.getEntry(chapterId, paragraph);
        if (entry == null) {
            return null;
        }
        ArrayList<IdeaEntry> newIdeas = new ArrayList<IdeaEntry>();
        Iterator<BookHighLight> it = entry.getHighlights().values().iterator();
        while (it.hasNext()) {
            BookHighLight hl = it.next();
            if (TextUtils.isEmpty(hl.unique)) {
                // Highlights lacking a unique key get one built from the book key and their start
                // and end positions. This changes the stored highlight, so later comparisons with
                // server entries can match.
                hl.unique = CloudBookUtils.joinThreeParts(CloudBookUtils.getBookKey(book),
                        hl.positionS, hl.positionE);
            }
            // Private or remark-less highlights are never reported as new ideas.
            if (hl.isPrivate() || TextUtils.isEmpty(hl.remark)) {
                continue;
            }
            // Public local ideas not yet returned by the server for this user
            boolean found = false;
            if (remoteIdeas != null) {
                for (int j = 0; j < remoteIdeas.size(); j++) {
                    IdeaEntry remoteIdea = remoteIdeas.get(j);
                    // A server entry matches only when both the author and the unique key are
                    // equal. The same highlight written by another user still counts as unsynced.
                    if (remoteIdea.userName.equals(userName) && remoteIdea.unique.equals(hl.unique)) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                // Each new entry carries only the unique key; its other fields keep their
                // defaults.
                IdeaEntry localIdea = new IdeaEntry();
                localIdea.unique = hl.unique;
                newIdeas.add(localIdea);
            }
        }
        return newIdeas;
    }

    @Override
    public String getBaseUrl() {
        return URL.URL_IDEA_LIST_PARAGRAPH_V720;
    }

    @Override
    public String getIdeaUrl() {
        return URL.URL_IDEA_NUM_PARAGRAPH;
    }

    @Override
    public String getPageToken() {
        return null;
    }

    public void cancelRequest() {
        // The field is copied to a local first, then cancelled and cleared.
        HttpRequest request = ideaRequest;
        if (request != null) {
            request.cancel();
            ideaRequest = null;
        }
    }

    @Override
    public void release() {
        super.release();
        // The base class is released before any pending request is cancelled.
        cancelRequest();
    }

    public int countHighlightIdeas(int chapterId, Double paragraph, BookHighLight highlight) {
        // Server counts are used only while the idea switch is on and the book has a server id;
        // otherwise only the highlight's own remark counts.
        if (SPHelper.getInstance().isIdeaSwitchOn() && book.mBookID != 0) {
            // Without a highlight, the server total for the paragraph is returned as is.
            if (highlight == null) return totalIdeaCount(chapterId, paragraph, highlight);
            int remoteCount = totalIdeaCount(chapterId, paragraph, highlight);
            int remarkCount = countHighlightRemarkIdeas(chapterId, paragraph, highlight);
            IdeaSlot localEntry = ideaStore != null ? ideaStore.getEntry(chapterId, paragraph) : null;
            boolean hasMatch = hasMatchingIdea(chapterId, paragraph, highlight);
            // The server count already includes the local ideas of this slot
            return hasMatch ? Math.max(remarkCount, remoteCount - localEntry.getCount() + remarkCount)
                    : remarkCount;
        }
        return countHighlightRemarkIdeas(chapterId, paragraph, highlight);
    }

    public int countHighlightIdeasInMap(ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>> cacheMap,
                                        int chapterId, Double paragraph, BookHighLight highlight) {
        // Returns 0 when there is no map, no entry for the chapter, or no count for the paragraph.
        if (cacheMap == null) {
            return 0;
        }
        ConcurrentHashMap<Double, Integer> chapterCache = cacheMap.get(chapterId);
        Integer count = null;
        if (chapterCache != null) {
            count = chapterCache.get(paragraph.doubleValue());
        }
        return count != null ? count.intValue() : 0;
    }

    public ArrayList<IdeaEntry> loadHighlightRemoteIdeas(int chapterId, Double paragraph, BookHighLight highlight) {
        if (highlight != null && highlight.mIdea != null) {
            // A highlight that carries an idea is looked up at that idea's percent instead of the
            // given paragraph. It yields null unless the index slot there contains this highlight.
            paragraph = highlight.mIdea.percent;
            if (!hasMatchingIdea(chapterId, paragraph, highlight)) {
                return null;
            }
        }
        // Otherwise the ideas saved in IdeaCacheManager for this book, chapter and position are
        // returned.
        return IdeaCacheManager.getInstance().getIdeas(book.mBookID, Integer.valueOf(chapterId), paragraph);
    }

    public ArrayList<BaseIdea> loadHighlightLocalIdeas(int chapterId, Double paragraph, BookHighLight highlight) {
        ArrayList<BaseIdea> ideaList = null;
        if (highlight != null) {
            // The unique key is always rebuilt here from the book key and positions, overwriting
            // any earlier value. The highlight itself is then the only local idea.
            highlight.unique = CloudBookUtils.joinThreeParts(CloudBookUtils.getBookKey(book),
                    highlight.positionS, highlight.positionE);
            ideaList = new ArrayList<BaseIdea>();
            ideaList.add(highlight);
        }
        // Without a highlight the result is null.
        return ideaList;
    }

    public void fetchHighlightIdeas(int chapterId, Double paragraph, BookHighLight highlight, int pageNum,
                                    int pageSize, String uuids, IdeaManager.IdeaLoadListener listener) {
        if (book != null && book.mBookID != 0) {
            // Any earlier request is cancelled before a new one replaces it, so only the latest
            // page's callback is pending.
            cancelRequest();
            ideaRequest = new ParagraphIdeaRequest(book.mBookID, chapterId, paragraph);
            ideaRequest.setCallback(new ParagraphIdeaCallback(this, chapterId, paragraph, highlight,
                    pageNum, pageSize, listener));
            // The form body carries book, user, chapter, page size, position value and page
            // number.
            String paramVal = buildHighlightValue(chapterId, paragraph, highlight, pageNum, pageSize);
            StringBuffer params = new StringBuffer();
            params.append("bookId=" + book.mBookID);
            params.append("&usr=" + Account.getInstance().getUserName());
            params.append("&chapterId=" + chapterId);
            params.append("&size=" + pageSize);
            params.append("&value=" + paramVal);
            params.append("&page=" + pageNum);
            // The uuids parameter is sent only with the first page.
            if (pageNum == 1) {
                params.append("&uuids=" + uuids);
            }
            try {
                // The form body is encoded as UTF-8. Extra query parameters are added to the base
                // URL by URL.appendURLParam.
                ideaRequest.post(URL.appendURLParam(getBaseUrl()), params.toString().getBytes("utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return;
        }
        if (listener != null) {
            // A book without a server id is reported as a successful, empty, final load with a
            // total of 0.
            listener.onIdeasLoaded(true, null, pageNum, 0, true);
        }
    }

    public String buildHighlightValue(int chapterId, Double paragraph, BookHighLight highlight, int pageNum,
                                      int pageSize) {
        // Only the paragraph is used. new BigDecimal(double) prints the exact binary value: 0.5
        // gives "0.5", while 0.1 gives a long decimal expansion.
        return String.valueOf(new BigDecimal(paragraph.doubleValue()));
    }

    public void setIdeaStore(HighlightIndex store) {
        ideaStore = store;
    }
}
