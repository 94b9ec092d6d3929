/*
 * Injection module that holds an Android Context and builds five repository-backed objects. Each
 * provider passes the same repository and the two schedulers straight to a new instance, so every
 * call returns a new object and nothing is shared between them.
 */
package unnamed;

import android.content.Context;

import io.reactivex.Scheduler;

public class PresenterModule {

	public Context context;

	public PresenterModule(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Arguments are forwarded in order, so the subscribe and observe schedulers must keep their
	 * positions.
	 */
	public ComicFavoriteListController provideComicFavoriteListController(ComicFavoriteRepository repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
		return new ComicFavoriteListController(repository, subscribeScheduler, observeScheduler);
	}

	public Service2 provideService2(ComicFavoriteRepository repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
		return new Service2(repository, subscribeScheduler, observeScheduler);
	}

	public DislikeNewsUseCase provideDislikeNewsUseCase(ComicFavoriteRepository repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
		return new DislikeNewsUseCase(repository, subscribeScheduler, observeScheduler);
	}

	public ObservableUseCase4 provideObservableUseCase4(ComicFavoriteRepository repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
		return new ObservableUseCase4(repository, subscribeScheduler, observeScheduler);
	}

	public ComicFavoriteViewModel provideComicFavoriteViewModel(ComicFavoriteRepository repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
		return new ComicFavoriteViewModel(repository, subscribeScheduler, observeScheduler);
	}
}
