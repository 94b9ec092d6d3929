package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory11 implements Factory<ReadingHistoryAdapter> {
    public final Provider<CardClickHandler> provider;

    public PresenterFactory11(Provider<CardClickHandler> provider){
        this.provider = provider;
    }

    @Override
    public ReadingHistoryAdapter get(){
        return createInstance(provider);
    }
    public static PresenterFactory11 create(Provider<CardClickHandler> provider){
        return new PresenterFactory11(provider);
    }
    public static ReadingHistoryAdapter createInstance(Provider<CardClickHandler> provider){
        return new ReadingHistoryAdapter(provider.get());
    }


}
