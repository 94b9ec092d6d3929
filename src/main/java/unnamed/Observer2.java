package unnamed;

/**
 * Receives a wz6 through onSubscribe, then values, an error, or completion.
 */
public interface Observer2<T> {
    void onSubscribe(wz6 d);
    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}
