package unnamed;

/**
 * Registers a new account with the user name and password (RegisterActivity, and its retry after
 * a failed guest upgrade). The guest's session cookie is not sent, so the server makes a fresh
 * account rather than taking over the guest.
 */
public class NewRegisterTask extends RegisterTask {

    public NewRegisterTask(TaskCallback listener) {
        super(listener, "user/register");
        sendCookie = false;
    }
}
