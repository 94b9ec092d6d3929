package unnamed;

/**
 * The action helper of a list card view holder: it gets the list's data holder (list view,
 * context and refresh data of the page) before the card is bound, and acts on the card's
 * clicks with it.
 */
public interface CardBinder<Item> {
    void bind(AdvertisementCardDelegate delegate);

    /** The view holder hands its data holder over with this name. */
    default void setDataHolder(AdvertisementCardDelegate delegate) {
        bind(delegate);
    }

    default void setDelegate(AdvertisementCardDelegate delegate) {
        bind(delegate);
    }

    default void attachHost(AdvertisementCardDelegate delegate) {
        bind(delegate);
    }
}
