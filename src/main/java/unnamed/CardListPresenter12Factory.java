package unnamed;

import io.reactivex.Scheduler;

public final class CardListPresenter12Factory implements tt6<CardListPresenter12> {
    public final nv6<CardListModel> dataProvider;
    public final nv6<Scheduler> schedulerProvider;
    public final nv6<Scheduler> observeSchedulerProvider;

    public CardListPresenter12Factory(nv6<CardListModel> dataProvider, nv6<Scheduler> schedulerProvider, nv6<Scheduler> observeSchedulerProvider) {
        this.dataProvider = dataProvider;
        this.schedulerProvider = schedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    @Override
    public CardListPresenter12 get() {
        return newInstance(dataProvider, schedulerProvider, observeSchedulerProvider);
    }

    public static CardListPresenter12 newInstance(nv6<CardListModel> dataProvider, nv6<Scheduler> schedulerProvider, nv6<Scheduler> observeSchedulerProvider) {
        return new CardListPresenter12(dataProvider.get(), schedulerProvider.get(), observeSchedulerProvider.get());
    }

    public static CardListPresenter12Factory create(nv6<CardListModel> dataProvider, nv6<Scheduler> schedulerProvider, nv6<Scheduler> observeSchedulerProvider) {
        return new CardListPresenter12Factory(dataProvider, schedulerProvider, observeSchedulerProvider);
    }


}
