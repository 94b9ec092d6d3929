/*
 * Holds a NewsListView through a getter and setter; binding an advertisement card does nothing.
 */
package unnamed;

public class ModelHolder implements CardBinder {

    public NewsListView model;

    public void setModel(NewsListView model) {
        this.model = model;
    }

    public NewsListView getModel() {
        return model;
    }

    @Override
    public void bind(AdvertisementCardDelegate advertisementCard) {
    }
}
