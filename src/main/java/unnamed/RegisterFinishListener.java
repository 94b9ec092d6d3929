package unnamed;

/**
 * The end of the mobile registration (MobileRegisterActivity): {@link ConfirmFragment} reports
 * whether the account was created and logged in.
 */
public interface RegisterFinishListener {
    void onFinished(boolean succeed);
}
