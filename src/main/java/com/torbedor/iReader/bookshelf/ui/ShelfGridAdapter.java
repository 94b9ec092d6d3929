/*
 * Supplies the cells of the main bookshelf grid from the shelf items held by BookshelfSyncManager.
 * Each cell is a BookImageView built in code. A type 1 or type 5 item is drawn as a single book. A
 * type 2 item is drawn as a folder showing up to four covers and a count of its selected books.
 * Selection lives in BookShelfManager, keyed by each book's lastModified; a folder counts as
 * selected when all of its books are. Folder views get this adapter as their StringCallback, and
 * onResult toggles a whole folder. Dragging sets hiddenPosition through the CountProvider2 methods
 * to hide one cell.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.PageEventReporter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.tools.Util;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BookInfo2;
import unnamed.BookshelfSyncManager;
import unnamed.CountProvider2;
import unnamed.StringCallback;

/**
 * the adapter class for grid bookshelf, including folder view
 */
public class ShelfGridAdapter extends BaseAdapter implements SelectableGridAdapter, StringCallback, CountProvider2 {

    public Context context;

    /**
     * No position equals -100, so this value hides no cell. Any negative value also shows every
     * cell.
     */
    public int hiddenPosition = -100;
    public int lastPosition = -1;

    public ShelfGridAdapter(Context context) {
        this.context = context;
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

    public int getHiddenPosition() {
        return hiddenPosition;
    }

    @Override
    public boolean isSelectable(int index) {
        // Only items of types 1, 2 and 3 can be selected. Other types, and positions with no item,
        // cannot.
        BookshelfSyncManager.ShelfItem item = BookshelfSyncManager.getInstance().getShelfItem(index);

        ShelfEntry shelfItem = item == null ? null : item.item;
        if (null != shelfItem
                && (shelfItem.type == 1 || shelfItem.type == 3 || shelfItem.type == 2)) {
            return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        int count = BookshelfSyncManager.getInstance().getShelfCount();
        // An empty shelf still reports one cell. getView makes that cell invisible, because it has
        // no shelf item.
        return count == 0 ? 1 : count;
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
        BookImageView book;
        if (convertView == null) {
            // New cells are built in code at full width and a fixed height of 172 dp, converted to
            // pixels.
            book = new BookImageView(context);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    Util.dipToPixel2(172));
            book.setId(R.id.iv_item_view);
            book.setLayoutParams(layoutParams);

        } else {
            // Only a reused view has old data to release.
            book = (BookImageView) convertView;
            // 数据重载时要把原有数据释放
            book.recycleData();

        }

        BookshelfSyncManager.ShelfItem item = BookshelfSyncManager.getInstance().getShelfItem(position);
        ShelfEntry shelfItem = item == null ? null : item.item;
        // With no shelf item, the cell stays empty and invisible. A reused view that was made
        // invisible here is made visible again at the next branch.
        if (null == shelfItem) {
            book.setVisibility(View.INVISIBLE);
            return book;
        } else if (book.getVisibility() == View.INVISIBLE) {
            book.setVisibility(View.VISIBLE);
        }

        int shelfType = shelfItem.type;
        // The content description is built up by the switch below and set at the end.
        String coverTxt = "";

        book.setItemBackground(R.drawable.bookshelf__folder_item_view__background);
        long bookId = -1;
        BookInfo2 holder = null;
        switch (shelfType) {
            // A type 5 item releases its texture and sets its own description. It then falls
            // through and is filled in like a type 1 book.
            case 5:
                book.releaseTexture();
                coverTxt = "bookshelf_plus_cover";
                // falls through: the rest is set up like a book item
            case 1:
                // The ebook description applies only when the type 5 case has not already set one.
                if ("".equals(coverTxt)) {
                    coverTxt = "bookshelf_ebook_cover";
                }

                // The id of the book the reused view showed last is read before clearBooks, so the
                // texture is released only when a different book arrives.
                if (null != book.getBookAt(0)) {
                    bookId = book.getBookAt(0).id;
                }
                book.clearBooks();
                book.setFolderMode(false);
                holder = item.book;
                if (null != holder) {
                    // For example, a book named "Dune" gives "bookshelf_ebook_cover/Dune".
                    coverTxt += "/" + holder.bookName;
                    if (holder.id != bookId) { // 这是一本另外的书，删掉原来的纹理
                        book.releaseTexture();
                    }

                    BookSHUtil.prepareBook(holder);

                    book.addBook(holder);

                    // 编辑模式显示选中状态
                    if (BookShelfManager.getInstance().getEditState() == BookShelfFragment.ShelfMode.Edit_Normal
                            || BookShelfManager.getInstance().getEditState() == BookShelfFragment.ShelfMode.Eidt_Drag) {
                        // In edit mode, a type 13 book is hidden. In normal mode it is shown
                        // again, at the other branch below.
                        if (holder.type == 13) {
                            book.setVisibility(View.INVISIBLE);
                        } else if (BookShelfManager.getInstance().containsBook(holder.lastModified)) {
                            BookShelfManager.getInstance().updateBook(holder);
                            book.setCoverState(BookImageView.CoverState.Selected);

                        } else {
                            book.setCoverState(BookImageView.CoverState.Edit);

                        }
                    } else {
                        book.setCoverState(BookImageView.CoverState.Normal);
                        if (holder.type == 13) {
                            book.setVisibility(View.VISIBLE);
                        }

                    }
                    PATH.getBookCoverPath(holder.filePath);
                    String babyPath = holder.coverPath;
                    book.loadCover(context, 10,
                            BitmapUtil.getDefaultCover(holder.type), babyPath, holder.coverTitle, false,
                            holder.coverTag, holder.coverBadge);
                }
                break;
            // Folder cell: it shows the folder's books, not a single book.
            case 2:
                if (null != book.getBookAt(0)) {
                    bookId = book.getBookAt(0).id;
                }
                book.clearBooks();
                book.setFolderMode(true);
                book.setLabel(shelfItem.name);
                // This adapter is handed over as the folder's StringCallback. onResult below takes
                // a folder name and toggles that folder's books.
                book.setFolderListener(this);

                FolderIconDrawable folderIcon;

                folderIcon = new FolderIconDrawable();
                folderIcon.setTitle(shelfItem.name);
                book.setFolderIcon(folderIcon);
                // 编辑模式显示选中状态
                if (BookShelfManager.getInstance().getEditState() == BookShelfFragment.ShelfMode.Edit_Normal
                        || BookShelfManager.getInstance().getEditState() == BookShelfFragment.ShelfMode.Eidt_Drag) {
                    book.setCoverState(BookImageView.CoverState.Edit);
                } else {
                    book.setCoverState(BookImageView.CoverState.Normal);
                }
                CopyOnWriteArrayList<BookInfo2> folderBooks = BookshelfSyncManager.getInstance().getFolderBooks(shelfItem.name);
                // selectedCount covers every book in the folder, but only the first four get
                // covers. For example, a folder of 6 books with 5 selected shows 4 covers and a
                // count of 5.
                int selectedCount = 0;

                int booksCount = folderBooks == null ? 0 : folderBooks.size();
                int step = 1;
                for (int pos = 0; pos < booksCount; pos++) {
                    BookInfo2 book2 = folderBooks.get(pos);
                    // holder is set before the null check, so after the loop it is the last entry
                    // in the list, which may be null. An empty folder leaves it null.
                    holder = book2;
                    if (book2 == null)
                        continue;
                    Long mTag2 = book2.lastModified;
                    if (BookShelfManager.getInstance().containsBook(mTag2)) {
                        selectedCount++;
                        BookShelfManager.getInstance().updateBook(book2);
                    }
                    if (pos > 3)
                        continue;
                    PATH.getBookCoverPath(book2.filePath);
                    book2.coverPath = book2.coverPath;

                    // step drops to 0 once one of the first four books has the id the reused view
                    // showed before. In that case the texture is kept. Otherwise it is released
                    // below.
                    step = bookId == book2.id ? 0 : step;

                    BookSHUtil.prepareBook(book2);

                    book.addBook(book2);
                    switch (pos) {
                        case 0:
                            book.loadCover(context, 0, BitmapUtil.getDefaultCover(book2.type), book2.coverPath,
                                    book2.coverTitle, false, book2.coverTag, book2.coverBadge);
                            break;
                        case 1:
                            book.loadCover(context, 1, BitmapUtil.getDefaultCover(book2.type), book2.coverPath,
                                    book2.coverTitle, false, book2.coverTag, book2.coverBadge);
                            break;
                        case 2:
                            book.loadCover(context, 2, BitmapUtil.getDefaultCover(book2.type), book2.coverPath,
                                    book2.coverTitle, false, book2.coverTag, book2.coverBadge);
                            break;
                        case 3:
                            book.loadCover(context, 3, BitmapUtil.getDefaultCover(book2.type), book2.coverPath,
                                    book2.coverTitle, false, book2.coverTag, book2.coverBadge);
                            break;
                        default:
                            break;
                    }

                }

                if (step != 0) {
                    book.releaseTexture(); // 文件夹更新
                }
                book.setSelectedCount(selectedCount);

                coverTxt = "bookshelf_folder_cover";
                break;
        }

        Util.setContentDesc(book, coverTxt);
        // The hidden-position check applies only when a holder exists and is not of type 13. Type
        // 13 visibility is set by the edit-mode code above. A folder whose last entry is null
        // keeps its current visibility.
        if (holder != null && holder.type != 13) {
            if (this.hiddenPosition == position) {
                book.setVisibility(View.INVISIBLE);
            } else {
                book.setVisibility(View.VISIBLE);
            }
        }

        // API 15 needs the first item redrawn explicitly
        if (position == 0 && Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 == android.os.Build.VERSION.SDK_INT) {
            book.invalidate();
        }

        return book;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null)
            super.unregisterDataSetObserver(observer);
    }

    @Override
    public void setItemSelected(int index, boolean selected) {
        // For a folder, the action goes to each of its non-null books. A redraw follows only if at
        // least one add or remove changed the selection.
        BookshelfSyncManager.ShelfItem item = BookshelfSyncManager.getInstance().getShelfItem(index);
        if (null != item) {
            boolean updated = false;
            if (BookshelfSyncManager.isFolder(item)) { // folder
                CopyOnWriteArrayList<BookInfo2> books = BookshelfSyncManager.getInstance().getFolderBooks(item.item.name);
                int bookCount = books == null ? 0 : books.size();
                BookInfo2 book = null;
                for (int i = 0; i < bookCount; i++) {
                    book = books.get(i);
                    if (book == null)
                        continue;

                    if (selected) {
                        if (BookShelfManager.getInstance().addBook(book))
                            updated = true;
                    } else {
                        if (BookShelfManager.getInstance().removeBook(book))
                            updated = true;
                    }
                }

            } else {
                if (selected) {
                    if (BookShelfManager.getInstance().addBook(item.book))
                        updated = true;
                } else {
                    if (BookShelfManager.getInstance().removeBook(item.book))
                        updated = true;
                }
            }
            if (updated)
                notifyDataSetChanged();
        }
    }

    @Override
    public boolean isItemSelected(int index) {
        BookshelfSyncManager.ShelfItem item = BookshelfSyncManager.getInstance().getShelfItem(index);
        if (null != item) {
            // A folder counts as selected only when every non-null book in it is selected. So an
            // empty folder reports true.
            if (BookshelfSyncManager.isFolder(item)) { // folder
                CopyOnWriteArrayList<BookInfo2> books = BookshelfSyncManager.getInstance().getFolderBooks(item.item.name);
                int bookCount = books == null ? 0 : books.size();
                BookInfo2 book = null;
                for (int i = 0; i < bookCount; i++) {
                    book = books.get(i);
                    if (book == null)
                        continue;

                    if (!BookShelfManager.getInstance().containsBook(book.lastModified))
                        return false;
                }
                return true;
            } else {
                // A non-folder item with no book counts as not selected.
                if (null != item.book) {
                    return BookShelfManager.getInstance().containsBook(item.book.lastModified);
                }
            }
        }
        return false;

    }

    /**
     * toggles the selection of all books in the given folder
     */
    @Override
    public void onResult(String folderId) {
        // if any book of the folder is unselected, select all of them,
        // otherwise unselect all of them.

        if (TextUtils.isEmpty(folderId))
            return;
        CopyOnWriteArrayList<BookInfo2> folderBooks = BookshelfSyncManager.getInstance().getFolderBooks(folderId);
        int bookCount = folderBooks == null ? 0 : folderBooks.size();

        // Example: in a folder of 3 books with 2 selected, the unselected one sets doSelect, and
        // all 3 are then added.
        boolean doSelect = false; // do unselect all initially
        BookInfo2 bi;
        for (int i = 0; i < bookCount; i++) {
            bi = folderBooks.get(i);
            if (bi == null)
                continue;

            if (!BookShelfManager.getInstance().containsBook(bi.lastModified)) {
                doSelect = true;
                break;
            }
        }

        boolean updated = false;
        for (int i = 0; i < bookCount; i++) {
            bi = folderBooks.get(i);
            if (bi == null)
                continue;

            if (doSelect) {
                if (BookShelfManager.getInstance().addBook(bi))
                    updated = true;
            } else {
                if (BookShelfManager.getInstance().removeBook(bi))
                    updated = true;
            }
        }
        if (updated) {
            if (doSelect) {
                // A click event is reported only when books were newly selected, not when the
                // folder was cleared.
                PageEventReporter.reportBookshelfClick("choose_file", "", "", "", "", "edit");
            }

            // The redraw happens only when at least one book changed state.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // This includes the single placeholder cell reported for an empty shelf.
        return getCount();
    }


    /** Hides the cell being dragged (CountProvider2); -100 hides none. */
    public void setDragPosition(int position) {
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
