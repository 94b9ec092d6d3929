package unnamed;

/**
 * A page of items that a PagedItemSource answers with. The use cases read the concrete list
 * types (PagedItemSource bounds them by PagedItemList); this marker declares nothing.
 */
public interface ItemResponse<Item> {
}
