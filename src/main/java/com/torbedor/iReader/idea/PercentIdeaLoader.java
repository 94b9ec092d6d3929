/*
 * Loads ideas over a range of positions in a chapter. The generic paragraph argument is the end
 * fraction and the value argument the start fraction. The count cache keys positions on a 0 to 100
 * scale, so fractions are multiplied by PERCENT_SCALE before comparing. Remote fetching walks the
 * matching positions in segments of pageItemCount. computeSegments stores each segment's largest
 * count in segmentBounds, and buildRangeValue uses those bounds with pageIndex and segmentIndex to
 * build the comma-separated position list sent by each GET. fetchIdeasInRange resets this paging
 * state whenever pageNum is 1.
 */
package com.torbedor.iReader.idea;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.idea.bean.IdeaEntry;
import com.torbedor.iReader.idea.bean.NoteRemarkItem;
import com.torbedor.iReader.idea.bean.PercentNoteStore;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.net.HttpRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.IdeaCacheManager;
import unnamed.IdeaDao;

public class PercentIdeaLoader extends IdeaLoader {
    public static final int PERCENT_SCALE = 100;
    /**
     * Number of positions per segment, and so the most positions in one request value.
     */
    public int pageItemCount;
    /**
     * One-based page within the current segment; buildRangeValue resets it to 1 when it moves to
     * the next segment.
     */
    public int pageIndex;
    /**
     * -1 means the segments have not been computed for the current fetch sequence.
     */
    public int segmentCount;
    public int segmentIndex;
    /**
     * Per segment, the largest idea count among its positions, which bounds how many pages that
     * segment needs.
     */
    public ArrayList<Double> segmentBounds;
    /**
     * Counts by position, passed to cache.updateCounts with a total of 0 when a fetch finds
     * nothing to request.
     */
    public HashMap<Double, ArrayList<IdeaEntry>> ideaCache;
    public PercentNoteStore ideaStore;
    public IdeaJsonParser2 ideaRequest;

    public PercentIdeaLoader(BookItem book, TreeSet chapters) {
        super(book, chapters);
        // Unlike the paragraph loader, this loader sets the flag to true.
        localOnly = true;
        pageItemCount = 14;
        pageIndex = 1;
        segmentCount = -1;
        segmentIndex = 1;
        segmentBounds = new ArrayList<Double>();
    }

    @Override
    public int countIdeas(int chapterId, Double endPercent, Object startPercent) {
        return countIdeasInRange(chapterId, endPercent, (Double) startPercent);
    }

    @Override
    public int countRemarkIdeas(int chapterId, Double endPercent, Object startPercent) {
        return countRemarkIdeasInRange(chapterId, endPercent, (Double) startPercent);
    }

    @Override
    public int countPrivateIdeas(int chapterId, Double endPercent, Object startPercent) {
        return countPrivateIdeasInRange(chapterId, endPercent, (Double) startPercent);
    }

    @Override
    public ArrayList loadRemoteIdeas(int chapterId, Double endPercent, Object startPercent) {
        return loadRemoteIdeasInRange(chapterId, endPercent, (Double) startPercent);
    }

    @Override
    public String buildValue(int chapterId, Double endPercent, Object startPercent, int pageNum, int pageSize) {
        return buildRangeValue(chapterId, endPercent, (Double) startPercent, pageNum, pageSize);
    }

    public ArrayList<BaseIdea> loadLocalIdeasInRange(int chapterId, Double endPercent, Double startPercent) {
        // Local notes are looked up by book.mID, not the server id, with unscaled start and end
        // fractions. A null query result stays null.
        ArrayList<NoteRemarkItem> notes = IdeaDao.getInstance()
                .queryIdeasInRange(book.mID, chapterId, startPercent.doubleValue(), endPercent.doubleValue());
        ArrayList<BaseIdea> marks = null;
        if (notes != null) {
            marks = new ArrayList<BaseIdea>();
            marks.addAll(notes);
        }
        return marks;
    }

    public ArrayList<IdeaEntry> loadRemoteIdeasInRange(int chapterId, Double endPercent, Double startPercent) {
        // The fractions are scaled for the cache, for example 0.25 to 0.5 becomes 25.0 to 50.0.
        return IdeaCacheManager.getInstance().getIdeasInRange(book.mBookID, Integer.valueOf(chapterId),
                Double.valueOf(startPercent.doubleValue() * PERCENT_SCALE),
                Double.valueOf(endPercent.doubleValue() * PERCENT_SCALE));
    }

    @Override
    public ArrayList loadLocalIdeas(int chapterId, Double endPercent, Object startPercent) {
        return loadLocalIdeasInRange(chapterId, endPercent, (Double) startPercent);
    }

    public void cancelRequest() {
        HttpRequest request = ideaRequest;
        if (request != null) {
            request.cancel();
            ideaRequest = null;
        }
    }

    @Override
    public int countIdeasInMap(ConcurrentHashMap countMap, int chapterId, Double endPercent, Object startPercent) {
        return countMappedIdeasInRange(countMap, chapterId, endPercent, (Double) startPercent);
    }

    @Override
    public ArrayList collectNewIdeas(int chapterId, Double endPercent, Object startPercent, ArrayList remoteIdeas) {
        return collectNewIdeasInRange(chapterId, endPercent, (Double) startPercent, remoteIdeas);
    }

    @Override
    public String getBaseUrl() {
        return URL.URL_IDEA_LIST_PERCENT;
    }

    @Override
    public void release() {
        super.release();
        cancelRequest();
    }

    public int countPrivateIdeasInRange(int chapterId, Double endPercent, Double startPercent) {
        // Passes true to countNotes, the same call countRemarkIdeasInRange makes with false.
        return ideaStore.countNotes(chapterId, endPercent, startPercent, true);
    }

    @Override
    public String getIdeaUrl() {
        return URL.URL_IDEA_NUM_PERCENT;
    }

    @Override
    public String getPageToken() {
        // The page token is the current page within the segment, as text.
        return String.valueOf(pageIndex);
    }

    @Override
    public void fetchIdeas(int chapterId, Double endPercent, Object startPercent, int pageNum, int pageSize,
                           String uuids, IdeaManager.IdeaLoadListener listener) {
        fetchIdeasInRange(chapterId, endPercent, (Double) startPercent, pageNum, pageSize, uuids, listener);
    }

    public int countRemarkIdeasInRange(int chapterId, Double endPercent, Double startPercent) {
        return ideaStore.countNotes(chapterId, endPercent, startPercent, false);
    }

    public void setIdeaStore(PercentNoteStore store) {
        ideaStore = store;
    }

    public void fetchIdeasInRange(int chapterId, Double endPercent, Double startPercent, int pageNum, int pageSize,
                                  String uuids, IdeaManager.IdeaLoadListener onIdeaLoadListener) {
        if (book != null && book.mBookID != 0) {
            // A first page restarts paging at the first page of the first segment and forces the
            // segments to be recomputed.
            if (pageNum == 1) {
                pageIndex = 1;
                segmentIndex = 1;
                segmentCount = -1;
            }
            cancelRequest();
            String value = buildRangeValue(chapterId, endPercent, startPercent, pageNum, pageSize);
            // An empty or null value means there is nothing left to ask for. The listener gets an
            // empty, final, successful load, and any cached counts are pushed with a total of 0.
            if (TextUtils.isEmpty(value) && onIdeaLoadListener != null) {
                onIdeaLoadListener.onIdeasLoaded(true, new ArrayList<IdeaEntry>(), pageNum, 0, true);
                if (ideaCache != null && ideaCache.size() > 0) {
                    cache.updateCounts(chapterId, ideaCache, 0);
                }
                return;
            }
            // Each request gets a new parser and callback; the callback keeps the range and paging
            // values for this page.
            ideaRequest = new IdeaJsonParser2(book.mBookID, chapterId);
            ideaRequest.setCallback(new IdeaFetchCallback2(this, chapterId, pageNum,
                    startPercent, endPercent, onIdeaLoadListener, pageSize));
            ideaRequest.get3(value);
            return;
        }
        if (onIdeaLoadListener != null) {
            // A book without a server id is reported as a successful, empty, final load.
            onIdeaLoadListener.onIdeasLoaded(true, null, pageNum, 0, true);
        }
    }

    public int countIdeasInRange(int chapterId, Double endPercent, Double startPercent) {
        if (SPHelper.getInstance().isIdeaSwitchOn() && book.mBookID != 0) {
            // Worked case: server total 5 with 2 private notes gives 7. A server total of 0 falls
            // back to the remark count, for example 3.
            int count = totalIdeaCount(chapterId, endPercent, startPercent);
            if (count == 0) {
                count = countRemarkIdeasInRange(chapterId, endPercent, startPercent);
            } else {
                count += countPrivateIdeasInRange(chapterId, endPercent, startPercent);
            }
            return count;
        } else {
            return countRemarkIdeasInRange(chapterId, endPercent, startPercent);
        }
    }

    public int countMappedIdeasInRange(ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>> countMap,
                                       int chapterId, Double endPercent, Double startPercent) {
        if (countMap == null) {
            return 0;
        }
        ConcurrentHashMap<Double, Integer> segCountMap = countMap.get(chapterId);
        if (segCountMap == null) {
            return 0;
        }
        int total = 0;
        for (Double percentage : segCountMap.keySet()) {
            if (percentage == null) {
                continue;
            }
            // The range is open at the start and closed at the end: for 0.2 to 0.5, a key of 20.0
            // is left out while 35.5 and 50.0 are summed.
            if (percentage > startPercent.floatValue() * 100.0f && percentage <= endPercent * 100.0) {
                Integer count = segCountMap.get(percentage);
                total += count != null ? count : 0;
            }
        }
        return total;
    }

    public String buildRangeValue(int chapterId, Double endPercent, Double startPercent, int pageNum, int pageSize) {
        // Returns null when there is no count map, no end, or no counts for the chapter.
        if (cache == null || cache.getCountMap() == null || endPercent == null) {
            return null;
        }
        ConcurrentHashMap<Double, Integer> segmentRatios = cache.getCountMap().get(chapterId);
        if (segmentRatios == null) {
            return null;
        }
        if (segmentCount == -1) {
            // Segments are computed once per fetch sequence, since only page 1 resets segmentCount
            // to -1.
            segmentCount = computeSegments(segmentRatios, startPercent, endPercent);
        }
        // Moves on to the next segment once all pages of the current one were requested
        if (segmentIndex - 1 < segmentBounds.size()
                && (pageIndex - 1) * pageSize >= segmentBounds.get(segmentIndex - 1).doubleValue()) {
            // Worked case: a segment bound of 30 with pageSize 20 and pageIndex 3 gives (3 - 1) *
            // 20 = 40 >= 30. Paging then moves to the next segment's first page.
            pageIndex = 1;
            segmentIndex++;
        }
        if (segmentIndex > segmentCount) {
            // An empty string past the last segment tells fetchIdeasInRange that nothing remains.
            return "";
        }
        StringBuffer params = new StringBuffer();
        int count = 0;
        int skip = 0;
        // The keys are walked with the same range test as computeSegments, so the positions in
        // each segment match the bounds computed there.
        for (Double percentage : segmentRatios.keySet()) {
            if (count >= pageItemCount) {
                break;
            }
            if (percentage > startPercent.doubleValue() * PERCENT_SCALE && percentage <= endPercent * 100.0) {
                skip++;
                // Positions of earlier segments are skipped: with segmentIndex 2 and pageItemCount
                // 14, the first 14 matches are passed over.
                if (skip <= pageItemCount * (segmentIndex - 1)) {
                    continue;
                }
                String percent = String.valueOf(new BigDecimal(percentage.doubleValue()));
                // A position is listed only if it still has ideas beyond earlier pages. A count of
                // 25 with pageSize 20 is sent on page 2 (25 > 20) but not on page 3 (25 > 40
                // fails).
                if (segmentRatios.get(percentage.doubleValue()).intValue() > (pageIndex - 1) * pageSize) {
                    params.append(percent);
                    params.append(",");
                }
                // Positions left out still count, so the loop stops at the segment's pageItemCount
                // limit.
                count++;
            }
        }
        if (TextUtils.isEmpty(params.toString())) {
            // When no position in the segment has ideas left, the empty string ends the fetch.
            return "";
        }
        if (params.length() > 1) {
            // The trailing comma is removed, so "12.5,30.0," becomes "12.5,30.0".
            params.deleteCharAt(params.length() - 1);
        }
        return params.toString();
    }

    @Override
    public boolean isAllowed(int chapterId, Double endPercent, String unique) {
        // Chapter and position are ignored; only the local remark table is asked about the unique
        // key.
        return IdeaDao.getInstance().hasUniqueRemark(unique);
    }

    // Splits the matching positions into segments of pageItemCount and keeps the largest count of each
    private int computeSegments(ConcurrentHashMap<Double, Integer> ratios, Double threshold, Double limit) {
        // With no counts there are no segments.
        if (ratios == null) {
            return 0;
        }
        Double prevRatio = 0.0;
        segmentBounds.clear();
        int skip = 0;
        Double handled = prevRatio;
        Double ceil = limit;
        Double lower = threshold;
        for (Double key : ratios.keySet()) {
            // Keys at or below the scaled start are skipped, like the open start in
            // buildRangeValue.
            if (!(key > lower * PERCENT_SCALE)) {
                continue;
            }
            if (key <= ceil.doubleValue() * PERCENT_SCALE) {
                skip++;
                // The segment keeps the largest idea count among its positions.
                if (handled < ratios.get(key.doubleValue()).intValue()) {
                    handled = ratios.get(key.doubleValue()).doubleValue();
                }
                // Every pageItemCount-th match closes a segment. With 30 matches and 14 per
                // segment, bounds are added after the 14th and 28th, and one more for the last 2.
                if (skip % pageItemCount == 0) {
                    segmentBounds.add(handled);
                    handled = 0.0;
                }
            }
        }
        // A final partial segment gets its own bound. With no matches nothing is added, the result
        // is 0, and buildRangeValue then returns an empty string.
        if (skip % pageItemCount != 0) {
            segmentBounds.add(handled);
        }
        return segmentBounds.size();
    }

    public ArrayList<IdeaEntry> collectNewIdeasInRange(int chapterId, Double endPercent, Double startPercent,
                                                       ArrayList<IdeaEntry> remoteIdeas) {
        // The range loader returns null for any input, so it adds no unsynced local ideas to the
        // server results.
        return null;
    }
}
