/*
 * Single-method callback that is handed one CardListPage result.
 */
package unnamed;

public interface ResultListener15 {
    void onResult(CardListPage page);
}
