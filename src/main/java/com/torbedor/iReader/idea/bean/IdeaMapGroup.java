/*
 * Pairs an index with ideas grouped by position. setIdeaMap adopts the given map itself when the
 * current one is null or empty. Otherwise putAll replaces the list of any position both maps
 * share, instead of joining the lists.
 */
package com.torbedor.iReader.idea.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class IdeaMapGroup {
    public int index;
    public HashMap<Double, ArrayList<IdeaEntry>> ideaMap;

    public IdeaMapGroup() {
        this.ideaMap = new HashMap<Double, ArrayList<IdeaEntry>>();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public HashMap<Double, ArrayList<IdeaEntry>> getIdeaMap() {
        return ideaMap;
    }

    public int getIndex() {
        return index;
    }

    public void setIdeaMap(HashMap<Double, ArrayList<IdeaEntry>> argMap) {
        if (ideaMap == null || ideaMap.size() == 0)
            ideaMap = argMap;
        else
            ideaMap.putAll(argMap);
    }

}
