/*
 * Feeds a RecyclerView with a mixed list of comic entries: a filter bean at the top, tip beans,
 * and ordinary albums. getUserItemViewType picks a view type from the runtime class of each entry,
 * onCreateUserViewHolder builds the matching holder, and onBindUserViewHolder casts the entry to
 * the type that holder expects. resetList captures a leading filter bean and passes its groups to
 * the presenter to show. It then diffs the old list against the new one so that only the changed
 * rows update. Album holders are bound together with an advertisement card delegate that each
 * adapter creates for itself.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation;

import android.content.Context;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicAlbumFilterBean;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicTipBean;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.ui.ComicClassifyFilterHolder;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.ui.ComicTipViewHolder;

import java.util.List;

import unnamed.AdvertisementCardDelegate;
import unnamed.ComicAlbumSource;
import unnamed.ComicClassifyViewHolder;
import unnamed.HeaderFooterAdapter;

public class ComicClassifyAdapter extends HeaderFooterAdapter<ComicAlbum> implements ComicAlbumSource<ComicAlbum> {
    /**
     * Passed into the filter and tip holders, and called by resetList to show filter groups.
     */
    public ComicClassifyPresenter presenter;
    public AdvertisementCardDelegate helper;
    public ComicAlbumFilterBean filterBean;

    public ComicClassifyAdapter(ComicClassifyPresenter presenter, Context context) {
        this.presenter = presenter;
        helper = new AdvertisementCardDelegate(null, context);
        // The delegate receives this adapter as its presenter.
        helper.setPresenter(this);
    }

    public ComicAlbumFilterBean getFilterBean() {
        return filterBean;
    }

    public List<ComicAlbum> getDataList() {
        return dataList;
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below are safe only because getUserItemViewType and onCreateUserViewHolder map
        // each entry class to the same holder type.
        if (holder instanceof ComicClassifyViewHolder) {
            ((ComicClassifyViewHolder) holder).bind(dataList.get(position), helper);
        } else if (holder instanceof ComicClassifyFilterHolder) {
            ((ComicClassifyFilterHolder) holder).bindItem((ComicAlbumFilterBean) dataList.get(position));
        } else if (holder instanceof ComicTipViewHolder) {
            ((ComicTipViewHolder) holder).bindItem((ComicTipBean) dataList.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        // View type integers are ITEM_TYPE ordinals, and getUserItemViewType uses the same enum,
        // so the two methods stay in step when the constants are reordered.
        if (viewType == ITEM_TYPE.ITEM_TYPE_ALBUM.ordinal()) {
            return new ComicClassifyViewHolder(parent);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_META_DATA.ordinal()) {
            return new ComicClassifyFilterHolder(parent, presenter);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_TIP.ordinal()) {
            return new ComicTipViewHolder(parent, presenter);
        }

        // An unknown view type falls back to an album holder.
        return new ComicClassifyViewHolder(parent);
    }

    @Override
    public int getUserItemViewType(int position) {
        ComicAlbum item = dataList.get(position);
        // Both bean classes extend ComicAlbum directly, and any other entry is treated as an
        // album.
        if (item instanceof ComicAlbumFilterBean) {
            return ITEM_TYPE.ITEM_TYPE_META_DATA.ordinal();
        } else if (item instanceof ComicTipBean) {
            return ITEM_TYPE.ITEM_TYPE_TIP.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_ALBUM.ordinal();
        }
    }

    @Override
    public void resetList(List<ComicAlbum> newData, boolean hasMore) {
        // Only the first entry is checked for a filter bean. If the new list has none, filterBean
        // keeps its previous value and the presenter is not called.
        if (newData != null && !newData.isEmpty() && newData.get(0) instanceof ComicAlbumFilterBean) {
            filterBean = (ComicAlbumFilterBean) newData.get(0);
            presenter.showAlbums(filterBean.getAdapterData());
        }
        // The diff is built against the current dataList before updateData replaces it.
        final DiffUtil.Callback diffCallback = new AlbumDiffCallback(dataList, newData);
        updateData(newData, diffCallback);
    }

    /**
     * Only the ordinals are used, as view type integers.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_ALBUM,
        ITEM_TYPE_META_DATA,
        ITEM_TYPE_TIP,
    }

    public static class AlbumDiffCallback extends DiffUtil.Callback {
        public final List<ComicAlbum> oldList;
        public final List<ComicAlbum> newList;

        public AlbumDiffCallback(List<ComicAlbum> oldList, List<ComicAlbum> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents count as the same whenever the entries are equal, so an entry equal to its
            // old counterpart is not rebound.
            return areItemsTheSame(oldItemPosition, newItemPosition);
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }
    }
}
