package unnamed;

import com.wellatro.news.event.xima.XimaAlbumDetailGetDataEvent;

/**
 * The header of a Ximalaya album detail page (XimaAlbumDetailActivity's header container): the
 * free album's header (AlbumDetailHeaderFragment) or the paid one (AlbumDetailPayHeaderFragment).
 * Both take the album's data when the activity has it.
 */
public interface AlbumDetailView {
    void onAlbumDataReceived(XimaAlbumDetailGetDataEvent event);
}
