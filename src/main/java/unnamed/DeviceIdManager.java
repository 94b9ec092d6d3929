package unnamed;

/**
 * Keeps the app's unique device id (built by {@link DeviceIdHelper} from the Android id) and
 * builds it again on request, e.g. once the anti-fraud SDK has started, telling the IMEI manager
 * when it changed.
 */
public final class DeviceIdManager {

    private static final DeviceIdManager INSTANCE = new DeviceIdManager();

    private volatile String deviceId;

    private DeviceIdManager() {
    }

    public static DeviceIdManager getInstance() {
        return INSTANCE;
    }

    /** Reads the device id again and reports a change. */
    public void refresh() {
        String current = DeviceIdHelper.INSTANCE.getUniqueId();
        if (current != null && !current.equals(deviceId)) {
            deviceId = current;
            ImeiManager.getInstance().onDeviceIdChanged(current);
        }
    }
}
