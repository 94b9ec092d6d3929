/*
 * Holds a page request's limit, page token and enabled flag as final fields, filled only through
 * Builder: setters chain on the builder, and build() hands the builder to the constructor, which
 * copies its values through the static peek accessors.
 */
package unnamed;

public class CommentPage {
    private final int limit;
    private final String pageToken;
    private final boolean enabled;

    public int getLimit() {
        return limit;
    }

    public String getPageToken() {
        return pageToken;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Values are copied at construction, so later setter calls on the same builder do not change
     * pages already built.
     */
    public CommentPage(Builder builder) {
        limit = Builder.peekLimit(builder);
        pageToken = Builder.peekPageToken(builder);
        enabled = Builder.peekEnabled(builder);
    }

    public static final class Builder {
        /**
         * Unset fields keep Java defaults: limit 0, token null, enabled false.
         */
        private int limit;
        private String pageToken;
        private boolean enabled;

        public Builder() {
        }

        static int peekLimit(Builder builder) {
            return builder.limit;
        }

        static String peekPageToken(Builder builder) {
            return builder.pageToken;
        }

        static boolean peekEnabled(Builder builder) {
            return builder.enabled;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setPageToken(String pageToken) {
            this.pageToken = pageToken;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public CommentPage build() {
            return new CommentPage(this);
        }
    }
}
