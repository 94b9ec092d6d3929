package unnamed;

import dagger.internal.Factory;
import android.content.Context;
import javax.inject.Provider;

/**
 * Dagger factory of the click handler of the reading-history list items, built on the page's context.
 */
public final class ReadingHistoryItems implements Factory<CardClickHandler> {
    public final Provider<Context> contextProvider;

    public ReadingHistoryItems(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ReadingHistoryItems create(Provider<Context> contextProvider) {
        return new ReadingHistoryItems(contextProvider);
    }

    /** Builds a new CardClickHandler on every get(), reading each provider in constructor order. */
    @Override
    public CardClickHandler get() {
        return new CardClickHandler(contextProvider.get());
    }
}
