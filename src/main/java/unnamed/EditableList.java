package unnamed;

/**
 * Editable list behaviour.
 */
public interface EditableList<T> {

    /**
     * Told by an EditableList whether deletion is possible, whether everything is selected, and
     * when edit mode turns on or off.
     */
    interface EditModeListener {
        void setIsDeletable(boolean enable);
        void setIsSelectAll(boolean selectAll);
        /**
         * Passes the list itself, so one listener can serve several lists.
         */
        void setEditModeEnabled(EditableList<?> list, boolean enable);
    }

    /**
     * Asks list if all items are checked
     *
     * @return true, if all items are checked otherwise false
     */
    boolean isAllSelected();

    /**
     * Asks list if an item is checked
     *
     * @param t
     *            the item to check
     * @return true, if item is checked, otherwise false.
     */
    boolean isItemChecked(T t);

    /**
     * Request list to select/deselect all checkboxes.
     *
     * @param selectAll
     *            select all or not
     */
    void setSelectAll(boolean selectAll);


    /**
     * Sets the listener notified about edit mode state changes of the list
     *
     * @param l
     *            the listener
     */
    void setListener(EditModeListener l);

    /**
     * Request list to delete all currently selected items
     */
    void deleteSelected();

    /**
     * Request list to set the specified item (in)active
     *
     * @param item
     *            item to change active state
     * @param active
     *            enable/disable item
     */
    void setItemChecked(T item, boolean active);

    /**
     * Request list to enter edit mode
     */
    void enterEditMode();

    /**
     * Request list to exit edit mode
     */
    void exitEditMode();

    /**
     * Asks list if it currently in edit mode
     *
     * @return true, if in edit mode, otherwise false
     */
    boolean isEditMode();
}
