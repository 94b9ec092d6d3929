/*
 * Adds nothing to AlbumPageTransformer beyond limiting Response to PagedItemList types.
 */
package unnamed;

public class GenericResponseTask<Response extends PagedItemList> extends AlbumPageTransformer<Response> {

}
