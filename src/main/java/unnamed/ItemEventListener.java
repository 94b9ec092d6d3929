/*
 * Callbacks for add, remove, update and select events, each given the Postcard concerned.
 */
package unnamed;

public interface ItemEventListener {
    void onItemAdded(Postcard player);
    void onItemRemoved(Postcard player);
    void onItemUpdated(Postcard player);
    void onItemSelected(Postcard player);
}
