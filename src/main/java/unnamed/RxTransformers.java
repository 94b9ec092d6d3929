package unnamed;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.wellatro.network.exception.ApiException;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The transformers that the API calls compose: thread switching (request on io, result on the main
 * thread), binding a request to a screen (it stops when the screen's lifecycle owner is destroyed),
 * checking the JSON envelope ({"code":0,"status":"success","reason":""}; a nonzero code becomes an
 * ApiException) and retrying network failures. The many names are the ones the callers use; the
 * ones that take a host (activity, fragment, context, view or null) bind to that host's lifecycle
 * where it has one.
 */
public final class RxTransformers {

    private RxTransformers() {
    }

    // ---- thread switching -------------------------------------------------------------------

    /** Subscribes on io and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> applyIoMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> schedulerTransformer() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> defaultTransformer() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> applyDefault() {
        return applySchedulers();
    }

    /** Subscribes on io only. */
    public static <T> ObservableTransformer<T, T> subscribeIo() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> applyIoSchedulers() {
        return subscribeIo();
    }

    /** Delivers on the main thread only. */
    public static <T> ObservableTransformer<T, T> observeMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> applyMainSchedulers() {
        return observeMain();
    }

    // ---- thread switching bound to a host's lifecycle ----------------------------------------

    /**
     * Subscribes on io, delivers on the main thread and stops when the host (an activity, a
     * fragment, a context or view of an activity) is destroyed; a null host or one without a
     * lifecycle only switches threads.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final Object host) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return bindTo(host, upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
            }
        };
    }

    public static <T> ObservableTransformer<T, T> applyDefault(Object host) {
        return applySchedulers(host);
    }

    public static <T> ObservableTransformer<T, T> applyResult(Object host) {
        return applySchedulers(host);
    }

    public static <T> ObservableTransformer<T, T> applyTransformer(Object host) {
        return applySchedulers(host);
    }

    public static <T> ObservableTransformer<T, T> transformer(Object host) {
        return applySchedulers(host);
    }

    public static <T> ObservableTransformer<T, T> singleToMain(Object host) {
        return applySchedulers(host);
    }

    public static <T> ObservableTransformer<T, T> applyViewSchedulers(Object view) {
        return applySchedulers(view);
    }

    public static <T> ObservableTransformer<T, T> bind(Object host) {
        return applySchedulers(host);
    }

    public static <T> ObservableTransformer<T, T> bindLifecycle(Object host) {
        return applySchedulers(host);
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(Object host) {
        return applySchedulers(host);
    }

    public static <T> ObservableTransformer<T, T> bindActivity(Object activity) {
        return applySchedulers(activity);
    }

    public static <T> ObservableTransformer<T, T> bindToActivity(Object activity) {
        return applySchedulers(activity);
    }

    public static <T> ObservableTransformer<T, T> bindToContext(Object context) {
        return applySchedulers(context);
    }

    public static <T> ObservableTransformer<T, T> bindToView(Object view) {
        return applySchedulers(view);
    }

    public static <T> ObservableTransformer<T, T> bindView(Object view) {
        return applySchedulers(view);
    }

    public static <T> ObservableTransformer<T, T> lifecycle(Object host) {
        return applySchedulers(host);
    }

    public static <T> ObservableTransformer<T, T> lifecycleTransformer(Object host) {
        return applySchedulers(host);
    }

    // ---- JSON envelope check -----------------------------------------------------------------

    /**
     * Passes a JSON answer whose "code" is 0 (or absent) and turns any other into an ApiException
     * with the answer's code, status and reason; a parsed ApiResponse model likewise by isOk().
     * Other items pass unchanged.
     */
    public static <T> ObservableTransformer<T, T> checkResult() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.map(new Function<T, T>() {
                    @Override
                    public T apply(T item) {
                        checkEnvelope(item);
                        return item;
                    }
                });
            }
        };
    }

    public static <T> ObservableTransformer<T, T> handleResponse() {
        return checkResult();
    }

    public static <T> ObservableTransformer<T, T> checkStatus() {
        return checkResult();
    }

    public static <T> ObservableTransformer<T, T> checkResponse() {
        return checkResult();
    }

    public static <T> ObservableTransformer<T, T> unwrapResponse() {
        return checkResult();
    }

    public static <T> ObservableTransformer<T, T> toJsonObject() {
        return checkResult();
    }

    public static <T> ObservableTransformer<T, T> apiTransformer() {
        return checkResult();
    }

    /** Checks the JSON envelope, then switches threads (io, then the main thread). */
    public static <T> ObservableTransformer<T, T> applyJsonSchedulers() {
        return checkedWith(null);
    }

    public static <T> ObservableTransformer<T, T> applyJsonTransform() {
        return checkedWith(null);
    }

    public static <T> ObservableTransformer<T, T> jsonTransformer() {
        return checkedWith(null);
    }

    public static <T> ObservableTransformer<T, T> responseTransformer() {
        return checkedWith(null);
    }

    public static <T> ObservableTransformer<T, T> checkResponseWith(Object host) {
        return checkedWith(host);
    }

    public static <T> ObservableTransformer<T, T> jsonResponse(Object host) {
        return checkedWith(host);
    }

    public static <T> ObservableTransformer<T, T> resultTransformer(Object host) {
        return checkedWith(host);
    }

    /** Checks the JSON envelope, switches threads and binds to the host's lifecycle. */
    public static <T> ObservableTransformer<T, T> checkedWith(final Object host) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.compose(RxTransformers.<T>checkResult())
                        .compose(RxTransformers.<T>applySchedulers(host));
            }
        };
    }

    public static void checkEnvelope(Object item) {
        if (item instanceof ApiResponse) {
            ApiResponse response = (ApiResponse) item;
            if (!response.isOk()) {
                throw new ApiException(response.getCode(), response.getStatus(), response.getReason(), "", "");
            }
            return;
        }
        if (!(item instanceof JSONObject)) {
            return;
        }
        JSONObject json = (JSONObject) item;
        int code = json.optInt("code", 0);
        if (code != 0) {
            throw new ApiException(code, json.optString("status"), json.optString("reason"), "", json.toString());
        }
    }

    // ---- retry -------------------------------------------------------------------------------

    /**
     * Retries a request that failed on the network (IOException) up to maxRetries times, waiting
     * delaySeconds before each attempt; other failures pass at once.
     */
    public static <T> ObservableTransformer<T, T> retry(final int maxRetries, final int delaySeconds) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> errors) {
                        return errors.zipWith(Observable.range(1, maxRetries + 1),
                                new BiFunction<Throwable, Integer, Object[]>() {
                                    @Override
                                    public Object[] apply(Throwable error, Integer attempt) {
                                        return new Object[]{error, attempt};
                                    }
                                }).flatMap(new Function<Object[], ObservableSource<Long>>() {
                                    @Override
                                    public ObservableSource<Long> apply(Object[] pair) {
                                        Throwable error = (Throwable) pair[0];
                                        int attempt = (Integer) pair[1];
                                        if (!(error instanceof IOException) || attempt > maxRetries) {
                                            return Observable.error(error);
                                        }
                                        return Observable.timer(delaySeconds, TimeUnit.SECONDS);
                                    }
                                });
                    }
                });
            }
        };
    }

    // ---- lifecycle ---------------------------------------------------------------------------

    /** The stream, ending when the host's lifecycle owner is destroyed (if it has one). */
    public static <T> Observable<T> bindTo(Object host, Observable<T> stream) {
        LifecycleOwner owner = findLifecycleOwner(host);
        if (owner == null) {
            return stream;
        }
        return stream.takeUntil(destroyed(owner));
    }

    public static LifecycleOwner findLifecycleOwner(Object host) {
        if (host instanceof LifecycleOwner) {
            return (LifecycleOwner) host;
        }
        Object context = host instanceof View ? ((View) host).getContext() : host;
        while (context instanceof ContextWrapper) {
            if (context instanceof LifecycleOwner) {
                return (LifecycleOwner) context;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        return null;
    }

    /** Emits once when the owner reaches ON_DESTROY (at once if it is destroyed already). */
    public static Observable<Object> destroyed(final LifecycleOwner owner) {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) {
                final Lifecycle lifecycle = owner.getLifecycle();
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    emitter.onNext(owner);
                    return;
                }
                final GenericLifecycleObserver observer = new GenericLifecycleObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            emitter.onNext(source);
                        }
                    }
                };
                lifecycle.addObserver(observer);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        lifecycle.removeObserver(observer);
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread());
    }
}
