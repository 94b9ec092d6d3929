package unnamed;

/**
 * One vendor push service as PushManager2 drives it: register with the vendor, switch pushes on or
 * off, read the token, and hand over the alias and tags the app subscribes under.
 */
public interface PushRegistrar {
    void register();

    void unregister();

    void enablePush();

    String getToken();

    void setAlias(String alias);

    void setTags(String[] tags);

    /**
     * Binds the registration id that a push SDK without a registrar of its own (JPush) reports to
     * this device on the server; callback may be null.
     */
    static void uploadRegistrationId(TaskCallback callback, String registrationId, String platform) {
        new PushRegistrationBindRequest(callback, registrationId, platform).dispatch();
    }
}
