/*
 * Holds three option values, an enabled flag, a timeout in milliseconds and a retry count, which
 * are set through a fluent Builder and copied into a BuilderOptions when build() runs. Each setter
 * returns the same Builder so calls chain, and fields never set keep the Java defaults of false
 * and 0.
 */
package unnamed;

public class BuilderOptions {
    public boolean enabled;
    public int timeoutMs;
    public int maxRetries;
    /**
     * The builder's values are copied once, so later setter calls on the same Builder do not
     * change this object.
     */
    public BuilderOptions(Builder builder) {
        enabled = builder.getEnabled();
        maxRetries = builder.getMaxRetries();
        timeoutMs = builder.getTimeoutMs();
    }
    public static Builder builder() {
        return new Builder();
    }
    public static class Builder {
        public boolean enabled;
        public int timeoutMs;
        public int maxRetries;
        public BuilderOptions build() {
            return new BuilderOptions(this);
        }

        public boolean getEnabled() {
            return enabled;
        }

        public int getTimeoutMs() {
            return timeoutMs;
        }

        public int getMaxRetries() {
            return maxRetries;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setTimeoutMs(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public Builder setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }
    }
}
