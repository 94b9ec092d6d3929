/*
 * Turns the data of a clicked comic card into a ComicAlbum and opens that album's full detail
 * page. init must run before setProvider, because setProvider reads the context and the
 * refreshData that init stores. The album also takes channel and group ids from refreshData, with
 * null channel ids when no channel is set.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class ComicAlbumClickAction implements ActionListener2<ComicAlbumClickAction.ComicClickParams> {

    public Context context;
    public RefreshData refreshData;

    /**
     * Values carried from the clicked card; needsNavigation is passed straight to the detail page.
     */
    public static class ComicClickParams implements ActionData {
        public String docId;
        public String pageId;
        public String impId;
        public String logMeta;
        public boolean needsNavigation;
    }

    public ComicAlbumClickAction() {
    }

    @Override
    public void setProvider(ActionEvent2<ComicClickParams> event) {
        // A null event is ignored.
        if (event == null) return;
        ComicClickParams params = event.getData();
        ComicAlbum comicAlbum = new ComicAlbum();
        comicAlbum.docid = params.docId;
        comicAlbum.pageId = params.pageId;
        comicAlbum.impId = params.impId;
        comicAlbum.log_meta = params.logMeta;
        Channel channel = refreshData.channel;
        comicAlbum.channelId = channel == null ? null : channel.id;
        comicAlbum.channelFromId = refreshData.channel == null ? null : refreshData.channel.fromId;
        comicAlbum.groupId = refreshData.groupId;
        comicAlbum.groupFromId = refreshData.groupFromId;
        // The final flag is true only when the click comes from a NavibarHomeActivity.
        ComicNavigator.openAlbumDetailFull(context, comicAlbum, params.needsNavigation, -1, -1, false,
                context instanceof NavibarHomeActivity);
    }

    @Override
    public void init(RefreshData refreshData, Context context) {
        // A null refreshData is replaced by empty data, so the refreshData.groupId reads in
        // setProvider have an object to read.
        if (refreshData == null) refreshData = RefreshData.emptyData("");
        this.context = context;
        this.refreshData = refreshData;
    }

}
