/*
 * A callback that passes a KeywordSearchFragment to onResult.
 */
package unnamed;

public interface OnResultListener2 {
    void onResult(KeywordSearchFragment keywordSearchFragment);
}
