package unnamed;

import android.content.Intent;

import io.reactivex.Scheduler;

/**
 * Module of VineActivityInjector's card-source form: the same intent parameters as
 * VinePlayIntentParams, with the card source, list presenter and card list view provided in three
 * steps.
 */
public class VineCardModule extends VinePlayIntentParams {

    public VineCardModule(ItemClickListener source, Intent intent) {
        super(source, intent);
    }

    /** The profile's video list, looked up in the application's channel requests. */
    public VineCardSource provideCardSource(ChannelRequest2 requests) {
        return new VineCardSource(findProfile(requests));
    }

    /** The card list view over a list use case on the card source and the two schedulers. */
    public CardListView provideListPresenter(VineCardSource cardSource, Scheduler ioScheduler, Scheduler mainScheduler) {
        return createPlayer(createController(cardSource.videoListSource, ioScheduler, mainScheduler));
    }

    /** The card list view the activity gets; a null one fails here instead of in the activity. */
    public CardListView provideCardListView(CardListView presenter) {
        return Preconditions4.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    }
}
