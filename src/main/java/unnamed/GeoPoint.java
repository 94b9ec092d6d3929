/*
 * Holds one location fix's readings in public fields and estimates the distance in meters to
 * another fix.
 */
package unnamed;

public class GeoPoint {
    public GeoPoint(final String sentence) {
    }

    public long elapsedTime = 0L;
    public long timestamp;
    public double latitude = 0.0D;
    public double longitude = 0.0D;
    public double altitude = 0.0D;
    public float speed = 0.0F;
    public float bearing = 0.0F;
    public float accuracy = 0.0F;

    public final double distanceTo(GeoPoint geopointSource) {
        double distance = 0.0D;
        // A null point gives a distance of 0.
        if (geopointSource != null) {
            double LONG1 = this.longitude;
            double LAT1 = this.latitude;
            double LONG2 = geopointSource.longitude;
            double LAT2 = geopointSource.latitude;
            double EARTH_SURFACE = 6356725.0D; // m
            double EQUATOR_MERIDIAN_DIFF = 21412.0D; // m
            double MAGIC_NUMBER = 90.0D; // degree
            /**
             * 根据两点间经纬度坐标（double值），计算两点间距离，
             * 单位为米
             */
            // pi and pi / 180 in float precision
            double PI_FLOAT = 3.1415927410125732D;
            double DEGREE_TO_RADIAN = 0.01745329238474369D;

            // The radius grows linearly from 6356725 m at the pole to 6378137 m at the equator,
            // using only this point's latitude.
            double EQUATOR_DIFF = (MAGIC_NUMBER - LAT1) * EQUATOR_MERIDIAN_DIFF / MAGIC_NUMBER;
            double longDistance = EQUATOR_DIFF + EARTH_SURFACE;

            double uXDegree = (LONG2 * DEGREE_TO_RADIAN - LONG1 * DEGREE_TO_RADIAN);
            // The east-west offset is the longitude difference in radians times the radius scaled
            // by the cosine of this latitude; the north-south offset is the latitude difference
            // times the radius.
            double xDistance = Math.cos(PI_FLOAT * LAT1 / 180.0D) * longDistance;
            double uX = uXDegree * xDistance;

            double uYDegree = (LAT2 * DEGREE_TO_RADIAN - LAT1 * DEGREE_TO_RADIAN);
            double yDistance = longDistance;
            double uE = uYDegree * yDistance;

            double powX = uX * uX;
            double powE = uE * uE;
            // Euclidean length of the two offsets. Example: both points on the equator, one degree
            // of longitude apart, gives about 111319 m.
            distance = Math.pow(powX + powE, 1 / 2.0D);

            return distance;
        }
        return distance;
    }
}
