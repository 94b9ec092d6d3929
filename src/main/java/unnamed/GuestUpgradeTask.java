package unnamed;

/**
 * Turns the current guest ("HG_" user name) into a registered account with the user name and
 * password (RegisterActivity): the registration is sent with the guest's session cookie, so the
 * server keeps the guest's user id and data for the new account.
 */
public class GuestUpgradeTask extends RegisterTask {

    public GuestUpgradeTask(TaskCallback listener) {
        super(listener, "user/register");
        sendCookie = true;
    }
}
