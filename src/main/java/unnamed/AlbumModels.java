package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * The "audio" card action (CardFactory3, and the deep link's "fm" tab): plays a Ximalaya album
 * track through XimaPlayerHelper. With playInAlbum the album page is loaded first and the track is
 * played in it; otherwise the player opens at once. Reports with the page's refresh data
 * (channel, group, source type, push meta).
 */
public class AlbumModels implements ActionListener2<AlbumModels.AlbumTrackModel> {

    public Context context;
    public RefreshData refreshData;

    /** The track to play, as AlbumTrackConverter / AlbumTrackConverter2 read it from the action. */
    public static class AlbumTrackModel implements ActionData {
        public long albumId;
        public long trackId;
        public String sourceId;
        public String docId;
        public int orderNo;
        public boolean paid;
        public boolean isTransit;
        public boolean autoPlay;
        public boolean playInAlbum;
        /** DeepLinkRouter: the opened page reports the app's stored from-source. */
        public boolean useFromSource;
    }

    @Override
    public void init(RefreshData refreshData, Context context) {
        this.refreshData = refreshData;
        this.context = context;
    }

    @Override
    public void setProvider(ActionEvent2<AlbumTrackModel> event) {
        if (event == null || event.getData() == null || !(context instanceof Activity)) {
            return;
        }
        AlbumTrackModel model = event.getData();
        MediaReportElement element = MediaReportElement.newInstance();
        if (refreshData != null) {
            element.presetId(refreshData.presetId).sourceType(refreshData.sourceType).pushMeta(refreshData.pushMeta);
        }
        if (model.docId != null) {
            element.docId(model.docId);
        }
        XimaPlayerHelper.getInstance().openAlbum((Activity) context, !model.playInAlbum, model.albumId, model.paid,
                model.trackId, model.orderNo, 1, model.docId, null, null, element);
    }
}
