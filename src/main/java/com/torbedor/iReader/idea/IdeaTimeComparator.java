/*
 * Orders IdeaItem objects newest first by getIdeaTime, for sorting raw collections of ideas.
 */
package com.torbedor.iReader.idea;

import com.torbedor.iReader.idea.bean.IdeaItem;

import java.util.Comparator;

/**
 * 时间降序比较器
 */
public class IdeaTimeComparator implements Comparator {

    public final IdeaLoader session;

    public IdeaTimeComparator(IdeaLoader session) {
        this.session = session;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByTime((IdeaItem)o1, (IdeaItem)o2);
    }

    /**
     * 时间降序
     */
    public int compareByTime(IdeaItem a, IdeaItem b) {
        long aT = a.getIdeaTime();
        long bT = b.getIdeaTime();
        // Example: times 200 and 100 give -1, so 200 sorts first; comparing instead of subtracting
        // keeps the long difference from overflowing an int.
        return (aT > bT ? -1 : (aT == bT ? 0 : 1));
    }

}
