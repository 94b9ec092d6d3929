package unnamed;

/**
 * The outcome of a login attempt (guest, mobile-code or password login): the server's error code
 * (0 on success) and message, the account cookie on success, whether it came from a password
 * login, and for guest logins which attempt of the retry budget produced it. Built with
 * GuestResultBuilder and handed to the login views and MobileLoginUtils.
 */
public class LoginError {
    public final int errorCode;
    public final String message;
    public final int remainingCount;
    public final AccountCookie account;
    public final boolean passwordLogin;

    public LoginError(GuestResultBuilder builder) {
        this.errorCode = builder.errorCode;
        this.message = builder.message;
        this.remainingCount = builder.remainingCount;
        this.account = builder.account;
        this.passwordLogin = builder.passwordLogin;
    }

    public int getCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    /** The reason reported for a failed guest login is the server's message. */
    public String getReason() {
        return message;
    }

    /** The attempt count that GuestAccountRetryUseCase put in; reported as the login's source. */
    public int getSource() {
        return remainingCount;
    }

    public AccountCookie getAccount() {
        return account;
    }

    public boolean isPasswordLogin() {
        return passwordLogin;
    }

    @Override
    public String toString() {
        return "LoginError{errorCode=" + errorCode + ", message=" + message + ", remainingCount="
                + remainingCount + ", account=" + account + ", passwordLogin=" + passwordLogin + '}';
    }

    public static final class GuestResultBuilder {
        public int errorCode;
        public String message;
        public int remainingCount;
        public AccountCookie account;
        public boolean passwordLogin;

        public GuestResultBuilder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public GuestResultBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public GuestResultBuilder setRemainingCount(int remainingCount) {
            this.remainingCount = remainingCount;
            return this;
        }

        public GuestResultBuilder setAccount(AccountCookie account) {
            this.account = account;
            return this;
        }

        public GuestResultBuilder setPasswordLogin(boolean passwordLogin) {
            this.passwordLogin = passwordLogin;
            return this;
        }

        public LoginError build() {
            return new LoginError(this);
        }
    }
}
