package com.torbedor.iReader.bookshelf.ui;

/**
 * A shelf adapter whose cells can be selected in edit mode and one of which can be hidden while
 * it is being dragged.
 */
public interface SelectableGridAdapter {

    /** Hides the cell at the index (negative: none hidden). */
    void setHiddenPosition(int index);

    boolean isSelectable(int index);

    void setItemSelected(int index, boolean selected);

    boolean isItemSelected(int index);

    int getItemCount();
}
