/*
 * Supplies a list of book update items chosen by an integer key.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemListProvider {

	ArrayList<BookUpdateModel.UpdateItem> getItems(int opKey);
}
