/*
 * Supplies the cells of a grid that shows the books inside one folder, using a list of BookInfo2
 * held by the adapter. getView reuses or inflates a BookImageFolderView and fills it with the
 * book's label and cover. The cover state follows BookShelfManager: whether the shelf is in an
 * edit mode, and whether the book's lastModified key is in the selection. setItemSelected changes
 * that shared selection, redraws the grid and tells the listener. Dragging goes through
 * setDragPosition and the CountProvider2 callbacks, which set hiddenPosition so that the dragged
 * cell's slot is drawn invisible.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BookInfo2;
import unnamed.CountProvider2;

public class FolderGridAdapter extends BaseAdapter implements SelectableGridAdapter, CountProvider2 {

    /**
     * setItemSelected calls this only after BookShelfManager reports that the selection actually
     * changed, so calls that change nothing do not reach the listener.
     */
    public interface OnItemSelectListener {
        /**
         * when select/deselect a item call this function
         */
        void onItemSelected(int index, boolean selected);
    };

    /**
     * May be null, in which case getCount returns 0. Because the list is copy-on-write, a read
     * sees a snapshot and is not disturbed by a concurrent write.
     */
    public CopyOnWriteArrayList<BookInfo2> items;
    public Context context;
    public OnItemSelectListener itemSelectListener;
    /**
     * No grid position equals -100, so this value hides no cell. getView compares positions to it
     * for equality only, so any negative value also shows every cell.
     */
    public int hiddenPosition = -100;

    public int pendingPosition = -1;

    public FolderGridAdapter(Context context, CopyOnWriteArrayList<BookInfo2> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemSelectListener(OnItemSelectListener listener) {
        itemSelectListener = listener;
    }

    public int getHiddenPosition() {
        return hiddenPosition;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Cells carry no item object, so callers must read from items by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move whenever the list changes order.
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        BookImageFolderView book;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            book = (BookImageFolderView) (inflater
                    .inflate(R.layout.bookshelf_grid_folder_item, null));
        } else {
            book = (BookImageFolderView) convertView;
        }

        // A reused view still holds the previous cell's data, which has to be released before it
        // is filled again.
        book.recycleData();

        // The id of the book the view showed last is read before clearBooks wipes it. The code
        // below compares it with the new book to decide whether the old texture can be kept.
        long bookId = -1;
        if (null != book.getBookAt(0)) {
            bookId = book.getBookAt(0).id;
        }

        book.clearBooks();

        BookInfo2 holder = null;
        if (this.items != null) {
            // position must lie between 0 and getCount()-1, because get on the list is not
            // bounds-checked here.
            holder = this.items.get(position);
        }
        if (null != holder) {
            if (holder.id != bookId) { // 这是一本另外的书，删掉原来的纹理
                book.releaseTexture();
            }
            book.setLabel(holder.label);
            // 编辑模式显示选中状态
            if (BookShelfManager.getInstance().getEditState() == BookShelfFragment.ShelfMode.Edit_Normal
                    || BookShelfManager.getInstance().getEditState() == BookShelfFragment.ShelfMode.Eidt_Drag) {
                // The selection is keyed by lastModified. updateBook stores the current holder
                // object for a selected key in the manager.
                if (BookShelfManager.getInstance().containsBook(holder.lastModified)) {
                    book.setCoverState(BookImageView.CoverState.Selected);
                    BookShelfManager.getInstance().updateBook(holder);
                } else {
                    book.setCoverState(BookImageView.CoverState.Edit);
                }
            } else {
                book.setCoverState(BookImageView.CoverState.Normal);
            }

            // prepareBook runs before addBook and loadCover, so both of them see the prepared
            // holder.
            BookSHUtil.prepareBook(holder);

            book.addBook(holder);

            PATH.getBookCoverPath(holder.filePath);
            holder.coverPath = holder.coverPath;

            book.loadCover(context, 10,
                    BitmapUtil.getDefaultCover(holder.type), holder.coverPath, holder.coverTitle, false,
                    holder.coverTag, holder.coverBadge);

            Util.setContentDesc(book, "bookself_folder_ebook_cover");
        }

        // Visibility is set both ways because views are reused. For example, while position 3 is
        // being dragged, cell 3 is invisible, and a view recycled into another position must
        // become visible again.
        if (position == hiddenPosition) {
            book.setVisibility(View.INVISIBLE);
        } else {
            book.setVisibility(View.VISIBLE);
        }

        // API 15 needs the first item redrawn explicitly
        if (position == 0 && Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 == android.os.Build.VERSION.SDK_INT) {
            book.invalidate();
        }

        return book;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are ignored rather than passed to BaseAdapter.
        if (observer != null)
            super.unregisterDataSetObserver(observer);
    }

    /**
     * Replaces the whole list and redraws. Selection is not cleared, because it lives in
     * BookShelfManager.
     */
    public void setItems(CopyOnWriteArrayList<BookInfo2> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public boolean isItemSelected(int index) {
        // A null list or a null entry counts as not selected.
        BookInfo2 holder = this.items == null ? null : items.get(index);
        if (null != holder)
            return BookShelfManager.getInstance().containsBook(holder.lastModified);
        else
            return false;
    }

    @Override
    public void setItemSelected(int index, boolean selected) {
        BookInfo2 holder = this.items == null ? null : items.get(index);
        LOG.I("AbsViewGridBookShelf", "AbsViewGridBookShelf setSelected index:" + index + " selected:" + selected + " holder:" + holder);
        if (holder == null)
            return;

        // A redraw and the listener callback happen only when addBook or removeBook returns true.
        // So selecting an item that is already selected does nothing further.
        boolean updated = false;
        if (selected) {
            if (BookShelfManager.getInstance().addBook(holder))
                updated = true;
        } else {
            if (BookShelfManager.getInstance().removeBook(holder))
                updated = true;
        }

        if (updated) {
            notifyDataSetChanged();
            if (null != itemSelectListener) {
                itemSelectListener.onItemSelected(index, selected);
            }
        }
    }

    @Override
    public boolean isSelectable(int index) {
        return true;
    }

    /**
     * judge whether all items are selected
     */
    public boolean isAllSelected() {
        // An empty list reports true. Any exception during the loop reports false, such as a null
        // entry, or a list that shrinks between getCount and get.
        boolean isAll = true;
        try {
            for (int i = 0; i < getCount(); i++) {
                BookInfo2 holder = this.items.get(i);
                if (!BookShelfManager.getInstance().containsBook(holder.lastModified)) {
                    isAll = false;
                    break;
                }
            }
        } catch (Exception e) {
            isAll = false;
        }
        return isAll;
    }

    /**
     * hide the item
     * 
     * @param idx , when the index is negative, all show
     */
    @Override
    public void setHiddenPosition(int idx) {
        hiddenPosition = idx;
    }


    /** Hides the cell being dragged (CountProvider2); -100 hides none. */
    public void setDragPosition(int position) {
        // The hidden slot is stored before notifyDataSetChanged, so the redraw already hides the
        // new position.
        setHiddenPosition(position);
        notifyDataSetChanged();
    }

    /** The number of cells changed; the hidden cell is given again (-100: none). */
    public void onCountChanged(int hiddenPosition) {
        setDragPosition(hiddenPosition);
    }

    /** Redraws all cells with the hidden cell given (-100: none). */
    public void refresh(int hiddenPosition) {
        setDragPosition(hiddenPosition);
    }
}
