/*
 * Supplies a CardListView by calling createPlayer on a VinePlayIntentParams with a presenter taken
 * from the stored provider. get() goes through provideInstance, which resolves the provider, and
 * then through provide, which checks the created view for null with the given message. Nothing is
 * cached, so each get() resolves the presenter and calls createPlayer again.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import javax.inject.Provider;

/**
 * A provider that returns a @NonNull object
 */
public final class VinePlayIntentParams_CreatePlayerFactory implements TypedProvider<CardListView> {

    public final VinePlayIntentParams provider;

    public final Provider<BaseListPresenter<Card, BaseCardData, CardListLoader10>> cardSource;

    public VinePlayIntentParams_CreatePlayerFactory(VinePlayIntentParams provider, Provider<BaseListPresenter<Card, BaseCardData, CardListLoader10>> cardSource){
        this.provider = provider;
        this.cardSource = cardSource;
    }

    public static VinePlayIntentParams_CreatePlayerFactory create(VinePlayIntentParams provider,Provider<BaseListPresenter<Card, BaseCardData, CardListLoader10>> cardSource){
        return new VinePlayIntentParams_CreatePlayerFactory(provider,cardSource);
    }

    public static CardListView provideInstance(VinePlayIntentParams provider,Provider<BaseListPresenter<Card, BaseCardData, CardListLoader10>> cardSource){
        return provide(provider,cardSource.get());
    }

    /**
     * Can be called directly with a presenter that is already resolved, which skips the provider.
     */
    public static CardListView provide(VinePlayIntentParams params,BaseListPresenter<Card, BaseCardData, CardListLoader10> cardSource){

        CardListView cardListView = params.createPlayer(cardSource);

        Preconditions4.requireNonNull(cardListView,"Cannot return null from a non-@Nullable @Provides method");

        return cardListView;

    }

    @Override
    public CardListView get() {
        return provideInstance(provider,cardSource);
    }
}
