/*
 * Carries three string values copied from a Builder. The Builder's setters chain, and build()
 * copies their current values, so later changes to the builder do not affect an object already
 * built.
 */
package unnamed;

public class ConfigurableRequest extends BaseCardData {

    public String first;
    public String second;
    public String third;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder fields that were never set arrive here as null.
     */
    public ConfigurableRequest(Builder builder) {
        first = builder.first;
        second = builder.second;
        third = builder.third;
    }

    public static final class Builder {
        public String first;
        public String second;
        public String third;

        public Builder setFirst(String first) {
            this.first = first;
            return this;
        }

        public Builder setSecond(String second) {
            this.second = second;
            return this;
        }

        public Builder setThird(String third) {
            this.third = third;
            return this;
        }

        public ConfigurableRequest build() {
            return new ConfigurableRequest(this);
        }

    }
}
