package unnamed;

/**
 * A request handed to a PagedItemSource (first page, next page, cached list). The sources read
 * their own request subclasses; this type only bounds them, so it declares nothing.
 */
public interface ItemRequest {
}
