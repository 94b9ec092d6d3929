/*
 * Helpers that turn lifecycle events into RxJava streams. disposeWhenReached fixes one end-stage
 * event, which is the first from the stage observable or DESTROY when that is empty. It then
 * watches host events and errors with DisposeDueToReachEndLifecycleEventException once the host
 * emits that event. trueFilter and destroyMapper are the shared functions used by these chains,
 * and defaultEndStageMapper pairs each lifecycle event with its closing event.
 */
package unnamed;

import com.wellatro.rxlifecycle.DisposeDueToReachEndLifecycleEventException;
import com.wellatro.rxlifecycle.LifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class RxLifecycleUtils {
	/*
	 * A trivial observable to just cast life-cycle type events.
	 */
	public static Observable<LifecycleEvent> eventToObservable(LifecycleEvent event) {
		if (event != null) {
			// A null event becomes an empty stream that completes without emitting.
			return Observable.just(event);
		} else {
			return Observable.empty();
		}
	}

	/*
	 * Takes the first life-cycle event and maps it to DESTROY.
	 */
	public static Observable<LifecycleEvent> takeFirstMapped(
			Observable<LifecycleEvent> lifecycleObservable
	) {
		// Whatever the first event is, it comes out as DESTROY, and later events are dropped.
		return lifecycleObservable
				.take(1L)
				.map(destroyMapper);
	}

	/*
	 * Errors with DisposeDueToReachEndLifecycleEventException once the host emits the end-stage event,
	 * which is the first event of the given observable or, if that one is empty, DESTROY.
	 */
	public static Observable<Boolean> disposeWhenReached(
			Observable<LifecycleEvent> hostlifecycleObservable,
			Observable<LifecycleEvent> thisStageEventObservable
	) {
		// concat subscribes to the host fallback only if the stage observable completes empty, and
		// take(1) keeps just one end stage.
		Observable<LifecycleEvent> firstThisStageEventHasDestroy = Observable
				.concat(thisStageEventObservable, takeFirstMapped(hostlifecycleObservable))
				.take(1L);

		BiFunction<LifecycleEvent, LifecycleEvent, Boolean> mapper = new BiFunction<LifecycleEvent, LifecycleEvent, Boolean>() {
			@Override
			public Boolean apply(LifecycleEvent thisStageEvent, LifecycleEvent stageEvent) {
				// Identity comparison, which holds for enum constants.
				return thisStageEvent == stageEvent;
			}
		};
		// Example: with end stage PAUSE, host events RESUME then PAUSE give false then true, and
		// the true becomes the error.
		return Observable
				.combineLatest(firstThisStageEventHasDestroy, hostlifecycleObservable, mapper)
				.filter(trueFilter)
				.flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
					@Override
					public ObservableSource<Boolean> apply(Boolean aBoolean) {
						// Every value reaching here is true, so it always ends the stream with an
						// error.
						return Observable.error(new DisposeDueToReachEndLifecycleEventException());
					}
				});
	}

	/**
	 * Passes only true values.
	 */
	public static final Predicate<Boolean> trueFilter = new Predicate<Boolean>() {
		@Override
		public boolean test(Boolean aBoolean) {
			return aBoolean;
		}
	};
	/**
	 * Ignores its input and always yields DESTROY.
	 */
	public static final Function<LifecycleEvent, LifecycleEvent> destroyMapper = new Function<LifecycleEvent, LifecycleEvent>() {
		@Override
		public LifecycleEvent apply(LifecycleEvent o) {
			return LifecycleEvent.DESTROY;
		}
	};
	private static final Function<LifecycleEvent, LifecycleEvent> defaultEndStageMapper = new Function<LifecycleEvent, LifecycleEvent>() {
		@Override
		public LifecycleEvent apply(LifecycleEvent lifecycleEvent) {
			// CREATE maps to DESTROY, START to STOP and RESUME to PAUSE; PAUSE, DESTROY and any
			// other event such as STOP end at DESTROY.
			switch (lifecycleEvent) {
				case CREATE:
					return LifecycleEvent.DESTROY;
				case START:
					return LifecycleEvent.STOP;
				case RESUME:
					return LifecycleEvent.PAUSE;
				case PAUSE:
				case DESTROY:
					return LifecycleEvent.DESTROY;
			}
			return LifecycleEvent.DESTROY;
		}
	};
}
