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
}
