package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaMyFMPaidViewHolder;

import java.util.List;

/**
 * The rows of the "my audio / paid" list (XimaPaidFragment): one XiMaMyFMPaidViewHolder per bought
 * album; a tapped row opens the album through the shared PaidLauncher.
 */
public class XimaPaidAdapter extends HeaderFooterAdapter<XiMaPaidBean> implements ComicAlbumSource<XiMaPaidBean> {

    public final PaidLauncher launcher = new PaidLauncher();

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((XiMaMyFMPaidViewHolder) holder).bind(dataList.get(position), launcher);
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        return new XiMaMyFMPaidViewHolder(parent);
    }

    /** The whole list is replaced, on a refresh and otherwise alike. */
    @Override
    public void resetList(List<XiMaPaidBean> list, boolean isRefresh) {
        updateData(list, null);
    }
}
