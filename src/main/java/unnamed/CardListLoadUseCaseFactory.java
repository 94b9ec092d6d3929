/*
 * Builds a CardListLoadUseCase for dependency injection. The constructor keeps four providers, and
 * each get() passes them to the static provideInstance. provideInstance resolves every provider
 * again, so each call returns a new use case. The use case is built from the loader and the I/O
 * and main schedulers. Only after construction is the set of list transformers handed to
 * ListTransformersInjector, so the transformers go onto an already built instance rather than
 * through its constructor. create is a static alternative to calling the constructor.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class CardListLoadUseCaseFactory implements TypedProvider<CardListLoadUseCase> {

	public final Provider<CardListLoader5> dataSourceProvider;

	public final Provider<Scheduler> ioScheduler;

	public final Provider<Scheduler> mainScheduler;

	public final Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider;

	public CardListLoadUseCaseFactory(Provider<CardListLoader5> dataSourceProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler, Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider) {
		this.dataSourceProvider = dataSourceProvider;
		this.ioScheduler = ioScheduler;
		this.mainScheduler = mainScheduler;
		this.transformersProvider = transformersProvider;
	}

	@Override
	public CardListLoadUseCase get() {
		return provideInstance(dataSourceProvider, ioScheduler, mainScheduler, transformersProvider);
	}

	public static CardListLoadUseCaseFactory create(Provider<CardListLoader5> dataSourceProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler, Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider) {
		return new CardListLoadUseCaseFactory(dataSourceProvider, ioScheduler, mainScheduler, transformersProvider);
	}

	public static CardListLoadUseCase provideInstance(Provider<CardListLoader5> dataSourceProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler, Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider) {
		CardListLoadUseCase instance = new CardListLoadUseCase(dataSourceProvider.get(), ioScheduler.get(), mainScheduler.get());
		ListTransformersInjector.injectTransformers(instance, transformersProvider.get());
		return instance;
	}

}
