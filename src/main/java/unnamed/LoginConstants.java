package unnamed;

/**
 * Login position values that are not a {@link com.wellatro.news.ui.guide.NormalLoginPosition}:
 * CREATE_GUEST_POSITION marks a login started while the guest account is being created, so that a
 * cancelled one-click login falls back to creating the guest account.
 */
public final class LoginConstants {
    public static final String CREATE_GUEST_POSITION = "create_guest";

    private LoginConstants() {
    }
}
