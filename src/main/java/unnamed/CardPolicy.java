package unnamed;

import io.reactivex.Scheduler;

/**
 * The use case with which a list page holds on to its card source while it shows the cards
 * (IncreaseRefCountUseCase), under the name the vine and theme channel pages use.
 */
public class CardPolicy extends IncreaseRefCountUseCase {

    public CardPolicy(DataSource3 source, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(source, subscribeScheduler, observeScheduler);
    }
}
