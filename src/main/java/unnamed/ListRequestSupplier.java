/*
 * A paged item collection that can also create a BaseApiTask through createRequest.
 */
package unnamed;

public interface ListRequestSupplier<Item> extends PagedItems<Item> {

    BaseApiTask createRequest();
}
