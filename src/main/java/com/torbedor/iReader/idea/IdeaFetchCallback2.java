/*
 * Callback for one page of remote ideas within a chapter's ratio range. process runs before
 * main-thread delivery: it applies the loader's removed-idea filter to each ratio's list, clears
 * the stored range in mode 1 and saves the sorted entries to the local idea cache. onSuccess then
 * updates the loader's in-memory map and page count and reports the new ideas together with a
 * has-more flag. Success and error both clear the loader's pending request.
 */
package com.torbedor.iReader.idea;

import com.torbedor.iReader.idea.bean.IdeaEntry;
import com.torbedor.iReader.idea.bean.IdeaMapGroup;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.IdeaCacheManager;
import unnamed.IdeaDbHelper;

public class IdeaFetchCallback2 implements IdeaCallback<IdeaMapGroup> {

    public final PercentIdeaLoader presenter;
    public final int chapterIndex;
    public final int loadMode;
    public final Double startRatio;
    public final Double endRatio;
    public final IdeaManager.IdeaLoadListener listener;
    public final int pageSize;

    public IdeaFetchCallback2(PercentIdeaLoader loader, int chapter,
                              int mode, Double start, Double end,
                              IdeaManager.IdeaLoadListener callback, int size) {
        presenter = loader;
        chapterIndex = chapter;
        loadMode = mode;
        startRatio = start;
        endRatio = end;
        listener = callback;
        pageSize = size;
    }

    @Override
    @SuppressWarnings("unchecked")
    public IdeaResult<IdeaMapGroup> process(IdeaResult<IdeaMapGroup> result) {
        ArrayList<Double> newForwardRatios = new ArrayList();
        ArrayList<IdeaEntry> newForwardEntries = new ArrayList();

        if (result.data != null) {

            // 保存想法到内存
            Iterator<Double> iterator = result.data.getIdeaMap().keySet().iterator();

            while (iterator.hasNext()) {
                Double ratio = iterator.next();

                if (ratio == null) continue;

                newForwardRatios.add(ratio);

                ArrayList<IdeaEntry> ideaList = result.data.getIdeaMap().get(ratio);

                // Drops the reader's own removed ideas; called for every non-null ratio, even when its list is null or empty.
                presenter.filterRemoved(chapterIndex, ratio, ideaList);

                if (ideaList != null && ideaList.size() > 0) {
                    newForwardEntries.addAll(ideaList);
                }

            }
        }

        // The database is initialised before the clear and save calls that follow.
        IdeaDbHelper.getInstance().initDatabase(false);

        //Forward 操作,可以对数据库进行缓存
        if (loadMode == 1) {
            // Mode 1 replaces stored ideas in the range, while other modes only add. Ratios are
            // scaled by 100, so start 0.25 and end 0.5 clear 25 to 50 for this chapter.
            IdeaCacheManager.getInstance().clearIdeasInRange(presenter.book.mBookID, presenter.localOnly, chapterIndex, startRatio * 100, endRatio * 100);
        }

        // Entries from all ratios are merged into one list and sorted before saving.
        Util.sortServerIdeaBeanList(newForwardEntries);
        IdeaCacheManager.getInstance().saveIdeas(newForwardEntries);

        return result;
    }

    @Override
    public void onSuccess(IdeaResult<IdeaMapGroup> result) {
        // 最新拉到的想法
        presenter.pageIndex++;

        // Mode 1 replaces the loader's ratio map with this page. Other modes merge per ratio,
        // adding absent lists and appending to existing ones; appending reuses the loader's list
        // object, so the entries already there stay first.
        if (loadMode == 1) {
            presenter.ideaCache = result.data.getIdeaMap();
        } else {
            HashMap<Double, ArrayList<IdeaEntry>> tempCache = result.data.getIdeaMap();
            Iterator<Double> iterator = tempCache.keySet().iterator();

            while (iterator.hasNext()) {
                Double ratio = iterator.next();

                ArrayList<IdeaEntry> localIdeas = presenter.ideaCache.get(ratio);

                ArrayList<IdeaEntry> remoteIdeas = tempCache.get(ratio);
                if (localIdeas == null && remoteIdeas != null) {
                    presenter.ideaCache.put(ratio, remoteIdeas);
                } else if (localIdeas != null && remoteIdeas != null) {
                    localIdeas.addAll(remoteIdeas);
                }
            }
        }
        // The flattened list holds only this page's ideas, not the merged map.
        Iterator<ArrayList<IdeaEntry>> it = result.data.getIdeaMap().values().iterator();
        ArrayList<IdeaEntry> ideaList = new ArrayList();
        while (it.hasNext()) {
            ArrayList<IdeaEntry> tempList = it.next();
            if (tempList != null) {
                if (tempList.size() > 0) {
                    ideaList.addAll(tempList);
                }
            }
        }
        //回调到外面
        if (listener != null) {
            Util.sortServerIdeaBeanList(ideaList);
            // With pageIndex 3 after the increment and pageSize 20, 40 ideas precede this page.
            // The flag is true if segmentBounds[segmentIndex - 1] is 40 or less and segmentIndex
            // is at least segmentCount.
            boolean isHaveMoreData = (presenter.pageIndex - 1) * pageSize >= (Double) presenter.segmentBounds.get(
                    presenter.segmentIndex - 1) && presenter.segmentIndex + 1 > presenter.segmentCount;
            listener.onIdeasLoaded(true, presenter.collectNewIdeas(chapterIndex, endRatio, startRatio, ideaList), loadMode, result.data.getIndex(), isHaveMoreData);
        }
        // Cleared on success and error alike, so the loader no longer holds this request.
        presenter.ideaRequest = null;
    }

    @Override
    public void onError(int code, String msg) {
        if (listener != null) {
            // Failure reports no ideas, index 0 and no more data.
            listener.onIdeasLoaded(false, null, loadMode, 0, false);
        }
        presenter.ideaRequest = null;
    }

    /**
     * Other HTTP events are ignored.
     */
    @Override
    public void onHttpEvent(HttpRequest req, int eventType, Object param) {

    }
}
