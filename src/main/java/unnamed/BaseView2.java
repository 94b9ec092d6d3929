package unnamed;

/**
 * Common super-type of the screen contracts (TabView, DownloadView). T is the presenter type of
 * the contract; the contracts themselves declare the calls they take.
 */
public interface BaseView2<T> {
}
