/*
 * Adapter for a category's album list that mixes plain albums with filter, search and tip rows in
 * one dataList of AlbumBean. getUserItemViewType picks a view type from the runtime class of each
 * item, and onCreateUserViewHolder builds the matching holder. onBindUserViewHolder binds by
 * holder class, passing filterKey and reportElement to album rows and filterKey to search rows.
 * Before replacing the data, resetList hands the options of a filter bean at index 1 to the
 * presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFilterBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaCategorySearchBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaTipBean;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaFMAlbumListCardViewHolder;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaFMCategoryFilterHolder;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XimaAlbumListSearchHolder;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XimaTipViewHolder;

import java.util.List;

import unnamed.ComicAlbumSource;
import unnamed.HeaderFooterAdapter;

public class XimaCategoryListAdapter extends HeaderFooterAdapter<AlbumBean> implements
        ComicAlbumSource<AlbumBean> {

    /**
     * getUserItemViewType and onCreateUserViewHolder both map through ordinal(), so a new row type
     * needs a constant here and a branch in both methods.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_ALBUM,
        ITEM_TYPE_META_DATA,
        ITEM_TYPE_SEARCH,
        ITEM_TYPE_TIP
    }

    public XimaCategoryListPresenter presenter;
    /**
     * Read on every bind of album and search rows, so a new value shows only on rows bound after
     * it is set.
     */
    public String filterKey;
    public MediaReportElement reportElement;


    public XimaCategoryListAdapter(Context context, XimaCategoryListPresenter presenter) {
        LayoutInflater.from(context);
        this.presenter = presenter;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }


    @Override
    public int getUserItemViewType(int position) {
        // The AlbumBean subclasses are told apart here; any other AlbumBean, including a plain
        // one, becomes an album row.
        AlbumBean item = dataList.get(position);
        if (item instanceof XiMaFilterBean) {
            return ITEM_TYPE.ITEM_TYPE_META_DATA.ordinal();
        } else if (item instanceof XimaCategorySearchBean) {
            return ITEM_TYPE.ITEM_TYPE_SEARCH.ordinal();
        } else if (item instanceof XimaTipBean) {
            return ITEM_TYPE.ITEM_TYPE_TIP.ordinal();
        }
        return ITEM_TYPE.ITEM_TYPE_ALBUM.ordinal();
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    public List<AlbumBean> getDataList() {
        return dataList;
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by view type, and a holder of none of these
        // classes is left unbound. The casts for filter, search and tip rows match because those
        // holders are only created for the view types of the matching item classes.
        if (holder instanceof XiMaFMAlbumListCardViewHolder) {
            ((XiMaFMAlbumListCardViewHolder) holder).bind(dataList.get(position), filterKey, reportElement);
        } else if (holder instanceof XiMaFMCategoryFilterHolder) {
            ((XiMaFMCategoryFilterHolder) holder).bindItem((XiMaFilterBean) dataList.get(position));
        } else if (holder instanceof XimaAlbumListSearchHolder) {
            ((XimaAlbumListSearchHolder) holder).bind((XimaCategorySearchBean) dataList.get(position), filterKey);
        } else if (holder instanceof XimaTipViewHolder) {
            ((XimaTipViewHolder) holder).bindItem((XimaTipBean) dataList.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.ITEM_TYPE_ALBUM.ordinal()) {
            return new XiMaFMAlbumListCardViewHolder(parent);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_META_DATA.ordinal()) {
            return new XiMaFMCategoryFilterHolder(parent, presenter);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_SEARCH.ordinal()) {
            return new XimaAlbumListSearchHolder(parent);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_TIP.ordinal()) {
            return new XimaTipViewHolder(parent, presenter);
        }
        // Unknown view types fall back to an album holder.
        return new XiMaFMAlbumListCardViewHolder(parent);
    }

    @Override
    public void resetList(List<AlbumBean> list, boolean hasMore) {
        // Only a filter bean at index 1 counts; a null list, or one with fewer than two items,
        // skips the presenter call and still reaches updateData.
        if (list != null && list.size() > 1 && (list.get(1) instanceof XiMaFilterBean)) {
            presenter.applyFilterOptions(((XiMaFilterBean) list.get(1)).getAdapterData());
        }
        updateData(list, null);
    }

    public void setReportElement(MediaReportElement reportElement) {
        this.reportElement = reportElement;
    }
}
