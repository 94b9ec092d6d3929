package unnamed;

/**
 * Hears that the user switched the local channel's location (its name and id).
 */
public interface LocationSwitchListener {
    void onLocationSwitched(String locationName, String locationId);
}
