package unnamed;

/**
 * Turns the login status that LoginService reports (the login way of a verified account, 1 for a
 * guest or anonymous account) into the value of OnlineUserActionReport.loginStatus.
 * No other mapping is known in the tree; the statistics events (StatisticsEvent
 * setLoginStatus, BottomTabController) send the same value unchanged, so it passes as it is.
 * Negative values (no status) are sent as 0, the proto's "unset".
 */
public final class LoginStatusConverter {

    private LoginStatusConverter() {
    }

    public static int convert(int loginStatus) {
        return loginStatus < 0 ? 0 : loginStatus;
    }
}
