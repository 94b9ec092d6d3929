package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.report.MediaReportElement;

/**
 * Plays a track tapped in an album's track list (XiMaFMDetailCardViewHolder): the player opens
 * the track's album at that track, as XimaPlayerHelper.openAlbum does for the album pages.
 */
public class TrackLauncher {

    public void launch(Context context, AlbumBean.Tracks track, MediaReportElement reportElement) {
        if (track == null) {
            return;
        }
        long albumId = track.getSubordinated_album() != null ? track.getSubordinated_album().id : 0L;
        Activity activity = context instanceof Activity ? (Activity) context : null;
        XimaPlayerHelper.getInstance().openAlbum(activity, true, albumId, track.isIs_paid(), track.getId(),
                track.getOrder_num(), 1, track.getAlbumDocId(), "album", null, reportElement);
    }
}
