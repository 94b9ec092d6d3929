/*
 * Hands a KeywordSearchFragment to the implementer through onResult.
 */
package unnamed;

/**
 * Callback
 */
public interface ResultListener4 {

    void onResult(KeywordSearchFragment fragment);
}
