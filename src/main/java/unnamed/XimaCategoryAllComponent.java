package unnamed;

/**
 * Component of the Xima "all categories" page (XimaCategoryAllComponentImpl): onUpdate sets the
 * fragment's presenter, list view and adapter.
 */
public interface XimaCategoryAllComponent {
    void onUpdate(XimaCategoryAllFragment fragment);
}
