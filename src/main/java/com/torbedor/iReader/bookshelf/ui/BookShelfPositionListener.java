/*
 * Passes selection events from the folder grid adapter on to the fragment, with the position and
 * whether the item is being selected or deselected.
 */
package com.torbedor.iReader.bookshelf.ui;

public class BookShelfPositionListener implements FolderGridAdapter.OnItemSelectListener
{

    public BookShelfPositionListener(BookShelfFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position, boolean setSelect)
    {
        BookShelfFragment.selectItem(fragment, position, setSelect);
    }

    public final BookShelfFragment fragment;
}
