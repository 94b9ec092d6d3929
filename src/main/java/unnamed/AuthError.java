package unnamed;

/**
 * The refusal of an account request of the older pages (RegisterActivity): the server's code and
 * message. Code 32 means the user name is taken.
 */
public class AuthError {

    public final int code;
    public final String message;

    public AuthError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
