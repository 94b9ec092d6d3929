/*
 * RecyclerView adapter for favorite beans. It builds one FavoriteParams from the context,
 * presenter and element, and hands it to every bound holder. The constructor registers a
 * night-mode receiver that refreshes all rows, and unregisterReceiver is the matching call to
 * remove it. resetList replaces the data through updateData.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaMyFMFavoriteCardViewHolder;

import java.util.List;

/**
 * Xima favorite list adapter
 */
public class XimaFavoriteAdapter extends HeaderFooterAdapter<XiMaFavoriteBean> implements ComicAlbumSource<XiMaFavoriteBean> {
    public BroadcastReceiver receiver;
    public Context context;
    public FavoriteParams favoriteHelper;

    public XimaFavoriteAdapter(Context context, XimaFavoritePresenter presenter, MediaReportElement element) {
        favoriteHelper = new FavoriteParams(this, context, presenter, element);

        LayoutInflater.from(context);
        this.context = context;
        // Any night-mode broadcast redraws the whole list so that each row picks up the new theme.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                notifyDataSetChanged();
            }
        };
        NightModeBroadcasts.registerNightModeReceiver(context, receiver);
        this.receiver = receiver;
    }

    /**
     * Undoes the registration made in the constructor. Until it is called, the context keeps the
     * receiver and, through it, this adapter.
     */
    public void unregisterReceiver() {
        if (context != null) {
            NightModeBroadcasts.unregisterNightModeReceiver(context, receiver);
        }
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateUserViewHolder only creates
        // XiMaMyFMFavoriteCardViewHolder.
        XiMaMyFMFavoriteCardViewHolder favoriteCardViewHolder = (XiMaMyFMFavoriteCardViewHolder) holder;
        XiMaFavoriteBean ximaFavoriteBean = dataList.get(position);

        favoriteCardViewHolder.bind(ximaFavoriteBean, favoriteHelper);
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        XiMaMyFMFavoriteCardViewHolder holder = new XiMaMyFMFavoriteCardViewHolder(parent);
        return holder;
    }

    @Override
    public void resetList(List<XiMaFavoriteBean> list, boolean hasMore) {
        // hasMore is not used, and updateData receives null as its second argument.
        updateData(list, null);
    }
}
