/*
 * Dagger factory that builds a new ReadingHistoryAdapter on every get call. Each time, it resolves
 * a CardClickHandler from the provider and passes it to the constructor.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReadingHistoryAdapter_Factory implements Factory<ReadingHistoryAdapter> {
    public final Provider<CardClickHandler> provider;

    public ReadingHistoryAdapter_Factory(Provider<CardClickHandler> provider){
        this.provider = provider;
    }

    @Override
    public ReadingHistoryAdapter get(){
        return createInstance(provider);
    }
    public static ReadingHistoryAdapter_Factory create(Provider<CardClickHandler> provider){
        return new ReadingHistoryAdapter_Factory(provider);
    }
    public static ReadingHistoryAdapter createInstance(Provider<CardClickHandler> provider){
        // The handler is fetched at creation time and is not kept by the factory.
        return new ReadingHistoryAdapter(provider.get());
    }


}
