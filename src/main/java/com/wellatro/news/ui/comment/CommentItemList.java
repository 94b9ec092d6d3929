/*
 * An ArrayList of comment items that writes a debug log line for each add, insert, addAll, remove
 * and clear, then delegates to ArrayList. Each line shows the list's name and its size before the
 * change.
 */
package com.wellatro.news.ui.comment;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.CommentItem;
import unnamed.LogUtil;

public class CommentItemList extends ArrayList<CommentItem> {
    public static final long serialVersionUID = 8773820023111339491L;
    public static final String TAG = CommentItemList.class.getSimpleName();

    public final String mListName;

    public CommentItemList(String name) {
        mListName = name;
    }

    private void log(String prefix, CommentItem item) {
        LogUtil.d(TAG, mListName + ", " + prefix + ", count(" + size() + "):" + item);
    }

    private void log(String prefix, int pos, CommentItem item) {
        LogUtil.d(TAG, mListName + ", " + prefix + ", count(" + size() + ") at " + pos + ":" + item);
    }

    /**
     * Only CommentItem arguments are logged. Removing any other object, including null, still goes
     * through to ArrayList.remove without a log line.
     */
    @Override
    public boolean remove(Object object) {
        if (object instanceof CommentItem) {
            log("remove", (CommentItem) object);
        }
        return super.remove(object);
    }

    @Override
    public boolean add(CommentItem object) {
        log("add", object);
        return super.add(object);
    }

    @Override
    public void add(int index, CommentItem object) {
        log("add", index, object);
        super.add(index, object);
    }

    @Override
    public boolean addAll(Collection<? extends CommentItem> collection) {
        LogUtil.d(TAG, mListName + ", addAll, count(" + size() + "):" + collection);
        return super.addAll(collection);
    }

    @Override
    public void clear() {
        // clear passes a null item, so the line shows the count about to be dropped followed by
        // null.
        log("clear", null);
        super.clear();
    }

    @Override
    public CommentItem remove(int index) {
        // This line carries only the size and the index, without mListName.
        LogUtil.d(TAG, "remove, count(" + size() + "): at" + index);
        return super.remove(index);
    }
}
