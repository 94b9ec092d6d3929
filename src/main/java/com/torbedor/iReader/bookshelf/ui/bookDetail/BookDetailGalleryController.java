/*
 * Builds a swipeable gallery of book detail cards. It copies the shelf's book list, fills in
 * missing shelf order values from the database, sorts by that order, and wires a looping pager, a
 * page counter and a page-change listener. Clicks pass from BookDetailView through the adapter's
 * forwarder to adapterListener, and then to the listener given to setListener. That listener must
 * be set before the first click, because the gallery forwarder does not check it for null.
 */
package com.torbedor.iReader.bookshelf.ui.bookDetail;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.BookShelfManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

import unnamed.BookInfo2;

public class BookDetailGalleryController {
    public ViewGroup rootView;
    public ZYViewPager viewPager;
    /**
     * Becomes true the first time a page other than startAt is selected, and it is never reset.
     */
    public boolean detailChecked;
    public static final String DEFAULT_PAGE = "1";
    public BookDetailPagerAdapter.OnPagerItemClickListener listener;
    public BookDetailPagerAdapter.OnPagerItemClickListener adapterListener = new GalleryItemClickForwarder(this);
    public Context context;
    public BookItem bookItem;
    public ArrayList<BookInfo2> books;
    public String filePath;
    public BookDetailGalleryController(Context context) {
        this.context = context;
        initView(context);
    }

    /**
     * These static accessors let the forwarder and page-change listener classes read and update
     * this controller's state.
     */
    public static ArrayList<BookInfo2> getBooks(BookDetailGalleryController gallery) {
        return gallery.books;
    }

    public static boolean isDetailChecked(BookDetailGalleryController gallery) {
        return gallery.detailChecked;
    }

    public static BookDetailPagerAdapter.OnPagerItemClickListener getListener(BookDetailGalleryController gallery) {
        return gallery.listener;
    }

    public static boolean setDetailChecked(BookDetailGalleryController gallery, boolean checked) {
        gallery.detailChecked = checked;
        return checked;
    }

    public void setListener(BookDetailPagerAdapter.OnPagerItemClickListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        // This is a two-slot array holding the current page and the total. The page-change
        // listener rewrites slot 0 of this same array, so the counter and the listener share it.
        final String[] text = new String[]{DEFAULT_PAGE, null};
        final LinkedList<BookInfo2> books2 = BookShelfManager.getInstance().getBookLinkedList();
        books = new ArrayList<>();
        books.addAll(books2);
        ArrayMap<String, Long> orderMap = new ArrayMap<>();
        for(BookInfo2 bookItem: books){
            if(bookItem == null){
                continue;
            }
            // A minSize of -1 or 100000000 counts as unset and is replaced by the order queried
            // for the book's lastChapter. orderMap caches each lastChapter value, so the database
            // is queried once per distinct value.
            if(bookItem.minSize == -1 || bookItem.minSize == 100000000){
                if(!orderMap.containsKey(bookItem.lastChapter)){
                    bookItem.minSize = DBAdapter.getInstance().queryShelfOrderByClass(bookItem.lastChapter);
                    orderMap.put(bookItem.lastChapter, bookItem.minSize);
                }else{
                    long min = orderMap.get(bookItem.lastChapter);
                    bookItem.minSize = min;
                }

            }
        }
        // The sort must run after the fill-in above, because it orders by minSize and then by
        // maxSize.
        Collections.sort(books, new ShelfOrderComparator());
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.book_detail_gallary_view, null);
        viewPager = (ZYViewPager) layout.findViewById(R.id.book_detail_view_pager);
        final PagerTextView pageTextView = (PagerTextView) layout.findViewById(R.id.pagerTextView);
        viewPager.setBackgroundColor(APP.getResources().getColor(R.color.color_fffcfcfc));
        pageTextView.setBackgroundColor(APP.getResources().getColor(R.color.color_fffcfcfc));
        rootView = layout;
        // The starting index is computed on the sorted list, so it refers to the same order the
        // adapter will show.
        int startAt = findInitialPosition(books);
        viewPager.setOnPageChangeListener(new GalleryPageChangeListener(this, text, pageTextView, startAt));
        BookDetailPagerAdapter adapter = new BookDetailPagerAdapter(context, books);
        adapter.setListener(adapterListener);
        viewPager.setAdapter(adapter);
         // With no books, startAt is -1 and the counter reads 0 of 0.
         text[0] = "" + (startAt + 1);
         text[1] = "" + books.size();
         pageTextView.setPageText(text);
        // Start near the middle of the looping pager, on the same book
        if(books.size() >0){
            // This places the pager near the middle of the looping range, on the same book. For
            // example, with 3 books and startAt 2, offset is (1073741823 - 2) / 3 = 357913940, so
            // the current item is 2 + 1073741820 = 1073741822, which is 2 mod 3.
            final int offset = (1073741823 - startAt) / books.size();
            viewPager.setCurrentItem(startAt + offset * books.size());
        }else{
            viewPager.setCurrentItem(startAt);
        }

    }

    public ViewGroup getRootView() {
        return rootView == null ? null : rootView;
    }


    /**
     * Returns the index of the book whose lastModified equals the shelf's last-added id. When that
     * id is -1, or no book matches, it returns the last index, which is -1 for an empty list.
     */
    private int findInitialPosition(ArrayList<BookInfo2> books) {
        long targetBookId = BookShelfManager.getInstance().getLastAddedBookId();
        if (null == books) {
            return 0;
        }
        if (targetBookId == -1) {
            return books.size() - 1;
        }
        for (int i = 0; i < books.size(); i++) {
            if (books.get(i).lastModified == targetBookId) {
                return i;
            }
        }
        return books.size() - 1;
    }

}
