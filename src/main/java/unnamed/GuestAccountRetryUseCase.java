/*
 * Runs a guest-account login as an RxJava observable and resubscribes on failure a bounded number
 * of times. buildUserCaseObservable first seeds the shared counters from the request through
 * initCounters. Each subscription then runs createSource, which starts a fresh GuestLoginHelper
 * and turns its success or failure callback into an emitted LoginError or a CreateGuestException
 * error. The retryWhen handler decrements retryCounter on each error and resubscribes while the
 * value before decrementing was positive. Every result carries a count that calcRemainingCount
 * derives from both counters.
 */
package unnamed;

import com.wellatro.news.ui.guide.newuser.guestAccout.domain.exception.CreateGuestException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicInteger;

public class GuestAccountRetryUseCase extends UseCase<ChannelQuery, LoginError> {
    /**
     * Counts down the retries left; the initial 2 is replaced by initCounters before any
     * observable built here subscribes.
     */
    public final AtomicInteger retryCounter = new AtomicInteger(2);

    public ChannelQuery params;
    /**
     * The value the counter started from, kept fixed so calcRemainingCount can tell how far the
     * counter has dropped.
     */
    public int maxRetryCount;

    public GuestAccountRetryUseCase(Scheduler ioScheduler, Scheduler mainThreadScheduler) {
        super(ioScheduler, mainThreadScheduler);
    }

    /**
     * Both counters take the request's getLastDocId value; they are instance fields, so calling
     * this again resets them for every observable built on this instance.
     */
    public void initCounters(ChannelQuery request) {
        this.params = request;
        retryCounter.set(params.getLastDocId());
        maxRetryCount = params.getLastDocId();
        LogUtils3.debug("NewUserLOg", "maxCount=" + maxRetryCount);
    }

    @Override
    public Observable<LoginError> buildUserCaseObservable(final ChannelQuery request) {
        initCounters(request);
        // The counter is emitted once and flatMap turns it into a new login source, so each
        // resubscription by retryWhen starts a new login attempt.
        return Observable.just(retryCounter)
                .flatMap(new Function<AtomicInteger, ObservableSource<LoginError>>() {
                    @Override
                    public ObservableSource<LoginError> apply(AtomicInteger atomicInteger) throws Exception {
                        LogUtils3.debug("NewUserLOg", "atomicInteger=" + atomicInteger.get());

                        return createSourceFor(GuestAccountRetryUseCase.this, request);
                    }
                })
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<AtomicInteger>>() {
                    @Override
                    public ObservableSource<AtomicInteger> apply(Observable<Throwable> throwableObservable) throws Exception {
                        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<AtomicInteger>>() {
                            @Override
                            public ObservableSource<AtomicInteger> apply(Throwable throwable) throws Exception {
                                LogUtils3.debug("NewUserLOg", "maxRetryCount.get()" + getRetryCounter(GuestAccountRetryUseCase.this).get());
                                // getAndDecrement tests the value before lowering it: starting at
                                // 2, the first error sees 2 and retries, the second sees 1 and
                                // retries, the third sees 0 and is passed on, giving three
                                // attempts; a start of 0 or less never retries.
                                if (getRetryCounter(GuestAccountRetryUseCase.this).getAndDecrement() > 0) {
                                    return Observable.just(getRetryCounter(GuestAccountRetryUseCase.this));
                                }
                                // Emitting an error from the handler makes retryWhen stop and
                                // deliver that error instead of resubscribing.
                                return Observable.error(throwable);
                            }
                        });
                    }
                });
    }

    public final ObservableSource<LoginError> createSource(final ChannelQuery request) {
        // A null request gives a source that completes with no item, so no login is attempted and
        // no retry can occur.
        if (request == null) {
            return Observable.<LoginError>empty();
        }

        return Observable.create(new ObservableOnSubscribe<LoginError>() {
            @Override
            public void subscribe(final ObservableEmitter<LoginError> emitter) throws Exception {
                GuestLoginHelper c = new GuestLoginHelper(null);

                EmptyLoginListener listener = new EmptyLoginListener() {
                    @Override
                    public void onLoginSuccess(AccountCookie ac) {
                        // Callbacks that arrive after disposal are dropped, so a cancelled
                        // subscriber receives nothing.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        LoginError.GuestResultBuilder builder = new LoginError.GuestResultBuilder();
                        // Success carries code 0 and an empty message; only onNext is called, so
                        // this source does not complete after the result.
                        builder.setErrorCode(0);
                        builder.setMessage("");
                        builder.setRemainingCount(getRemainingCount(GuestAccountRetryUseCase.this));
                        builder.setAccount(ac);

                        LoginError e = builder.build();
                        emitter.onNext(e);
                    }

                    @Override
                    public void onLoginFail(int errorCode, String errorDesc) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        LoginError.GuestResultBuilder builder = new LoginError.GuestResultBuilder();
                        builder.setErrorCode(errorCode);
                        builder.setMessage(errorDesc);
                        builder.setRemainingCount(getRemainingCount(GuestAccountRetryUseCase.this));

                        LoginError e = builder.build();
                        // The failure result is wrapped in an exception so it reaches the
                        // retryWhen handler; its count is read before that handler decrements the
                        // counter.
                        emitter.onError(new CreateGuestException(e));
                    }
                };

                c.setListener(listener);
                c.setAddress2(request.getGroupFromId());
                c.loginGuest();
            }
        });
    }

    /**
     * Returns max minus counter plus one, replaced by 1 while that is below max: with max 3, a
     * counter of 3 or 2 gives 1, 1 gives 3, and 0 gives 4.
     */
    public final int calcRemainingCount() {
        int count = maxRetryCount - retryCounter.get() + 1;
        if (count < maxRetryCount) {
            return 1;
        }
        return count;
    }

    /**
     * These static forwarders let the anonymous classes above reach instance members through an
     * explicit instance.
     */
    public static int getRemainingCount(GuestAccountRetryUseCase useCase) {
        return useCase.calcRemainingCount();
    }

    public static AtomicInteger getRetryCounter(GuestAccountRetryUseCase useCase) {
        return useCase.retryCounter;
    }

    public static ObservableSource<LoginError> createSourceFor(GuestAccountRetryUseCase useCase,
                                                               ChannelQuery request) {
        return useCase.createSource(request);
    }

}
