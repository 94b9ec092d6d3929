/*
 * A view that is given its presenter and reports through isAlive whether it is alive.
 */
package unnamed;

public interface PresenterView<T> {
  void setPresenter(T presenter);

  boolean isAlive();
}
