/*
 * Builds Action2 objects for the injection graph from two held providers, one for a Context and
 * one for a Card refresh-page presenter. get() forwards to the static provideInstance, which
 * constructs a new Action2 on every call.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import javax.inject.Provider;

public final class Action2_Factory implements TypedProvider<Action2> {
    public final Provider<Context> contextProvider;
    public final Provider<IRefreshPagePresenter<Card>> presenterProvider;

    public Action2_Factory(Provider<Context> contextProvider, Provider<IRefreshPagePresenter<Card>> presenterProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
    }

    public static Action2_Factory create(Provider<Context> contextProvider, Provider<IRefreshPagePresenter<Card>> presenterProvider) {
        return new Action2_Factory(contextProvider, presenterProvider);
    }

    /**
     * Both providers are read here, at call time, so each Action2 gets whatever they return at
     * that moment rather than values fixed when the factory was made.
     */
    public static Action2 provideInstance(Provider<Context> contextProvider, Provider<IRefreshPagePresenter<Card>> presenterProvider) {
        return new Action2(contextProvider.get(), presenterProvider.get());
    }

    @Override
    public Action2 get() {
        return provideInstance(contextProvider, presenterProvider);
    }
}
