package unnamed;

/**
 * What the question-and-answer (wenda) cards and their presenter (WendaCardPresenter) pass each
 * other: the card's follow button hands a SubscribeCallback to subscribeToChannel or
 * subscribeExistingChannel, and hears back whether the channel was (un)booked.
 */
public interface WendaCardContract {

    interface SubscribeCallback {
        void onSuccess();

        void onFailure();
    }
}
