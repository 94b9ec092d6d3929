package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.AlbumInitialInfo;

/**
 * Dagger module of the Ximalaya player list: the page's context and the album it was opened
 * for, handed to XimaPlayerListComponent (context and album-info providers).
 */
public class XimaModule {
    public final Context context;
    public final AlbumInitialInfo albumInitialInfo;

    public XimaModule(Context context, AlbumInitialInfo albumInitialInfo) {
        this.context = context;
        this.albumInitialInfo = albumInitialInfo;
    }

    public Context provideContext() {
        return context;
    }

    public AlbumInitialInfo provideAlbumInitialInfo() {
        return albumInitialInfo;
    }
}
