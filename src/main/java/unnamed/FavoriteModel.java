package unnamed;

import java.util.List;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;

/**
 * One answer of the audio favourites list: the whole list held so far, how many items the last
 * fetch brought, and whether more may follow.
 */
public class FavoriteModel extends PagedItemList<XiMaFavoriteBean> implements ItemResponse<XiMaFavoriteBean> {

    public final int newItemCount;

    public FavoriteModel(List<XiMaFavoriteBean> items, int newItemCount, boolean hasMore) {
        super(items, hasMore);
        this.newItemCount = newItemCount;
    }
}
