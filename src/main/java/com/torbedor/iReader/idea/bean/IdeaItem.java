package com.torbedor.iReader.idea.bean;

/**
 * An idea shown in the reading page's idea lists, local or from the server. Besides the author
 * and the unique key (book key plus start and end positions) it carries the social data the
 * server adds: topic and circle, likes, whether the author wrote the book, VIP and level.
 */
public abstract class IdeaItem implements NoteItem {

    public static final int UI_TYPE_OWN = 2;
    public static final int UI_TYPE_OTHERS = 3;

    public String topic_id;
    public String circle_id;
    /** Set only on ideas that were posted to a book circle. */
    public String cycleId;
    public int likeNum;
    public int isAuthor;
    public boolean liked;
    public boolean is_vip;
    public int level;

    public abstract String getUserId();

    public abstract String getUnique();

    public abstract long getIdeaTime();

    public abstract boolean isOrthersIdea();

    public String getCycleId() {
        return cycleId;
    }

    /** Own ideas and other readers' ideas use different row layouts. */
    @Override
    public int getUIType() {
        return isOrthersIdea() ? UI_TYPE_OTHERS : UI_TYPE_OWN;
    }
}
