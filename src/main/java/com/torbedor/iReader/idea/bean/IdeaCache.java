/*
 * Holds what one IdeaLoader knows about a book's ideas: the chapter ids already loaded, pending
 * chapter ids, idea counts per chapter and position, local count adjustments for the same keys,
 * chapter titles and an idea list. IdeaLoader.totalIdeaCount adds countMap and deltaMap for a
 * position. buildRequestUrl calls containsChapter to skip chapters already loaded. merge folds a
 * second cache into this one, replacing counts chapter by chapter.
 */
package com.torbedor.iReader.idea.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class IdeaCache {
    public Object lock = new Object();

    public ArrayList<Integer> chapterIds;
    public TreeSet<Integer> pendingIds;
    /**
     * Both maps go from chapter id to position to number. deltaMap holds the adjustments that
     * adjustDelta adds.
     */
    public ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>> countMap;
    public ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>> deltaMap;
    public ConcurrentHashMap<Integer, String> titles;
    public ArrayList<IdeaEntry> ideas;
    public String key;

    public IdeaCache() {
        chapterIds = new ArrayList<Integer>();
        pendingIds = new TreeSet<Integer>();
        countMap = new ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>>();
        deltaMap = new ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>>();
        ideas = new ArrayList<>();
        titles = new ConcurrentHashMap<Integer, String>();
    }

    public ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>> getCountMap() {
        return countMap;
    }

    public ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>> getDeltaMap() {
        return deltaMap;
    }

    public ArrayList<IdeaEntry> getIdeas() {
        return ideas;
    }

    public void addChapterId(int chapterId) {
        if (!chapterIds.contains(chapterId)) {
            chapterIds.add(chapterId);
        }
    }

    public ConcurrentHashMap<Integer, String> getTitles() {
        return titles;
    }

    public void setKey(String key) {
        this.key = key;
    }


    public boolean containsChapter(int chapterId) {
        return chapterIds.contains(chapterId);
    }

    public void addPendingId(int chapterId) {
        pendingIds.add(chapterId);
    }

    public boolean hasCounts(int chapterId) {
        return countMap.containsKey(chapterId);
    }

    public ArrayList<Integer> getChapterIds() {
        return chapterIds;
    }

    /**
     * Adds or subtracts one for a position and drops the entry when it reaches zero. From no
     * entry, an increase gives 1; a later decrease gives 0, which removes it; a decrease from no
     * entry stores -1.
     */
    public void adjustDelta(int mChapterID, double bP, boolean increase) {
        ConcurrentHashMap<Double, Integer> map = deltaMap.get(mChapterID);
        if (map == null) {
            map = new ConcurrentHashMap<Double, Integer>();
            deltaMap.put(mChapterID, map);
        }
        Integer count = map.get(bP);
        count = (count == null ? 0 : count.intValue()) + (increase ? 1 : -1);
        if (count != 0) {
            map.put(bP, count);
        } else {
            map.remove(bP);
        }
    }

    public void removeCounts(Integer... chpaterIds) {
        for (int i = 0; i < chpaterIds.length; i++)
            if (chpaterIds[i] != null)
                countMap.remove(chpaterIds[i]);
    }

    /**
     * putAll replaces the whole position map of each chapter present in counts, rather than
     * merging positions.
     */
    public void putCounts(ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>> counts) {
        if (counts != null) {
            countMap.putAll(counts);
        }
    }

    public void setIdeas(ArrayList<IdeaEntry> ideas) {
        this.ideas = ideas;
    }


    /**
     * The counts of every chapter listed in the other cache are removed before its countMap is
     * copied in. A chapter it lists but has no counts for therefore ends up with no counts here.
     * Its deltaMap and ideas are not taken over.
     */
    public void merge(IdeaCache cache) {
        if (cache == null)
            return;
        if (cache.chapterIds != null) {
            chapterIds.addAll(cache.chapterIds);
            for (int i = 0; i < cache.chapterIds.size(); i++)
                countMap.remove(Integer.valueOf(cache.chapterIds.get(i)));
        }
        if (countMap == null)
            countMap = cache.countMap;
        else if (cache.countMap != null)
            countMap.putAll(cache.countMap);
        if (cache.pendingIds != null) {
            pendingIds.addAll(cache.pendingIds);
        }
        if (titles == null)
            titles = cache.getTitles();
        else if (cache.getTitles() != null)
            titles.putAll(cache.getTitles());
    }

    public void putTitles(HashMap<Integer, String> titles) {
        if (titles != null)
            this.titles.putAll(titles);
    }

    /**
     * Sets each position in map to the size of its list and removes positions whose list is empty
     * or null. It also drops the delta for those positions, so totalIdeaCount does not add an
     * older adjustment to the fresh count. Positions absent from map keep their counts.
     */
    public void updateCounts(int mChapterID, HashMap<Double, ArrayList<IdeaEntry>> map, int totalIdeas) {
        ConcurrentHashMap<Double, Integer> countsMap = countMap.get(mChapterID);
        ConcurrentHashMap<Double, Integer> deltaMap = this.deltaMap.get(mChapterID);
        if (countsMap == null) {
            countsMap = new ConcurrentHashMap<Double, Integer>();
            countMap.put(mChapterID, countsMap);
        }
        for (Double bP : map.keySet()) {
            ArrayList<IdeaEntry> ideas = map.get(bP);
            int size = ideas == null ? 0 : ideas.size();
            if (size == 0) countsMap.remove(bP);
            else countsMap.put(bP, size);
            if (deltaMap != null) deltaMap.remove(bP);
        }

    }
}
