package unnamed;

/**
 * Subcomponent of a talk (discussion topic) feed (TalkFeedFragment), built from its
 * TalkFeedContext by ComponentHolder.getComponent54: inject sets the fragment's presenter, list
 * and adapter.
 */
public interface TalkFeedComponent {
    void inject(TalkFeedFragment target);
}
