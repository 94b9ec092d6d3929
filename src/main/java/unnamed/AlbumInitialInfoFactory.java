package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.AlbumInitialInfo;

/** Provides the album the play list is for, from the play-list module (XimaModule). */
public final class AlbumInitialInfoFactory implements TypedProvider<AlbumInitialInfo> {
    public final XimaModule module;

    public AlbumInitialInfoFactory(XimaModule module) {
        this.module = module;
    }

    public static AlbumInitialInfoFactory create(XimaModule module) {
        return new AlbumInitialInfoFactory(module);
    }

    @Override
    public AlbumInitialInfo get() {
        return Preconditions4.requireNonNull(module.provideAlbumInitialInfo());
    }
}
