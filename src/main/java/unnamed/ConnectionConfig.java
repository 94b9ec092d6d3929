/*
 * Holds two immutable parser limits, a maximum line length and a maximum header count, created
 * through a Builder that starts both at -1.
 */
package unnamed;

public class ConnectionConfig implements Cloneable {

    /**
     * Built from a fresh Builder, so both limits are -1; one instance is shared by all callers,
     * which is possible because its fields are final.
     */
    public static final ConnectionConfig DEFAULT = new Builder().build();

    public final int maxLineLength;
    public final int maxHeaderCount;

    public ConnectionConfig(int maxLineLength, int maxHeaderCount) {
        super();
        this.maxLineLength = maxLineLength;
        this.maxHeaderCount = maxHeaderCount;
    }

    /**
     * Returns the maximum line length limit.
     *
     * Default: -1
     */
    public int getMaxLineLength() {
        return maxLineLength;
    }

    /**
     * Returns the maximum header count.
     *
     * Default: -1
     */
    public int getMaxHeaderCount() {
        return maxHeaderCount;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        // Produces, for DEFAULT, [maxLineLength=-1, maxHeaderCount=-1].
        builder.append("[")
               .append("maxLineLength=").append(maxLineLength).append(", ")
               .append("maxHeaderCount=").append(maxHeaderCount)
               .append("]");
        return builder.toString();
    }

    @Override
    public ConnectionConfig clone() throws CloneNotSupportedException {
        return (ConnectionConfig) super.clone();
    }

    public static Builder builder() {
      return new Builder();
    }

    public static class Builder {
        public int maxLineLength;
        public int maxHeaderCount;

        public Builder() {
            super();
            this.maxLineLength = -1;
            this.maxHeaderCount = -1;
        }

        
        public Builder setMaxHeaderCount(final int maxHeaderCount) {
            this.maxHeaderCount = maxHeaderCount;
            return this;
        }
        
        public Builder setMaxLineLength(final int maxLineLength) {
            this.maxLineLength = maxLineLength;
            return this;
        }

        /**
         * Copies the builder's current values, so later setter calls on the same builder leave
         * configs already built unchanged.
         */
        public ConnectionConfig build() {
            return new ConnectionConfig(maxLineLength, maxHeaderCount);
        }

    }

}
