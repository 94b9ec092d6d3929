package unnamed;

/**
 * Subcomponent of the optional-stock channel page (OptionalStockChannelFragment), built from the
 * page's ChannelModule3 by ComponentHolder.getComponent15: inject sets the fragment's presenter,
 * its recycler view and its adapter.
 */
public interface StockChannelSubcomponent1 {
    void inject(OptionalStockChannelFragment target);
}
