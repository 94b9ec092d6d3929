package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DefaultItemsFactory {
    /**
     * Returns a new mutable list on each call, holding one AdvertisementCardFactory.
     */
    public static List<Object> createDefaultItems() {
        List<Object> items = new ArrayList<>();
        items.add(new AdvertisementCardFactory());

        return items;
    }
}
