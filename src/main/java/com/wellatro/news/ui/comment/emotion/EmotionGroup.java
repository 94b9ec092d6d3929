package com.wellatro.news.ui.comment.emotion;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of emotions shown as pages of a grid (row x column cells of size dp, rowMargin dp or
 * fraction between rows). resType tells EmotionHelper how to load the pictures, typeThumbnail is
 * the group's tab icon. Groups with a delete key (the default, and every group Gson reads from
 * emotionGroup.json) end each page with Emotion.DEL and fill the last page with Emotion.NULL.
 */
public class EmotionGroup implements Comparable<EmotionGroup> {

    public List<Emotion> emotions = new ArrayList<>();
    public String typeThumbnail;
    public int resType;
    public int row = 3;
    public int column = 7;
    public int size = 30;
    public float rowMargin;
    public boolean withDelete = true;
    /**
     * The group's place among the tabs ("order" in emotionGroup.json); EmotionHelper sorts the
     * groups by it, so groups without one come first, in the order they were read.
     */
    public int order;

    /**
     * emotions laid out in pages with the delete key; rebuilt when the emotions change.
     */
    public transient List<Emotion> pagedEmotions;

    public EmotionGroup() {
    }

    public EmotionGroup(boolean withDelete) {
        this.withDelete = withDelete;
    }

    public void setEmotions(List<Emotion> emotions) {
        this.emotions = emotions == null ? new ArrayList<Emotion>() : emotions;
        pagedEmotions = null;
    }

    /**
     * The cells in page order: with a delete key, each page is countPerPage - 1 emotions then DEL.
     */
    public List<Emotion> getEmotions() {
        if (!withDelete) {
            return emotions;
        }
        if (pagedEmotions == null) {
            List<Emotion> cells = new ArrayList<>();
            int perPage = Math.max(1, getCountPerPage() - 1);
            for (int page = 0; page < getPageCount(); page++) {
                for (int i = 0; i < perPage; i++) {
                    int index = page * perPage + i;
                    cells.add(index < emotions.size() ? emotions.get(index) : Emotion.NULL);
                }
                cells.add(Emotion.DEL);
            }
            pagedEmotions = cells;
        }
        return pagedEmotions;
    }

    public int getCountPerPage() {
        return row * column;
    }

    public int getPageCount() {
        int perPage = withDelete ? getCountPerPage() - 1 : getCountPerPage();
        if (perPage <= 0 || emotions == null) {
            return 0;
        }
        return (emotions.size() + perPage - 1) / perPage;
    }

    public String getTypeThumbnail() {
        return typeThumbnail;
    }

    public void setTypeThumbnail(String typeThumbnail) {
        this.typeThumbnail = typeThumbnail;
    }

    public int getResType() {
        return resType;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
        pagedEmotions = null;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
        pagedEmotions = null;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public float getRowMargin() {
        return rowMargin;
    }

    public void setRowMargin(float rowMargin) {
        this.rowMargin = rowMargin;
    }

    @Override
    public int compareTo(EmotionGroup other) {
        return Integer.compare(order, other.order);
    }
}
