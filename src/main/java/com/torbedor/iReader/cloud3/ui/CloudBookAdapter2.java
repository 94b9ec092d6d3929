package com.torbedor.iReader.cloud3.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cloud3.vo.CloudBookGroup;
import com.torbedor.iReader.cloud3.vo.ItemClickListener;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.presenter.AlbumPresenter;
import com.torbedor.iReader.ui.view.DrawableCover;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Base list adapter; subclasses fill rows in bindView. selectedCount and selectedInShelfCount must
 * always equal the number of items with mSelect set, and of those, the ones also in the shelf.
 */
public abstract class CloudBookAdapter2<T extends CloudBookGroup> extends BaseAdapter {

    @SuppressLint("SimpleDateFormat") public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public Context context;

    public List<T> items;
    public View.OnLongClickListener longClickListener;
    public View.OnClickListener itemClickListener;
    public ItemClickListener actionListener;
    public Date date = new Date();
    public DisplayMetrics metrics = new DisplayMetrics();
    public boolean editing;
    public int marginPx;

    public SelectionListener selectionListener;
    public int selectedCount;
    public int selectedInShelfCount;

    public boolean hasFlag;

    // 可 多选 的接口
    public interface SelectionListener {
        void onSelectionCountChanged(int total, int inShelf);

        void onListEmptyChanged(boolean empty);

        void onItemTapped(View itemView);
    }

    public CloudBookAdapter2(Context context) {
        this.context = context;
        marginPx = Util.dipToPixel2(context, 20);
        APP.getMetrics(metrics);
        itemClickListener = new ItemClickListener2(CloudBookAdapter2.this);
    }

    /**
     * The list is stored as given and counts are not recomputed. recountSelection rebuilds them
     * from the items' flags.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Counts change by one step at a time. Deselecting subtracts using the current mIsInBookShelf,
     * so that flag must not change while the book is selected.
     */
    public void toggleSelect(T book) {
        book.mSelect = !book.mSelect;
        if( book.mSelect ){
            selectedCount++;
            selectedInShelfCount += book.mIsInBookShelf ? 1 : 0;
        }else {
            selectedCount--;
            selectedInShelfCount -= book.mIsInBookShelf ? 1 : 0;
        }

        notifySelectionChanged();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * The listener is notified even for an empty or null list, so the UI can show zero.
     */
    public void clearSelection() {
        selectedCount = selectedInShelfCount = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0, N = items.size(); i < N; i++) {
                T item = items.get(i);
                item.mSelect = false;
            }
            notifyDataSetChanged();
        }
        notifySelectionChanged();
    }

    /**
     * Counts are reset first, so calling this twice does not double them.
     */
    public void selectAll() {
        selectedCount = 0;
        selectedInShelfCount = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0, N = items.size(); i < N; i++) {
                T item = items.get(i);
                item.mSelect = true;
                selectedCount ++ ;
                selectedInShelfCount += item.mIsInBookShelf ? 1 : 0;
            }
            notifyDataSetChanged();
        }
        notifySelectionChanged();
    }

    /**
     * Rebuilds both counts from the mSelect flags. Use it after items are replaced or flags are
     * changed outside toggleSelect.
     */
    public void recountSelection() {
        selectedCount = selectedInShelfCount = 0;

        if (items != null && items.size() > 0) {
            for (int i = 0, N = items.size(); i < N; i++) {
                T note = items.get(i);
                if (note.mSelect) {
                    selectedCount++;
                    selectedInShelfCount += note.mIsInBookShelf ? 1 : 0;
                }
            }
            notifyDataSetChanged();
        }
        notifySelectionChanged();
    }

    public void notifySelectionChanged() {
        if (selectionListener == null) {
            return;
        }
        selectionListener.onSelectionCountChanged(selectedCount, selectedInShelfCount);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return itemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reads items directly, so position must be below getCount. itemAt is the bounds-checked form
     * and returns null.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createOrBindView(position, items.get(position), convertView);
    }

    public void onDataChanged() {
    }

    public void showDeleteDialog() {
        APP.showDialog(APP.getString(R.string.remove_book), APP.getString(R.string.file_delete),
                new DeleteDialogListener(this),
                null);
    }

    /**
     * Removal uses equals, and the empty-list callback fires only when something was removed.
     * Selection counts are left unchanged.
     */
    public void removeItem(T item) {
        if (items != null && items.size() > 0) {
            if( items.remove(item) ){
                if (selectionListener != null) {
                    selectionListener.onListEmptyChanged(items.size() == 0);
                }
                notifyDataSetChanged();
            }
        }
    }

    public T itemAt(int position) {
        if (position >= 0 && position < getCount()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Positions are indexes such as "1,4". They are removed from last to first, so with ascending
     * input earlier indexes do not shift: 4, then 1. parseInt yields an int, which picks remove by
     * index, not by value. A bad or out-of-range entry stops the loop and keeps earlier removals,
     * and the list is still refreshed.
     */
    public void removeItemsByPositions(String positions) {
        if (!StringUtils2.isEmpty(positions)) {
            String[] strs = positions.split(",");
            if (strs != null && strs.length > 0 && items != null) {
                try {
                    for (int i = strs.length - 1; i >= 0; i--) {
                        String pos = strs[i];
                        items.remove(Integer.parseInt(pos));
                    }
                    if (selectionListener != null) {
                        selectionListener.onListEmptyChanged(items.size() == 0);
                    }
                } catch (Throwable e) {
                    LOG.e(e);
                } finally {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * A view and holder are created only when there is no view to reuse. The holder is kept under
     * tag_key, and each new row starts with the default cover inside a DrawableCover, which the
     * cover listeners later update. A null book returns the row unbound.
     */
    public View createOrBindView(final int position, T b, View v) {
        CloudBookViewHolder holder;
        if (v == null) {
            v = View.inflate(context, R.layout.cloud_store_item, null);
            holder = new CloudBookViewHolder();
            holder.rootView = v;
            holder.authorView = (TextView) v.findViewById(R.id.cloudBookAuthor);
            holder.nameView = (TextView) v.findViewById(R.id.cloudBookName);
            holder.statusView = (TextView) v.findViewById(R.id.cloudBookStatus);
            holder.timeView = (TextView) v.findViewById(R.id.cloudBookTime);
            holder.coverView = (ImageView) v.findViewById(R.id.cloudBookCover);
            holder.selectBox = (CheckBox) v.findViewById(R.id.selectBox);
            holder.includeView = v.findViewById(R.id.tvinclude);
            holder.discountView = (TextView) v.findViewById(R.id.cloud_discount_buy);
            holder.arrowView = v.findViewById(R.id.cloud_arrow_next);
            holder.voiceIcon = v.findViewById(R.id.cover_voice_icon);
            holder.tipView = (TextView) v.findViewById(R.id.cloudBookTip);
            Bitmap bm = VolleyLoader.getInstance().get(context, R.drawable.booklist_channel_cover);
            DrawableCover drawable = new DrawableCover(context, null, bm, null, -1);
            holder.coverView.setImageDrawable(drawable);
            v.setTag(R.id.tag_key, holder);
        } else {
            holder = (CloudBookViewHolder) v.getTag(R.id.tag_key);
        }
        if (b == null) {
            return v;
        }
        bindView(holder, b);
        v.setBackgroundResource(R.drawable.bg_water_wave_rectangle);
        // The plain tag carries the book for ItemClickListener2. The holder sits under tag_key, so
        // the two do not clash.
        v.setTag(b);

        // Position tags let click handlers on the row and its child views find the item.
        v.setTag(R.id.cloud_item_position, position);
        holder.coverView.setTag( R.id.cloud_item_position , position );
        holder.statusView.setTag(R.id.cloud_item_position, position );
        holder.discountView.setTag(R.id.cloud_item_position, position);

        // Set on every bind because rows are reused: long press works only outside edit mode.
        if( !editing ){
            v.setOnLongClickListener(longClickListener);
        }else {
            v.setOnLongClickListener(null);
        }

        return v;
    }

    public void setOnItemLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setActionListener(ItemClickListener listener) {
        actionListener = listener;
    }

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    public void onTextClick(TextView textView, T book) {

    }

    public abstract void bindView(CloudBookViewHolder holder, T book);

    public class CloudBookViewHolder {
        public View rootView;

        public TextView authorView;
        public TextView nameView;
        public TextView statusView;
        public TextView timeView;
        public TextView tipView;
        public ImageView coverView;
        public CheckBox selectBox;

        public View includeView;

        /**
         * 打对折的
         */
        public TextView discountView;

        public View arrowView;

        public View voiceIcon;

        /**
         * 当前封面的cache key,异步加载封面用到
         */
        public String cacheKey;

        /**
         * keywords is checked only for emptiness. Highlighting replaces AlbumPresenter.keyword
         * with the cloud_search_text format around it, then parses the result as HTML.
         */
        public void setAuthor(String source, String keywords) {
            if (authorView == null) {
                return;
            }
            if (TextUtils.isEmpty(source)) {
                authorView.setText("");
            } else {
                if (TextUtils.isEmpty(keywords)) {
                    authorView.setText(source);
                } else {
                    String text = source.replace(AlbumPresenter.keyword,
                            String.format(APP.getString(R.string.cloud_search_text),
                                    AlbumPresenter.keyword));
                    authorView.setText(Html.fromHtml(text));
                }
            }
        }

        /**
         * Same empty and highlighting rules as setAuthor, applied to nameView.
         */
        public void setName(String source, String keywords) {
            if (authorView == null) {
                return;
            }
            if (TextUtils.isEmpty(source)) {
                nameView.setText("");
            } else {
                if (TextUtils.isEmpty(keywords)) {
                    nameView.setText(source);
                } else {
                    String text = source.replace(AlbumPresenter.keyword,
                            String.format(APP.getString(R.string.cloud_search_text),
                                    AlbumPresenter.keyword));
                    nameView.setText(Html.fromHtml(text));
                }
            }
        }

    }

    public void onFragmentEvent(CloudFragment.FragmentEvent clearSelection) {

    }


}
