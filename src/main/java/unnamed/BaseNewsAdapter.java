package unnamed;

/**
 * A news list adapter with the refresh header and load-more footer rows of HeaderFooterAdapter;
 * the name under which the followed-items list and the footer-aware recycler view know it.
 *
 * @param <Item> the list item type
 */
public abstract class BaseNewsAdapter<Item> extends HeaderFooterAdapter<Item> {
}
