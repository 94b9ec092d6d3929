package unnamed;

/**
 * A request handed to a PagedItemSource (first page, next page, cached list). The sources read
 * their own request subclasses (PagedItemSource bounds them by BaseCardData); this marker declares nothing.
 */
public interface ItemRequest {
}
