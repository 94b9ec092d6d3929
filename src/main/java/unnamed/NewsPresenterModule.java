package unnamed;

import android.content.Context;

/**
 * Dagger module of the Migu TV page's history list (DaggerMiguTvFragment_MovieComponent, built by
 * MiguTvFragment): the page's context and the history list type ("tvstation"), the same two values
 * the movie page's MovieModule provides.
 */
public class NewsPresenterModule extends MovieModule {

    public NewsPresenterModule(Context context, String listType) {
        super(context, listType);
    }
}
