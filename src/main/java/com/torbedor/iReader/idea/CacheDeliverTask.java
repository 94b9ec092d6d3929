/*
 * Runs on the main thread after the cache worker loads chapter idea counts from the database. It
 * merges the loaded counts into the in-memory IdeaCache unless they are already there, then
 * reports the loaded chapter indices to the listener.
 */
package com.torbedor.iReader.idea;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import com.torbedor.iReader.idea.bean.IdeaCache;

public class CacheDeliverTask implements Runnable {
    public final IdeaCacheManager.CacheWorkerThread worker;
    public final ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>> ideas;
    public final IdeaCache ideaBean;
    public final IdeaManager.IdeaIdsListener callback;

    public CacheDeliverTask(IdeaCacheManager.CacheWorkerThread worker, ConcurrentHashMap ideas, IdeaCache ideaBean, IdeaManager.IdeaIdsListener callback) {
        this.worker = worker;
        this.ideas = ideas;
        this.ideaBean = ideaBean;
        this.callback = callback;
    }

    @Override
    public void run() {

        if (ideas != null && ideas.size() > 0) {
            Iterator<Integer> iterator = ideas.keySet().iterator();
            Integer firstChapterIndex = iterator.hasNext() ? iterator.next() : null;
            // Only the first key in the map's iteration order is checked: if the cache already
            // holds counts for that chapter, the whole batch is treated as present and is not
            // merged again.
            if (ideaBean.getCountMap() == null || !ideaBean.getCountMap().containsKey(firstChapterIndex)) {
                ideaBean.putCounts(ideas);
            }
        }

        // A non-null but empty map still triggers the callback, with success true and an empty
        // list.
        if (ideas != null && callback != null) {

            ArrayList<Integer> newList = new ArrayList();
            for (Integer integer : ideas.keySet()) {
                newList.add(integer);
            }
            callback.onIdsLoaded(true, newList);
        }
    }
}
