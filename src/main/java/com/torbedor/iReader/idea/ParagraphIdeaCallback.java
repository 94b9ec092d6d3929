/*
 * Handles the outcome of one paged request for the ideas of a single paragraph and highlight,
 * working directly on the fields of the ParagraphIdeaLoader that created it. process works on the
 * parsed IdeaGroup. It may replace a missing list with the user's unsynced public highlights,
 * wipes the stored ideas for the paragraph on page 1 and saves the filtered list through
 * IdeaCacheManager. onSuccess merges the page into the loader's ideas list, updates the loader's
 * count cache once the last page is reached, reports to the listener and clears the loader's
 * pending request. onError reports a failure and also clears that request.
 */
package com.torbedor.iReader.idea;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.idea.bean.IdeaEntry;
import com.torbedor.iReader.idea.bean.IdeaGroup;
import com.torbedor.net.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.IdeaCacheManager;
import unnamed.IdeaDbHelper;

public class ParagraphIdeaCallback implements IdeaCallback<IdeaGroup> {
    public final IdeaManager.IdeaLoadListener callback;
    public final int chapterId;
    public final Double paragraph;
    public final BookHighLight light;
    public final ParagraphIdeaLoader loader;
    /**
     * One-based page number of this request; together with pageSize it decides whether the
     * response is the last page.
     */
    public final int page;
    public final int pageSize;

    public ParagraphIdeaCallback(ParagraphIdeaLoader loader, int chapterId, Double paragraph,
                                 BookHighLight light, int page, int pageSize,
                                 IdeaManager.IdeaLoadListener callback) {
        this.loader = loader;
        this.chapterId = chapterId;
        this.paragraph = paragraph;
        this.light = light;
        this.page = page;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public IdeaResult<IdeaGroup> process(IdeaResult<IdeaGroup> result) {
        ArrayList<IdeaEntry> allIdeas;
        ArrayList<IdeaEntry> ideas = result.data.getIdeas();
        // The result list is replaced by the local unsynced ideas only when the server sent no
        // list and that call returns one.
        allIdeas = loader.collectNewHighlightIdeas(chapterId, paragraph, light, ideas);
        if (result.data.getIdeas() == null && allIdeas != null) {
            result.data.setIdeas(allIdeas);
        }
        IdeaDbHelper.getInstance().initDatabase(false);
        // Only the first page clears the saved ideas for this book, chapter and paragraph, so
        // later pages add to what page 1 stored instead of wiping it.
        if (page == 1) {
            IdeaCacheManager.getInstance().clearIdeas(loader.book.mBookID, loader.localOnly, chapterId, paragraph);
        }
        // Entries that filterRemoved drops for this chapter and paragraph are never saved.
        IdeaCacheManager.getInstance().saveIdeas(loader.filterRemoved(chapterId, paragraph, result.data.getIdeas()));
        return result;
    }

    @Override
    public void onSuccess(IdeaResult<IdeaGroup> result) {
        if (page == 1) {
            // Page 1 replaces the loader's list with this page. Later pages append to it, creating
            // the list first if no earlier page set it.
            loader.ideas = result.data.getIdeas();
        } else {
            if (loader.ideas == null) {
                loader.ideas = new ArrayList<IdeaEntry>();
            }
            loader.ideas.addAll(result.data.getIdeas());
        }
        HashMap<Double, ArrayList<IdeaEntry>> ideaStore = new HashMap<Double, ArrayList<IdeaEntry>>();
        ideaStore.put(paragraph, loader.ideas);
        // The total from the response decides the last page, for example page 2 with pageSize 20
        // and a total of 35 gives 40 >= 35. Counts are written to the cache only then, with the
        // full accumulated list for this paragraph.
        if (page * pageSize >= result.data.getIndex()) {
            loader.cache.updateCounts(chapterId, ideaStore, result.data.getIndex());
        }
        boolean isLastPage = false;
        if (page * pageSize >= result.data.getIndex()) isLastPage = true;
        if (callback != null) {
            // The listener receives the user's public highlights missing from this page's server
            // list, not the page itself; this may be null when the loader has no index, user or
            // slot.
            ArrayList<IdeaEntry> allIdeas = loader.collectNewHighlightIdeas(chapterId, paragraph, light,
                    result.data.getIdeas());
            callback.onIdeasLoaded(true, allIdeas, page, result.data.getIndex(), isLastPage);
        }
        // Clearing the field means a later cancelRequest on the loader does not cancel a request
        // that has already finished.
        loader.ideaRequest = null;
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) {
            // A failure is reported with no ideas, a total of 0 and not-last-page, so the listener
            // can tell it apart from an empty success.
            callback.onIdeasLoaded(false, null, page, 0, false);
        }
        loader.ideaRequest = null;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int eventType, Object eventData) {
    }
}
