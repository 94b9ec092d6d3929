package unnamed;

/**
 * Subcomponent of the friends-activities tab of a profile (ProfileFeedFragment), built from its
 * ArgSource by ComponentHolder.getComponent20: inject sets the tab's presenter, list and adapter.
 */
public interface MyFriendActivitiesSubcomponent {
    void inject(ProfileFeedFragment target);
}
