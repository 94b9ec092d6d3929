/*
 * A database record with city, timestamp and address mapped by @DbColumn to columns a2, a3 and a4
 * of table c. It also holds an AMapLocation field that has no column annotation. All fields are
 * set and read through plain accessors, with no checks.
 */
package unnamed;

import com.amap.api.location.AMapLocation;

@DbTable(name = "c")
public class LocationRecord {
    public AMapLocation location;

    @DbColumn(name = "a2", type = 6)
    public String city;

    @DbColumn(name = "a3", type = 5)
    public long timestamp;
    @DbColumn(name = "a4", type = 6)
    public String address;

    public final AMapLocation getLocation() {
        return location;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setLocation(AMapLocation location) {
        this.location = location;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getCity() {
        return city;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final String getAddress() {
        return address;
    }
}
