package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;

public class AccountUtils {

    /**
     * All three must hold: accounts are not disabled, the device is an OPPO device, and the
     * current account is temporary.
     */
    public static boolean canUseAccount() {
        return !AppSettings.getInstance().isAccountDisabled() && RomUtil.isOppoDevice()
                && ComponentRegistry.get(LoginService.class).getAccount().isTempAccount();
    }

    /**
     * Whether unbinding a third-party account must be refused: while account functions are
     * disabled in the settings, bindings may not change either.
     */
    public static boolean isUnbindDisabled() {
        return AppSettings.getInstance().isAccountDisabled();
    }

    @Nullable
    public static String getThirdPartyAccessToken() {
        // Token slot 0. The result is null when the account has no token there.
        HipuAccount.ThirdPartyToken token = ComponentRegistry.get(LoginService.class)
                .getAccount().getThirdPartyToken(0);
        return token != null ? token.access_token : null;
    }

    /**
     * Whether the current account holds a third-party (Weibo, slot 0) token that can still be used:
     * a non-empty access token whose expiry time (ms, as stored with the token) lies ahead. A token
     * without a readable expiry counts as expired.
     */
    public static boolean isThirdPartyTokenValid() {
        HipuAccount.ThirdPartyToken token = ComponentRegistry.get(LoginService.class)
                .getAccount().getThirdPartyToken(0);
        if (token == null || TextUtils.isEmpty(token.access_token) || TextUtils.isEmpty(token.expires_in)) {
            return false;
        }
        try {
            return Long.parseLong(token.expires_in.trim()) > System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void syncAccount() {
        HipuAccount account = ComponentRegistry.get(LoginService.class).getAccount();
        // Only a logged-in, non-temporary account triggers a refresh.
        if (account.isLoggedIn() && !account.isTempAccount()) {
            AppSettings.getInstance().refreshAccount();
        }
    }

    public static boolean isOppoAccount() {
        boolean isOppo = false;
        HipuAccount account = ComponentRegistry.get(LoginService.class).getAccount();
        // A null or empty username counts as not OPPO.
        if (!TextUtils.isEmpty(account.username)) {
            isOppo = account.username.startsWith("OPPO_");
        }
        return isOppo;
    }

    public static boolean hasLoginToken() {
        return ComponentRegistry.get(LoginService.class).getAccount().hasThirdPartyToken(0);
    }

    public static boolean isGuestAccount() {
        boolean isGuest = ComponentRegistry.get(LoginService.class).getAccount().loginType == 0;
        return isGuest;
    }

    public static HipuAccount createDefaultAccount() {
        HipuAccount account = new HipuAccount();
        account.username = ComponentRegistry.get(LoginService.class).getDefaultUsername();
        account.nickname = account.username;
        account.accountType = 0;
        return account;
    }

    /**
     * Two nulls are equal and a single null is not. Otherwise only userId is compared.
     */
    public static boolean isSameAccount(HipuAccount a, HipuAccount b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.userId == b.userId;
    }
}
