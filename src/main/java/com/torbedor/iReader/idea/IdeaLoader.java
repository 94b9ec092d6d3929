/*
 * Loads the ideas attached to a book's chapters and positions, combining ideas read locally with
 * ideas fetched from the server. requestRemoteIdeas builds a prefetch URL for a window of chapters
 * around the current one and hands it to a single pending IdeaJsonParser, whose IdeaFetchCallback
 * reports back through the listener. loadIdeas and mergeWithRemote both pass their local and
 * remote lists through mergeIdeaLists, which copies social fields from remote copies onto matching
 * local ideas and orders the result. Counts come from the IdeaCache, where stored counts and local
 * deltas are summed. Subclasses define what a position and a page mean through the abstract
 * methods.
 */
package com.torbedor.iReader.idea;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorHelper;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.idea.bean.IdeaCache;
import com.torbedor.iReader.idea.bean.IdeaEntry;
import com.torbedor.iReader.idea.bean.IdeaItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CloudBookUtils;

public abstract class IdeaLoader<T> {
    /**
     * These are static, so every loader shares them. buildRequestUrl looks back prefetchBefore
     * chapters, gives up when the start lands more than prefetchAfter chapters past the current
     * one, and ends at most prefetchStep chapters after the start.
     */
    public static int prefetchBefore = 1;
    public static int prefetchAfter = 1;
    public static int prefetchStep = 4;

    public Comparator comparator = new IdeaTimeComparator(this);
    public String bookKey;
    public BookItem book;
    public IdeaCache cache;
    public boolean localOnly;
    public TreeSet<String> excludedUniques;

    /**
     * At most one request is kept; requestRemoteIdeas cancels and clears the previous one before
     * assigning a new one.
     */
    public IdeaJsonParser pendingRequest;

    public ArrayList<Integer> loadedChapters;

    public IdeaLoader(BookItem book, TreeSet<String> excludedUniques) {
        this.book = book;

        cache = new IdeaCache();
        loadedChapters = new ArrayList<>();
        bookKey = CloudBookUtils.getBookKey(book);
        this.excludedUniques = excludedUniques;
    }

    public abstract int countIdeas(int mChapterID, Double percent, T data);

    public abstract void fetchIdeas(int chapterId, Double percent, T data, int step, int maxShown, String url, final IdeaManager.IdeaLoadListener listener);

    public abstract ArrayList<IdeaEntry> collectNewIdeas(int chapterId, Double percent, T data, ArrayList<IdeaEntry> ideas);

    public abstract boolean isAllowed(int chapterId, Double percent, String cycleId);

    public abstract ArrayList<IdeaEntry> loadRemoteIdeas(int mChapterID, final Double bP, T page);

    public abstract ArrayList<BaseIdea> loadLocalIdeas(int mChapterID, Double bP, T page);

    public abstract String buildValue(int mChapterID, Double bP, T page, int step, int maxShown);

    public abstract String getPageToken();

    public abstract String getBaseUrl();

    public abstract int countRemarkIdeas(int mChapterID, Double bP, T page);

    public abstract int countPrivateIdeas(int mChapterID, Double bP, T page);

    public abstract String getIdeaUrl();

    public abstract int countIdeasInMap(ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>> map, int mChapterID, Double bP, T page);

    /** The network type (Device.NET_NONE -1 ... NET_WIFI 3): no request without a network. */
    public int getDeviceType() {
        return Device.getNetType();
    }

    /**
     * The stored count plus the local delta for a position, clamped at zero. With a count of 3 and
     * a delta of -5 the sum is -2, so 0 is returned.
     */
    public int totalIdeaCount(int mChapterID, Double bP, T page) {
        int deltaCount = countIdeasInMap(cache.getDeltaMap(), mChapterID, bP, page);
        return Math.max(countIdeasInMap(cache.getCountMap(), mChapterID, bP, page) + deltaCount, 0);
    }

    /**
     * Remote ideas are asked for only while the idea switch is on. Any exception from
     * loadRemoteIdeas is logged, and the merge then goes ahead with local ideas alone.
     */
    public ArrayList<IdeaItem> loadIdeas(int mChapterID, final Double bP, T page) {
        ArrayList<BaseIdea> localIdeas = loadLocalIdeas(mChapterID, bP, page);
        ArrayList<IdeaEntry> remoteIdeas = null;
        if (SPHelper.getInstance().isIdeaSwitchOn()) {
            try {
                remoteIdeas = loadRemoteIdeas(mChapterID, bP, page);
            } catch (Exception e) {
                LOG.e(e);
            }
        }
        return mergeIdeaLists(localIdeas, remoteIdeas);
    }

    public void release() {
        cancelRequest();
    }

    public IdeaCache getCache() {
        return cache;
    }


    /**
     * 预加载
     */
    public void requestRemoteIdeas(int mChapterID, final IdeaManager.IdeaIdsListener listener) {
        if (PluginRely.getUGCSwitch()) {
            if (book == null || book.mBookID == 0)
                return;
            // The old request is cancelled before the remaining checks. A call that then returns
            // early, with the idea switch off, no network or a chapter id of 0 or less, still
            // leaves no request pending.
            cancelRequest();
            if (!SPHelper.getInstance().isIdeaSwitchOn()) return;
            if (getDeviceType() == -1) return;
            if (mChapterID <= 0) return;
            pendingRequest = new IdeaJsonParser(book, localOnly);
            pendingRequest.setCallback(new IdeaFetchCallback(this, listener));
            pendingRequest.get3(buildRequestUrl(mChapterID));
        }
    }

    public void cancelRequest() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    /**
     * Picks the next chapters that are not in the cache and records them in loadedChapters. With
     * the defaults, chapter 5 current and nothing cached, start is 4, end is 8, and the URL asks
     * for startChapterId 4 with step 4. If chapters 5 and 6 are cached, start becomes 6 and the
     * skip moves it to 7. That is past 5 + prefetchAfter, so null is returned.
     */
    private String buildRequestUrl(int mChapterID) {
        int start = Math.max(1, mChapterID - prefetchBefore);
        int count = 0;
        if (cache.containsChapter(mChapterID)) {
            start = mChapterID + 1;
        }
        for (int chapterId = start; chapterId <= start + prefetchAfter; chapterId++) {
            if (!cache.containsChapter(chapterId)) break;
            count++;
        }
        start += count;
        if (start > mChapterID + prefetchAfter) return null;
        int step = prefetchStep;
        int end = start + step;
        // The range stops one chapter before the first cached chapter inside it, so every chapter
        // requested is uncached.
        for (int chapterId = start; chapterId <= end; chapterId++) {
            if (cache.containsChapter(chapterId)) {
                end = chapterId - 1;
                break;
            }
        }
        if (start > end) return null;
        for (int chapterId = start; chapterId <= end; chapterId++) {
            loadedChapters.add(chapterId);
        }
        String url = URL.appendURLParam(getIdeaUrl()) + "&bookId=" + book.mBookID;
        url += "&startChapterId=" + start;
        url += "&step=" + Math.max(0, end - start);
        url += "&usr=" + Account.getInstance().getUserName();
        // fetchData is 1 only on net type 3, which the getDeviceType comment lists as Wi-Fi, and 0
        // on any other network.
        return url + "&fetchData=" + (getDeviceType() == 3 ? 1 : 0);
    }

    /**
     * Returns an empty string, not null, when buildValue gives nothing. The page parameter is the
     * subclass page token when there is one, and the step otherwise.
     */
    public String buildPageUrl(int mChapterID, Double bP, T data, int step, int maxShown) {
        String url = URL.appendURLParam(getBaseUrl());
        String val = buildValue(mChapterID, bP, data, step, maxShown);
        if (TextUtils.isEmpty(val)) return "";
        url += "&bookId=" + book.mBookID;
        url += "&usr=" + Account.getInstance().getUserName();
        url += "&chapterId=" + mChapterID;
        url += "&size=" + maxShown;
        url += "&value=" + val;
        return url + "&page=" + (getPageToken() == null ? step : getPageToken());
    }

    public ArrayList<IdeaItem> mergeWithRemote(int mChapterID, final Double bP, T page, ArrayList<IdeaEntry> remoteIdeas) {
        ArrayList<BaseIdea> localIdeas = loadLocalIdeas(mChapterID, bP, page);
        remoteIdeas = SPHelper.getInstance().isIdeaSwitchOn() ? remoteIdeas : null;
        return mergeIdeaLists(localIdeas, remoteIdeas);
    }

    /**
     * Returns the local ideas sorted, followed by the remaining remote ideas sorted, or null when
     * both inputs are null or the result is empty. The remote list is changed in place. Matching
     * local ideas take topic_id, circle_id, likeNum, isAuthor, liked, is_vip and level from their
     * remote copy, compared by unique ignoring case.
     */
    private ArrayList<IdeaItem> mergeIdeaLists(ArrayList<BaseIdea> localIdeas, ArrayList<IdeaEntry> remoteIdeas) {
        String userId;
        if (remoteIdeas == null && localIdeas == null) return null;
        if (localIdeas != null)
            for (BaseIdea entry : localIdeas) entry.remarkFormat = ZyEditorHelper.fromHtml(entry.remark);
        if (remoteIdeas != null)
            for (IdeaEntry entry : remoteIdeas) entry.remarkFormat = ZyEditorHelper.fromHtml(entry.remark);
        ArrayList<IdeaItem> list = new ArrayList<>();
        if (remoteIdeas == null) {
            Collections.sort(localIdeas, comparator);
            list.addAll(localIdeas);
            return list;
        }
        String username = Account.getInstance().getUserName();
        for (int i = 0; i < remoteIdeas.size(); i++) {
            IdeaItem ideaItem = remoteIdeas.get(i);
            userId = ideaItem.getUserId();
            // Remote ideas that belong to a cycle and are not the current user's stay in the
            // remote list untouched and skip the matching below.
            if ((!(!TextUtils.isEmpty(userId) && userId.equalsIgnoreCase(username))) && !TextUtils.isEmpty(ideaItem.getCycleId())) {
                continue;
            }
            // In localOnly mode a remote idea is removed only when a local idea has the same
            // unique. Unmatched ones stay and are listed after the local ideas.
            if (localOnly) {
                if (localIdeas != null) {
                    for (int j = 0; j < localIdeas.size(); j++) {
                        if (localIdeas.get(j).getUnique().equalsIgnoreCase(ideaItem.getUnique())) {
                            remoteIdeas.remove(i);
                            localIdeas.get(j).topic_id = ideaItem.topic_id;
                            localIdeas.get(j).circle_id = ideaItem.circle_id;
                            localIdeas.get(j).likeNum = ideaItem.likeNum;
                            localIdeas.get(j).isAuthor = ideaItem.isAuthor;
                            localIdeas.get(j).liked = ideaItem.liked;
                            localIdeas.get(j).is_vip = ideaItem.is_vip;
                            localIdeas.get(j).level = ideaItem.level;
                            // Steps back because the removal shifted the next remote idea into
                            // slot i.
                            i--;
                            break;
                        }
                    }
                }
            } else {
                // Outside localOnly mode every remote idea that reaches this point is removed,
                // matched or not. Only other users' cycle ideas survive in the remote list.
                remoteIdeas.remove(i);
                int size = localIdeas == null ? 0 : localIdeas.size();
                for (int j = 0; j < size; j++) {
                    if (localIdeas.get(j).getUnique().equalsIgnoreCase(ideaItem.getUnique())) {
                        localIdeas.get(j).topic_id = ideaItem.topic_id;
                        localIdeas.get(j).circle_id = ideaItem.circle_id;
                        localIdeas.get(j).likeNum = ideaItem.likeNum;
                        localIdeas.get(j).isAuthor = ideaItem.isAuthor;
                        localIdeas.get(j).liked = ideaItem.liked;
                        localIdeas.get(j).is_vip = ideaItem.is_vip;
                        localIdeas.get(j).level = ideaItem.level;
                        break;
                    }
                }
                i--;
            }
        }
        if (localIdeas != null) {
            Collections.sort(localIdeas, comparator);
            list.addAll(localIdeas);
        }
        Collections.sort(remoteIdeas, comparator);
        list.addAll(remoteIdeas);
        if (list.size() == 0) list = null;
        return list;
    }


    /**
     * Removes, in place, the current user's cycle ideas whose unique is in excludedUniques or
     * whose cycle isAllowed rejects for this chapter and position. All other ideas are kept. A
     * null list or an empty bookKey returns the input unchanged.
     */
    public ArrayList<IdeaEntry> filterRemoved(int mChapterID, Double bP, ArrayList<IdeaEntry> ideas) {
        if (ideas == null || TextUtils.isEmpty(bookKey)) return ideas;
        String userId, cycleId, username = Account.getInstance().getUserName();
        for (int i = 0; i < ideas.size(); i++) {
            IdeaEntry entry = ideas.get(i);
            userId = entry.getUserId();
            cycleId = entry.cycleId;
            if (TextUtils.isEmpty(cycleId) || userId == null || (!userId.equalsIgnoreCase(username))) continue;
            if (excludedUniques != null && excludedUniques.contains(entry.getUnique())
                    || !isAllowed(mChapterID, bP, cycleId)) {
                ideas.remove(entry);
                i--;
            }

        }
        return ideas;
    }

}
