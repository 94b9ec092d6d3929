package unnamed;

/**
 * The screen around a bind/login fragment: the fragment asks it to close, saying whether the
 * bind succeeded.
 */
public interface LoginHost {
    void onCloseUI(boolean isSuccess);
}
