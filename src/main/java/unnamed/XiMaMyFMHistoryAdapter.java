/*
 * RecyclerView adapter for history cards built on the header and footer adapter. It binds each
 * data item into an XiMaMyFMHistoryCardViewHolder together with one ReportSender, built from the
 * report element and shared by all holders. resetList replaces the data through updateData whether
 * or not the call is a refresh.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaMyFMHistoryCardViewHolder;

import java.util.List;

public class XiMaMyFMHistoryAdapter extends HeaderFooterAdapter<ItemInfo> implements ComicAlbumSource<ItemInfo> {

    public ReportSender presenter;

    public XiMaMyFMHistoryAdapter(Context context, MediaReportElement element) {
        LayoutInflater.from(context);
        presenter = new ReportSender(element);
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((XiMaMyFMHistoryCardViewHolder) holder).bind(dataList.get(position), presenter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same holder type, whatever the viewType.
        return new XiMaMyFMHistoryCardViewHolder(parent);
    }

    @Override
    public void resetList(List<ItemInfo> list, boolean isRefresh) {
        super.updateData(list, null);
    }
}
