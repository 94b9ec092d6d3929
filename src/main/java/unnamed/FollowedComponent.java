package unnamed;

/**
 * The dagger component of the followed-items list (FollowedListComponent): injects the presenter,
 * adapter and list view of a FollowedItemListFragment.
 */
public interface FollowedComponent {
    void injectMembers(FollowedItemListFragment fragment);
}
