package unnamed;

/**
 * Has a single method, so it can be implemented with a lambda.
 */
public interface ResultListener2 {

    void onResult(LoadResult params);

}
