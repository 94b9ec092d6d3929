/*
 * View contract that receives a Lifecycle2 presenter and reports whether it is still alive.
 */
package unnamed;

public interface PresenterView2<T extends Lifecycle2> {
    void setPresenter(T presenter);

    boolean isAlive();
}
