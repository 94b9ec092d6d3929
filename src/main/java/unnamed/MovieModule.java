package unnamed;

import android.content.Context;

/**
 * Dagger module of the Migu movie history list (MiguMovieFragment): the page's context and the
 * list type it shows (e.g. "video_album"), which StringFactory hands to the presenter.
 */
public class MovieModule {
    public final Context context;
    public final String listType;

    public MovieModule(Context context, String listType) {
        this.context = context;
        this.listType = listType;
    }

    public Context provideContext() {
        return context;
    }

    public String provideString() {
        return listType;
    }
}
