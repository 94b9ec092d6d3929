package unnamed;

/**
 * A we-media card view that its presenter ({@link WeMediaCardPresenter}) redraws after the card's
 * data changed (follow state, thumbs). Views whose content does not change keep the default.
 */
public interface CardHolder3 {
    /** Redraws the card from its data; the presenter calls it. */
    default void refresh() {
        refreshView();
    }

    default void refreshView() {
    }

    /**
     * Hands a card view its presenter, which gets the card's follow and item clicks. View holders
     * get theirs through the constructor and keep the default.
     */
    default void setPresenter(WeMediaCardContract presenter) {
    }

    /** Releases what the card holds when its view is recycled; most cards hold nothing. */
    default void onRecycle() {
    }

    /** Clears the card's views before it shows other data; most cards rebind everything. */
    default void clearView() {
    }
}
