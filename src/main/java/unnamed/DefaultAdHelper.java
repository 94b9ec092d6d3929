/*
 * Adds nothing to LoadingFooterPresenter; it only gives that behavior another type name.
 */
package unnamed;

public class DefaultAdHelper extends LoadingFooterPresenter {
}
