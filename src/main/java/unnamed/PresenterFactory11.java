package unnamed;

public final class PresenterFactory11 implements tt6<ReadingHistoryAdapter> {
    public final nv6<CardClickHandler> provider;

    public PresenterFactory11(nv6<CardClickHandler> provider){
        this.provider = provider;
    }

    @Override
    public ReadingHistoryAdapter get(){
        return createInstance(provider);
    }
    public static PresenterFactory11 create(nv6<CardClickHandler> provider){
        return new PresenterFactory11(provider);
    }
    public static ReadingHistoryAdapter createInstance(nv6<CardClickHandler> provider){
        return new ReadingHistoryAdapter(provider.get());
    }


}
