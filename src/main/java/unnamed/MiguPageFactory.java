/*
 * Injection factory that builds a new MiguMovieAdapter2 on each get. It first constructs the
 * adapter from the resolved Context. It then sets the resolved MiguBasePresenter on it through
 * MiguPresenterInjector. No adapter is shared between calls.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import javax.inject.Provider;

public final class MiguPageFactory implements TypedProvider<MiguMovieAdapter2> {
    public final Provider<Context> contextProvider;
    public final Provider<MiguBasePresenter> presenterProvider;

    public MiguPageFactory(Provider<Context> contextProvider, Provider<MiguBasePresenter> presenterProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MiguMovieAdapter2 get() {
        return provideMiguPage(this.contextProvider, this.presenterProvider);
    }

    public static MiguPageFactory create(Provider<Context> contextProvider, Provider<MiguBasePresenter> presenterProvider) {
        return new MiguPageFactory(contextProvider, presenterProvider);
    }

    public static MiguMovieAdapter2 provideMiguPage(Provider<Context> contextProvider, Provider<MiguBasePresenter> presenterProvider) {
        MiguMovieAdapter2 instance = new MiguMovieAdapter2(contextProvider.get());
        // The presenter arrives only after construction, so the adapter's constructor cannot use
        // it.
        MiguPresenterInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }
}
