package com.torbedor.iReader.idea.bean;

/**
 * A date label between the notes of a book's note list. It has no position; style holds the
 * date it shows.
 */
public class NoteLabelItem extends BaseIdea {

    @Override
    public boolean isPrivate() {
        return false;
    }

    @Override
    public int getChapterId() {
        return 0;
    }

    @Override
    public double getGroupId() {
        return 0;
    }
}
