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
}
