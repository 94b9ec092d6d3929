package unnamed;

/**
 * Receives a Subscription through onSubscribe, then values, an error, or completion.
 */
public interface Observer2<T> extends org.reactivestreams.Subscriber<T> {
    void onSubscribe(org.reactivestreams.Subscription d);
    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}
