package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaFMDetailCardViewHolder;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.List;

/**
 * The track rows of an album's "shows" page (XimaDetailShowsFragment). A row reads the player's
 * current sound only when bound, so the adapter listens to the player and redraws its rows when
 * playback starts, pauses, stops, switches sound or fails; release() stops listening.
 */
public class XimaDetailShowsAdapter extends HeaderFooterAdapter<AlbumBean.Tracks> implements ComicAlbumSource<AlbumBean.Tracks> {

    /** The report element handed to every row (the page's "media_report_element" argument). */
    public MediaReportElement reportElement;

    public final SimplePlayerStatusListener playerListener = new SimplePlayerStatusListener() {
        @Override
        public void onPlayStart() {
            notifyDataSetChanged();
        }

        @Override
        public void onPlayPause() {
            notifyDataSetChanged();
        }

        @Override
        public void onPlayStop() {
            notifyDataSetChanged();
        }

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            notifyDataSetChanged();
        }

        @Override
        public boolean onError(XmPlayerException exception) {
            notifyDataSetChanged();
            return super.onError(exception);
        }
    };

    public XimaDetailShowsAdapter(Context context) {
        XimaPlayerHelper.getInstance().addStatusListener(playerListener);
    }

    public void setMediaReportElement(MediaReportElement reportElement) {
        this.reportElement = reportElement;
    }

    public List<AlbumBean.Tracks> getItems() {
        return dataList;
    }

    /** Stops following the player; called when the page is destroyed. */
    public void release() {
        XimaPlayerHelper.getInstance().removeStatusListener(playerListener);
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((XiMaFMDetailCardViewHolder) holder).bind(dataList.get(position), position, reportElement);
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        return new XiMaFMDetailCardViewHolder(parent);
    }

    /** The whole list is replaced, on a refresh and otherwise alike. */
    @Override
    public void resetList(List<AlbumBean.Tracks> list, boolean isRefresh) {
        updateData(list, null);
    }
}
