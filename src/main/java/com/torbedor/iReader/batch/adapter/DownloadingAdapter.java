/*
 * Adapter for the list of downloads in progress. It keeps its own item list, inflates
 * item_downloading into one DownloadingViewHolder per row, and leaves the drawing to the holder's
 * bind. Each inflated view is tagged with its holder, so refreshItem can find visible rows among
 * the recycler view's children and rebind them at once. updateStatus handles progress events:
 * items with status 4 leave the list, and any other status is written into the item and redrawn.
 * Each holder receives the action listener when it is created, so setActionListener has to run
 * before rows are built.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.batch.model.DownloadData;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadListener2;
import unnamed.DownloadPresenter2;

public class DownloadingAdapter<T extends DownloadData> extends RecyclerView.Adapter {
    public static final String TAG = "w";

    public List<T> items = new ArrayList<>();

    public DownloadListener2 actionListener;

    public DownloadPresenter2 containerProvider;

    public DownloadingAdapter(DownloadPresenter2 containerProvider) {
        this.containerProvider = containerProvider;

    }

    public void setActionListener(DownloadListener2 actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Only the first item that checkEquals matches is removed, and only that position is reported.
     * A null argument or no match leaves the list unchanged.
     */
    public void removeItem(DownloadData data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).checkEquals(data)) {
                items.remove(i);
                this.notifyItemRemoved(i);
                return;
            }
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DownloadingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemViewHolder(parent, viewType);
    }

    /**
     * A null or empty list is ignored instead of clearing the rows, so clearItems is the way to
     * empty the adapter. The items are copied into the adapter's own list, so later changes to the
     * caller's list do not show.
     */
    public void setItems(List<T> items) {
        if(items == null || items.isEmpty()){
            return;
        }
        this.items.clear();
        for (int i = 0; i < items.size(); i++) {
            this.items.add(items.get(i));
        }
        this.notifyDataSetChanged();

    }



    private void bindItem(DownloadingViewHolder holder, int position) {
        holder.bind(items.get(position),holder);
    }



    /**
     * Only the first item matching bookId and chapterId is touched. For status 3, for example, the
     * item's downloadStatus becomes 3, refreshItem rebinds the visible row right away, and
     * notifyItemChanged asks the recycler view to bind it again later.
     */
    public void updateStatus(String bookId, int chapterId, int dlStatus, int dlProgress) {
        if(items.isEmpty()){
            return;
        }
        // 状态为4时从列表中移除
        if(4 == dlStatus){
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).checkEquals(bookId, chapterId)) {
                    items.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }else {
            for(int i = 0; i < items.size(); i++){
                T data = items.get(i);
                if(items.get(i).checkEquals(bookId, chapterId)){
                    data.downloadStatus = dlStatus;
                    refreshItem(data);
                    notifyItemChanged(i);
                    break;
                }
            }
        }

    }

    /**
     * Only the children currently attached to the recycler view from containerProvider are
     * scanned, so an item that is off screen is not rebound here.
     */
    public void refreshItem(T target) {
        ViewGroup recyclerView = containerProvider.getAdapter().getRecyclerView();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child != null) {
                Object tag = child.getTag();
                if (tag instanceof DownloadingViewHolder) {
                    DownloadingViewHolder viewHolder = (DownloadingViewHolder) tag;
                    if (viewHolder.data.checkEquals(target)) {
                        viewHolder.bind(target, viewHolder);
                        break;
                    }
                }
            }
        }
    }



    public void clearItems() {
        this.items.clear();
        this.notifyDataSetChanged();
    }


    private DownloadingViewHolder createViewHolder(Context parent) {
        final View view = View.inflate(parent, R.layout.item_downloading, null);
        DownloadingViewHolder holder = new DownloadingViewHolder(view);
        view.setTag(holder);
        holder.setListener(actionListener);
        return holder;

    }


    public DownloadingViewHolder createItemViewHolder(ViewGroup parent,
            int viewType) {
        return createViewHolder(parent.getContext());
    }

    public void bindViewHolder(DownloadingViewHolder holder, int position) {
        bindItem(holder, position);
    }
}
