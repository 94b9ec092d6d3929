package unnamed;

/**
 * A bookshelf grid's adapter as the shelf and folder views drive it while a book is dragged:
 * the cell being dragged is hidden (-100 hides none), and the grid is redrawn when the number
 * of cells changes or the scrolling stops.
 */
public interface CountProvider2 {
    void setDragPosition(int position);

    void onCountChanged(int hiddenPosition);

    void refresh(int hiddenPosition);
}
