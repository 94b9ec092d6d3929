package unnamed;

/**
 * Told when the page that shows a list is reset (OptionalStockAdapter, the optional-stock
 * channel's list, implements it; it keeps its rows over a reset).
 */
public interface PageCallback {
    void onPageReset();
}
