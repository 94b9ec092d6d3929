/*
 * Header-footer adapter for XiMaFMCategoryCard items, serving them through the ComicAlbumSource
 * contract. Every user view type gets the same holder, and items come from the inherited dataList.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaFMCategoryCardViewHolder;

import java.util.List;

public class XimaFMCategoryAdapter extends HeaderFooterAdapter<XiMaFMCategoryCard> implements ComicAlbumSource<XiMaFMCategoryCard> {

    public XimaFMCategoryAdapter(Context context) {
        LayoutInflater.from(context);
    }

    /**
     * Casts the holder to XiMaFMCategoryCardViewHolder, which onCreateUserViewHolder always
     * returns, and binds the dataList entry at position with a null second argument.
     */
    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((XiMaFMCategoryCardViewHolder) holder).bind(dataList.get(position), null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int UserviewType) {
        return new XiMaFMCategoryCardViewHolder(parent);
    }

    @Override
    public void resetList(List<XiMaFMCategoryCard> list, boolean refresh) {
        updateData(list, null);
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }
}
