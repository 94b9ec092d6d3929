/*
 * A GeoPoint tagged "gps" that adds a status byte and a second timestamp.
 */
package unnamed;

public final class GpsLocation extends GeoPoint {
    public byte status;
    public long timestamp2;

    public GpsLocation() {
        super("gps");
    }
}
