package unnamed;

/**
 * A refresh view with a configurable show and hide delay.
 */
public interface DelayedRefreshView extends ViewSupplier {
    void setDelayShowDuration(int durationInMs);

    void setDelayHideDuration(int durationInMs);

    int getDelayShowDurationAfterRefreshComplete();
}
