/*
 * Holds a HipuAccount and a cookie string in final fields, filled through the nested Builder.
 * newBuilder creates a Builder with both values, and build copies them into a new AccountCookie.
 * toString prints the cookie, the account type and the account's own text.
 */
package unnamed;

import com.wellatro.news.data.HipuAccount;

public class AccountCookie {
    public final HipuAccount account;
    public final String cookie;

    public AccountCookie(Builder builder) {
        this.account = builder.account;
        this.cookie = builder.cookie;
    }

    public static Builder newBuilder(HipuAccount hipuAccount, String c) {
        Builder builder = new Builder(hipuAccount, c);
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("cookie = ");
        localStringBuilder.append(this.cookie);
        // No separator follows the cookie, so cookie "abc" with account type 1 prints as "cookie =
        // abcaccountType = 1" before the newline.
        localStringBuilder.append("accountType = ");
        localStringBuilder.append(this.account.accountType);
        localStringBuilder.append("\n");
        localStringBuilder.append(this.account.toString());
        return localStringBuilder.toString();
    }

    public final static class Builder {
        public HipuAccount account;
        public String cookie;

        public Builder(HipuAccount hipuAccount, String c) {
            this.account = hipuAccount;
            this.cookie = c;
        }

        public AccountCookie build() {
            return new AccountCookie(this);
        }
    }
}
