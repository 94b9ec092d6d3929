/*
 * Immutable card data carrying an error code and message, made through the nested Builder, whose
 * setters chain and whose build copies both values.
 */
package unnamed;

public class ErrorResult extends BaseCardData {
    public final int errorCode;
    public final String errorMessage;

    private ErrorResult(Builder builder) {
        errorCode = builder.code;
        errorMessage = builder.message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public static final class Builder {
        /**
         * An unset code stays 0 and an unset message stays null in the built result.
         */
        private int code;
        private String message;

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ErrorResult build() {
            return new ErrorResult(this);
        }
    }
}
