/*
 * Builds a BProfileFeedRefreshPresenter on demand from three injected providers. create wraps the
 * providers in a factory, and each get call passes them to newInstance. newInstance pulls one
 * Repository, one CardRefreshPresenter and one CardListInteractor and hands them to the presenter
 * constructor in that order. No presenter is cached, so every get yields a new one; whether the
 * dependencies are shared depends on the providers passed in.
 */
package unnamed;

import com.wellatro.news.profile.business.presentation.BProfileFeedRefreshPresenter;
import javax.inject.Provider;

public final class BProfileFeedRefreshPresenterFactory implements TypedProvider<BProfileFeedRefreshPresenter> {
    public final Provider<Repository> presenterProvider;
    public final Provider<CardRefreshPresenter> presenterProviderB;
    public final Provider<CardListInteractor> presenterProviderC;
    public BProfileFeedRefreshPresenterFactory(final Provider<Repository> presenterProvider,
                                               final Provider<CardRefreshPresenter> presenterProviderB,
                                               final Provider<CardListInteractor> presenterProviderC) {
        this.presenterProvider=presenterProvider;
        this.presenterProviderB=presenterProviderB;
        this.presenterProviderC = presenterProviderC;}
    public static BProfileFeedRefreshPresenterFactory create(final Provider<Repository> presenterProvider,
                                                             final Provider<CardRefreshPresenter> presenterProviderB,
                                                             final Provider<CardListInteractor> presenterProviderC) {return new BProfileFeedRefreshPresenterFactory(presenterProvider,presenterProviderB,presenterProviderC);}
    /**
     * Calls get on each provider only at this point, so a failure in any provider surfaces when a
     * presenter is built, not in create.
     */
    public static BProfileFeedRefreshPresenter newInstance(final Provider<Repository> presenterProvider,
                                                           final Provider<CardRefreshPresenter> presenterProviderB,
                                                           final Provider<CardListInteractor> presenterProviderC) {return new BProfileFeedRefreshPresenter(presenterProvider.get(),presenterProviderB.get(),presenterProviderC.get());}
    @Override
    public BProfileFeedRefreshPresenter get() {return newInstance(presenterProvider,presenterProviderB,presenterProviderC);}}
