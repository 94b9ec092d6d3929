package unnamed;

/**
 * Subcomponent of the push history screen: inject hands it the PushHistoryFragment to fill.
 */
public interface ResultCallback26 {
    void inject(PushHistoryFragment fragment);
}
