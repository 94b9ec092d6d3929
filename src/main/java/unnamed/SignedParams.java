/*
 * Holds the query and sort order for a request and signs them with a hash tied to the current
 * account's user id.
 */
package unnamed;

import com.wellatro.news.data.HipuAccount;

public class SignedParams {
    public String query;
    public int sortOrder;

    public SignedParams setSortOrder(int o) {
        sortOrder = o;
        return this;
    }

    public String getQuery() {
        return query;
    }

    /**
     * The hashed string is the user id, sortOrder, the query (an empty string when null) and a
     * fixed suffix, concatenated in that order.
     */
    public String createSign() {
        return HashUtil3.hash(getAppId() + sortOrder + (query == null ? "" : query) + "YOUR_SIGN_SALT");
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getAppId() {
        HipuAccount oAccount = UserDataStore.getInstance().getAccount();
        return String.valueOf(oAccount.userId);
    }

    public SignedParams setQuery(String query) {
        this.query = query;
        return this;
    }

    public SignedParams build() {
        return this;
    }
}
