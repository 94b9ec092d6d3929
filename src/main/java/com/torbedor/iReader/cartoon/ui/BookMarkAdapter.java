/*
 * Feeds a list view with bookmark rows for one cartoon, each showing a chapter label and a page
 * label taken from the bookmark's stored position. setBookMarks swaps the list and refreshes the
 * view; until it is called the list is null and the adapter reports zero rows. getView reuses
 * recycled rows through a ViewHolder and tags each row with its bookmark under tag_key, which the
 * click and long-click listeners read back.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonBookPages;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.read.Book.BookMark;

import java.util.List;

import unnamed.CartoonHeadManager;

public class BookMarkAdapter extends BaseAdapter {

    /**
     * Null until setBookMarks runs; the count, item and id lookups treat null as an empty list.
     */
    public List<BookMark> bookMarks;

    public Context context;

    /**
     * Cartoon id used to build the path of a chapter's cached head file when a bookmark has no
     * summary.
     */
    public String cartoonId;

    public BookMarkAdapter(Context context, String cartoonId) {
        this.context = context;
        this.cartoonId = cartoonId;
    }

    public void setBookMarks(List<BookMark> bookMarks) {
        this.bookMarks = bookMarks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bookMarks == null ? 0 : bookMarks.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < 0 || bookMarks == null || position >= bookMarks.size()) {
            return null;
        }

        return bookMarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (position < 0 || bookMarks == null || position >= bookMarks.size()) {
            return 0;
        }

        // The row id comes from the bookmark's mBookID, not from its position.
        return bookMarks.get(position).mBookID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1.get view
        View view = null;
        ViewHolder viewHolder = null;
        if (convertView == null) {
            view = View.inflate(context, R.layout.cartoon_bookmark_item, null);
            viewHolder = new ViewHolder();
            viewHolder.chapterText = (TextView) view.findViewById(R.id.cartoon_bookmark_chap);
            viewHolder.pageText = (TextView) view.findViewById(R.id.cartoon_bookmark_page);
            // Stored so a recycled convertView can skip the findViewById lookups.
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // 2.set data
        BookMark mark = bookMarks.get(position);
        // Element 0 is used below as the chapter index and element 1 as the page index.
        int[] localtion = CartoonBookParser.parsePosition(mark.mPositon);
        String position_s = mark.mSummary;
        // Without a summary, the chapter label is the cached head's coverUrl, or, if no head file
        // loads, the chapter format string filled with the chapter index; for example, index 3 is
        // formatted into cartoon_read_bookmark_chapter with 3.
        if (position_s == null || "".equals(position_s)) {
            String path = PATH.getCartoonPaintHeadPath(cartoonId, String.valueOf(localtion[0]));
            CartoonBookPages page = CartoonHeadManager.getInstance().loadHeadFromFile(path);
            if (page != null) {
                position_s = page.coverUrl;
            } else {
                position_s = String.format(APP.getString(R.string.cartoon_read_bookmark_chapter), localtion[0]);
            }
        }
        viewHolder.chapterText.setText(position_s);
        position_s = String.format(APP.getString(R.string.cartoon_read_bookmark_page), localtion[1]);
        viewHolder.pageText.setText(position_s);
        // Each row carries its bookmark under tag_key, so the click and long-click listeners can
        // act on it without the position.
        view.setTag(R.id.tag_key, mark);
        return view;
    }

    public class ViewHolder {
        public TextView chapterText;
        public TextView pageText;
    }
}
