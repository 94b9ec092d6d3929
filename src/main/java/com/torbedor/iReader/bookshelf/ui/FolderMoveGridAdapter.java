/*
 * Supplies the folder cells of the move-to-folder grid. Folders come from a Cursor wrapped in
 * ShelfCursorWrapper. When hasAllFolder is set, an extra first cell stands for the books that have
 * no category. For each cell, getView queries the database for that folder's books and draws up to
 * four of their covers into slots 0 to 3, then closes the query cursor. The cells cannot be
 * selected or hidden: the selection and hiding methods do nothing and isSelectable returns false.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.tools.Util;

import unnamed.BookInfo2;

/**
 * the adapter class for the folder grid of the move-to-folder view
 */
public class FolderMoveGridAdapter extends BaseAdapter implements SelectableGridAdapter {
    public Context context;
    public ShelfCursorWrapper cursorData;
    /**
     * When true, every folder sits one position later than its row in the cursor.
     */
    public boolean hasAllFolder;

    public FolderMoveGridAdapter(Context context, ViewGridMoveToFolder viewGridMovoToFolder, Cursor cursor, boolean hasAllFolder) {
        this.context = context;
        this.cursorData = new ShelfCursorWrapper(this.context, cursor);
        this.hasAllFolder = hasAllFolder;
    }

    @Override
    public int getCount() {
        // For example, 3 folder rows with hasAllFolder give 4 cells, the first being the all-books
        // cell.
        return hasAllFolder ? this.cursorData.getCount() + 1 : this.cursorData.getCount();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        BookImageFolderView book;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            book = (BookImageFolderView) (inflater.inflate(R.layout.bookshelf_grid_folder_item, null));

        } else {
            book = (BookImageFolderView) convertView;
        }
        // 数据重载时要把原有数据释放
        book.recycleData();

        Cursor cursor = null;
        // Position 0 is the all-books cell only when hasAllFolder is set. Otherwise it is the
        // first folder row.
        if (hasAllFolder && position == 0) {
            cursor = DBAdapter.getInstance().queryAllBookWithoutCategory();
            book.setLabel(APP.getString(R.string.bksh_all_class));

            FolderIconDrawable folderIcon = new FolderIconDrawable();
            folderIcon.setTitle(context.getResources().getString(R.string.bookshelf__general__without_category));
            book.setFolderIcon(folderIcon);
        } else {

            // Maps the grid position to a cursor row. For example, with hasAllFolder, position 2
            // reads row 1.
            ShelfEntry shelfItem = cursorData.getShelfItem(hasAllFolder ? position - 1 : position);

            book.setLabel(shelfItem.name);

            cursor = DBAdapter.getInstance().queryShelfItemBooks(shelfItem.name, null, null);

            FolderIconDrawable folderIcon = new FolderIconDrawable();
            folderIcon.setTitle(shelfItem.name);
            book.setFolderIcon(folderIcon);
        }

        // The previous books are cleared after the label and icon are set and before the folder's
        // books are added.
        book.clearBooks();
        book.setFolderMode(true);
        if (cursor != null) {
            // Reads at most four books, each loop advancing the cursor once. For a folder with 2
            // books, i=0 and i=1 add covers, and i=2 and i=3 find no row and post an invalidate.
            for (int i = 0; i < 4; i++) {
                if (cursor.moveToNext()) {
                    BookInfo2 holder = DBAdapter.getInstance().creatHolder(cursor);
                    if (null != holder) {
                        // For holders of type 5, the catalog row keyed by lastModified supplies
                        // the resource type, name, id and version.
                        if (holder.type == 5) {
                            // load the catalog resource info of the book
                            Cursor catalog = null;
                            try {
                                catalog = DBAdapter.getInstance().queryCatalogItemById(holder.lastModified);
                                // Any failure here, a null cursor included, is swallowed, and the
                                // holder keeps the resource values that creatHolder gave it.
                                if (catalog.moveToFirst()) {
                                    holder.resourceType = catalog.getInt(catalog.getColumnIndex("resource_type"));
                                    holder.resourceName = catalog.getString(catalog.getColumnIndex("resource_name"));
                                    holder.resourceId = catalog.getInt(catalog.getColumnIndex("resource_id"));
                                    holder.resourceVersion = catalog.getInt(catalog.getColumnIndex("resource_version"));
                                }
                            } catch (Exception e) {

                            } finally {
                                // The catalog cursor is closed whether or not the read succeeded.
                                Util.close(catalog);
                            }
                        }
                        BookSHUtil.prepareBook(holder);

                        book.addBook(holder);

                        // The cover slot equals the loop index, so covers fill slots 0 to 3 in
                        // cursor order.
                        switch (i) {
                            case 0:
                                book.loadCover(context, 0, BitmapUtil.getDefaultCover(holder.type), holder.coverPath, holder.coverTitle, false, holder.coverTag, holder.coverBadge);
                                break;
                            case 1:
                                book.loadCover(context, 1, BitmapUtil.getDefaultCover(holder.type), holder.coverPath, holder.coverTitle, false, holder.coverTag, holder.coverBadge);
                                break;
                            case 2:
                                book.loadCover(context, 2, BitmapUtil.getDefaultCover(holder.type), holder.coverPath, holder.coverTitle, false, holder.coverTag, holder.coverBadge);
                                break;
                            case 3:
                                book.loadCover(context, 3, BitmapUtil.getDefaultCover(holder.type), holder.coverPath, holder.coverTitle, false, holder.coverTag, holder.coverBadge);
                                break;
                            default:

                                break;
                        }

                    }

                } else {
                    book.postInvalidate();
                }
            }

        }

        // The cursor is closed before returning. This means every call to getView runs a fresh
        // query.
        if (cursor != null)
            cursor.close();

        return book;
    }

    @Override
    public boolean isSelectable(int index) {
        // No cell of this grid can be selected, so the selection methods below are no-ops.
        return false;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null)
            super.unregisterDataSetObserver(observer);

    }

    @Override
    public boolean isItemSelected(int index) {
        return false;
    }

    @Override
    public void setItemSelected(int index, boolean selected) {
    }

    /** Folder cells of the move-to-folder grid are never dragged, so none is hidden. */
    @Override
    public void setHiddenPosition(int index) {
    }

    @Override
    public int getItemCount() {
        // Counts the all-books cell too when hasAllFolder is set.
        return getCount();
    }

}
