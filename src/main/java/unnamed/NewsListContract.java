/*
 * Adds nothing to NewsListPresenter; it only gives that type a second name.
 */
package unnamed;

public interface NewsListContract extends NewsListPresenter {

}
