package unnamed;

/** Receives the text the book shelf is to be filtered by. */
public interface ShelfFilterCallback {
    void onFilter(String filterText);
}
