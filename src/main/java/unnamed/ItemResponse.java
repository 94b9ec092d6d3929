package unnamed;

/**
 * A page of items that a PagedItemSource answers with. The use cases read the concrete list
 * types (BaseItemList and its subclasses); this type only bounds them, so it declares nothing.
 */
public interface ItemResponse<Item> {
}
