package unnamed;

/**
 * Graph of one Ximalaya category list screen (built by DaggerXimaCategoryListComponent):
 * injects the fragment's presenter, list view and adapter.
 */
public interface XimaCategoryListComponent {
    void inject(XimaCategoryListFragment fragment);

    XimaCategoryListFragment injectMembers(XimaCategoryListFragment fragment);
}
