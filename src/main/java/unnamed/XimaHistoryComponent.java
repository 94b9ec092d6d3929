package unnamed;

/**
 * Component of the Xima play-history page (HistoryComponent): inject sets the fragment's
 * presenter, list view and adapter.
 */
public interface XimaHistoryComponent {
    void inject(XimaHistoryFragment fragment);
}
