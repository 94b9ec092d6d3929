/*
 * Adapter for a list of books with notes, where each row shows the book name, its update date, its
 * combined mark and note count and its cover. Each row view is inflated once, with a DrawableCover
 * holding the default cover, and is then reused through a NoteBookViewHolder stored as its tag.
 * bindBook fills in a row, drawing a cached cover at once or requesting one through VolleyLoader
 * with a CoverImageListener1. setNotes replaces the list, addBooks appends to it and updateBook
 * edits it in place, and none of them notify the view, so callers must call notifyDataSetChanged
 * afterwards; only clearSelectionFlags notifies by itself.
 */
package com.torbedor.iReader.cloud3.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cloud3.vo.BookInfo;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.ui.view.DrawableCover;

import java.util.ArrayList;

public class NoteBookAdapter extends BaseAdapter {

    /**
     * May be null until setOnBookClickListener is called; it is also read through the static
     * getListener.
     */
    public BookClickListener listener;

    public Context context;
    public ArrayList<BookInfo> books;
    /**
     * When true, the count view is hidden on each row at its next bind; toggleHideCount does not
     * refresh the rows itself.
     */
    public boolean hideCount;

    public NoteBookAdapter(Context context) {
        this.context = context;
        hideCount = false;
    }

    public static Context getContext(NoteBookAdapter adapter) {
        return adapter.context;
    }

    public static BookClickListener getListener(NoteBookAdapter adapter) {
        return adapter.listener;
    }

    public void clearSelectionFlags() {
        // getCount is 0 while books is null, so on an unset list only the notification happens.
        for (int i = 0, N = getCount(); i < N; i++) {
            books.get(i).selected = false;
        }
        notifyDataSetChanged();
    }

    private void bindBook(NoteBookViewHolder holder, BookInfo book) {
        // For example, 3 bookmarks and 4 notes show "7".
        int count = book.markNum + book.noteNum;
        holder.numView.setText(String.valueOf(count));

        holder.nameView.setText(PATH.getBookNameNoQuotation(book.name));

        String time = (String) DateFormat.format("yyyy-MM-dd", book.updateTime);
        holder.timeView.setText(time);

        holder.numView.setVisibility(hideCount ? View.GONE : View.VISIBLE);

        final String bookId = book.bookId;
        // The same local path serves as the cache key for the lookup below and as the target of
        // any download.
        holder.coverPath = PATH.getCoverDir() + book.name + ".jpg";
        Bitmap bm = VolleyLoader.getInstance().getCachedBitmap(holder.coverPath);
        Drawable originDrawable = holder.coverView.getDrawable();

        // Only a row whose ImageView holds a DrawableCover, as set up in getView, has its cover
        // updated.
        if (originDrawable != null && originDrawable instanceof DrawableCover) {
            DrawableCover cover = (DrawableCover) originDrawable;

            // When there is a cache miss or a recycled bitmap, the animation is reset and the
            // cover is fetched; otherwise the cached bitmap is drawn at once.
            if (BitmapUtil.isRecycled(bm)) {
                cover.resetAnim(holder.coverView);

                String coverUrl = "";
                // A download URL is formed only for a non-empty, numeric book id other than "0";
                // for example, id "123" gives the cover download base followed by 123, plus the
                // common parameters.
                if (!StringUtils2.isNullOrEmpty(bookId) && !bookId.equals("0") && StringUtils2.isNumeric(bookId)) {
                    coverUrl = URL.URL_COVER_DOWNLOAD + bookId;
                    coverUrl = URL.appendURLParam(coverUrl);
                }

                CoverImageListener1 listener = new CoverImageListener1(NoteBookAdapter.this,
                        holder, cover);
                VolleyLoader.getInstance().get(coverUrl, holder.coverPath, listener);
            } else {
                cover.setCover(bm);
                cover.invalidateSelf();
            }
        }

        // A new click listener is made on each bind, so a recycled row always carries the book it
        // currently shows.
        holder.lineView.setOnClickListener(new BookItemClickListener(NoteBookAdapter.this, book));
    }

    public void setOnBookClickListener(BookClickListener listener) {
        this.listener = listener;
    }

    public boolean toggleHideCount() {
        hideCount = !hideCount;
        return hideCount;
    }

    @Override
    public int getCount() {
        // A list that is null counts as empty.
        return books == null ? 0 : books.size();
    }

    /** The books to show, replacing the ones shown before; no change notification is sent. */
    public void setNotes(ArrayList<BookInfo> books) {
        this.books = books == null ? new ArrayList<BookInfo>() : new ArrayList<BookInfo>(books);
    }

    public void addBooks(ArrayList<BookInfo> books) {
        // Even a null argument leaves the list created and non-null.
        if (this.books == null) {
            this.books = new ArrayList<BookInfo>();
        }
        if (books == null) {
            return;
        }
        // Inserting at index getCount(), which equals the list size here, appends the books at the
        // end.
        this.books.addAll(getCount(), books);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list makes ArrayList.get throw.
        return books == null ? null : books.get(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookInfo item = (BookInfo) getItem(position);
        NoteBookViewHolder holder;
        // Only a newly inflated row gets a holder and a default-cover DrawableCover; a reused row
        // keeps the drawable that bindBook updates.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cloud_note_book_item,
                    null);
            holder = new NoteBookViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.cloudNoteName);
            holder.timeView = (TextView) convertView.findViewById(R.id.cloudNoteBookTime);
            holder.numView = (TextView) convertView.findViewById(R.id.cloudNoteBookNum);
            holder.coverView = (ImageView) convertView.findViewById(R.id.cloudNoteBookCover);
            holder.lineView = (RelativeLayout) convertView.findViewById(R.id.lineBg);

            Bitmap bm = VolleyLoader.getInstance().get(context, R.drawable.booklist_channel_cover);
            DrawableCover cover = new DrawableCover(context, null, bm, null, -1);
            holder.coverView.setImageDrawable(cover);

            convertView.setBackgroundResource(R.drawable.bg_water_wave_rectangle);

        } else {
            holder = (NoteBookViewHolder) convertView.getTag();
        }
        convertView.setTag(holder);

        bindBook(holder, item);
        return convertView;
    }

    /**
     * There is no bounds check, so callers must pass a valid index.
     */
    private void removeBookAt(int index) {
        if (books != null) {
            books.remove(index);
        }
    }

    public void updateBook(BookInfo book) {
        // Only the first book whose bookId equals the given one is updated; a null book or a null
        // bookId matches nothing.
        for (int i = 0, N = getCount(); i < N; i++) {
            BookInfo bi = (BookInfo) getItem(i);
            if (book != null && book.bookId != null && book.bookId.equals(bi.bookId)) {
                bi.markNum = book.markNum;
                bi.state = book.state;
                bi.noteNum = book.noteNum;
                bi.total = book.total;
                // A book whose total falls to 0 or below is removed; for example, an update with
                // total 0 removes that row.
                if (bi.total <= 0) {
                    removeBookAt(i);
                }
                // Returning here also avoids going on with a stale N and shifted indices after a
                // removal.
                return;
            }
        }
    }

    public class NoteBookViewHolder {
        public TextView nameView;
        public TextView numView;
        public TextView timeView;
        public RelativeLayout lineView;
        public ImageView coverView;
        public BookInfo book;
        public String coverPath;
    }

    public interface BookClickListener {
        public void onBookClick(BookInfo book);
    }

}
