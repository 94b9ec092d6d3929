package unnamed;

/**
 * Registers the device with its push service again (PushManager2 picks the service) and records
 * when, so the home screen retries a registration that gave no token only after a pause.
 */
public class PushRegisterManager {

    private static final PushRegisterManager INSTANCE = new PushRegisterManager();

    public static PushRegisterManager getInstance() {
        return INSTANCE;
    }

    public void register() {
        AppSettings.getInstance().putLong("last_push_register_time", System.currentTimeMillis());
        PushManager2.getInstance().register();
    }
}
