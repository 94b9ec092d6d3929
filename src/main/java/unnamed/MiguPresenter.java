package unnamed;

/**
 * What the Migu "my videos" manager page (MiguManagerActivity) asks of the presenter of the list
 * it shows (history or favourites): edit mode on or off, select all or none, and deleting the
 * selected entries.
 *
 * @param <T> the entries of the list
 */
public interface MiguPresenter<T> {

    void setEditMode(boolean editMode);

    void setIsSelectAll(boolean selectAll);

    void deleteSelectedItems();

    /** The page's delete button: deletes the selected entries. */
    default void deleteSelected() {
        deleteSelectedItems();
    }
}
