package unnamed;

/**
 * Applies one style attribute of a template view's background onto its drawable: a colour
 * binder takes colour values, a stroke binder stroke values. Each binder takes the kind it is for
 * and leaves the other alone.
 */
public interface DrawableBinder<T> {

    /** Applies a colour value to the drawable. */
    default void applyColor(T drawable, String value) {
    }

    /** Applies a stroke value (width or style) to the drawable. */
    default void applyStroke(T drawable, String value) {
    }
}
