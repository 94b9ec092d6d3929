/*
 * Adapter for a ranked list of albums. Each row is a XiMaFMRankListCardViewHolder bound to its
 * album, its position and one shared AlbumDetailLauncher built from the report element. Data
 * arrives through resetList, which hands the list to updateData.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaFMRankListCardViewHolder;

import java.util.List;

public class RankListAdapter extends HeaderFooterAdapter<AlbumBean> implements ComicAlbumSource<AlbumBean> {
    public AlbumDetailLauncher reportHelper;

    public RankListAdapter(Context context, MediaReportElement mediaReportElement) {
        LayoutInflater.from(context);
        reportHelper = new AlbumDetailLauncher(mediaReportElement);
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    /**
     * The cast assumes every user view holder comes from onCreateUserViewHolder below, which only
     * builds this one type.
     */
    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((XiMaFMRankListCardViewHolder) holder).bind(dataList.get(position),position,reportHelper);
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        return new XiMaFMRankListCardViewHolder(parent);
    }

    @Override
    public void resetList(List<AlbumBean> list, boolean hasMoreData) {
        updateData(list, null);
    }
}
