/*
 * Holds a level and a message, set once from a Builder whose setters chain. A builder never
 * configured gives level 0 and a null message.
 */
package unnamed;

public class StatusResult {

    public final int level;
    public final String message;

    /**
     * Values are copied at construction, so later builder changes do not affect the result.
     */
    public StatusResult(Builder builder) {
        level = builder.level;
        message = builder.message;
    }

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public static final class Builder {
        public int level;
        public String message;

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public StatusResult build() {
            return new StatusResult(this);
        }

    }
}
