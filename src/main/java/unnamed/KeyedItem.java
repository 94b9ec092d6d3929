/*
 * Card data holding one string key, built through KeyedItemBuilder. build copies the builder's key
 * into the item, so the key is null if setKey was never called.
 */
package unnamed;

public class KeyedItem extends BaseCardData {

    public final String key;

    public KeyedItem(KeyedItemBuilder builder) {
        this.key = builder.key;
    }

    public String getKey() {
        return this.key;
    }

    public static final class KeyedItemBuilder {

        public String key;

        public KeyedItemBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public KeyedItem build() {
            return new KeyedItem(this);
        }
    }
}
