/*
 * Converts DPoint coordinates with hand-written offset formulas. toGcj works in tiers: points
 * inside LocationUtil's range get only the two-pass iterativeWgsOffset, points inside the
 * taiwanBounds polygon get that pass plus a subtracted polynomial offset, and others come back
 * unchanged. toWgsWithContext runs an integer-unit correction and then coverToGcj, which delegates
 * to CoordinateTransform. toGcj, toWgsWithContext and coverToGcj catch Throwable, log it through
 * LocationUtil.logError and return the input or the last value reached.
 */
package unnamed;

import android.content.Context;

import com.amap.api.location.DPoint;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CoordinateConverter {

    public static double PI = Math.PI;

    /**
     * Both offsets multiply the coordinate by 3000 before the degree-to-radian factor PI/180;
     * their size is at most 2e-5 for sinOffset and 3e-6 for cosOffset.
     */
    public static double sinOffset(double x) {
        return 2.0E-5D * Math.sin(x * 3000.0D * (PI / 180.0D));
    }

    public static double cosOffset(double x) {
        return 3.0E-6D * Math.cos(x * 3000.0D * (PI / 180.0D));
    }

    /**
     * Eight latitude/longitude vertices of the polygon that toGcj tests with
     * LocationUtil.isInPolygon when a point falls outside isInRange; vertex order defines the
     * outline.
     */
    public static final List<DPoint> taiwanBounds = new ArrayList<>(Arrays.asList(new DPoint[]{
            new DPoint(23.379947D, 119.757001D), new DPoint(24.983296D, 120.474496D),
            new DPoint(25.518722D, 121.359866D), new DPoint(25.41329D, 122.443582D),
            new DPoint(24.862708D, 122.288354D), new DPoint(24.461292D, 122.188319D),
            new DPoint(21.584761D, 120.968923D), new DPoint(21.830837D, 120.654445D)
    }));

    public static DPoint toGcj(DPoint g) {
        if (null == g) {
            return g;
        }
        DPoint copy = g;
        try {
            if (LocationUtil.isInRange(copy.getLatitude(), copy.getLongitude())) {
                return iterativeWgsOffset(copy);
            }
            if (LocationUtil.isInPolygon(new DPoint(copy.getLatitude(), copy.getLongitude()), taiwanBounds)) {
                DPoint wgsPt = iterativeWgsOffset(copy);
                double wgsLat = wgsPt.getLatitude();
                double wgsLng = wgsPt.getLongitude();
                double m_R = 6378245.0D; // 卫星椭球坐标投影到平面地图坐标系的投影因子, 大地坐标系资料常量
                double m_E = 0.006693421622965943D; // 椭球的偏心率, 大地坐标系资料常量
                // dLat and dLng are polynomial terms in the distance from longitude 105 and
                // latitude 35 plus three sine series each, later divided by radius-based lengths
                // that depend on the latitude's sine and cosine so they become degree offsets.
                double dLat = -100.0D + 2.0D * (wgsLng - 105.0D) + 3.0D * (wgsLat - 35.0D) + 0.2D * (wgsLat - 35.0D) * (wgsLat - 35.0D) + 0.1D * (wgsLng - 105.0D) * (wgsLat - 35.0D) + 0.2D * Math.sqrt(Math.abs((wgsLng - 105.0D)));
                dLat += 2.0D * (20 * Math.sin(6.0D * (wgsLng - 105.0D) * PI) + 20 * Math.sin(2 * (wgsLng - 105.0D) * PI)) / 3.0D;
                dLat += 2.0D * (20 * Math.sin((wgsLat - 35.0D) * PI) + 40 * Math.sin((wgsLat - 35.0D) / 3 * PI)) / 3.0D;
                dLat += 2.0D * (160 * Math.sin((wgsLat - 35.0D) / 12 * PI) + 320 * Math.sin((wgsLat - 35.0D) * PI / 30)) / 3.0D;
                double dLng = 300.0D + (wgsLng - 105.0D) + 2.0D * (wgsLat - 35.0D) + 0.1D * (wgsLng - 105.0D) * (wgsLng - 105.0D) + 0.1D * (wgsLng - 105.0D) * (wgsLat - 35.0D) + 0.1D * Math.sqrt(Math.abs((wgsLng - 105.0D)));
                dLng += 2.0D * (20 * Math.sin(6.0D * (wgsLng - 105.0D) * PI) + 20 * Math.sin(2.0D * (wgsLng - 105.0D) * PI)) / 3.0D;
                dLng += 2.0D * (20 * Math.sin((wgsLng - 105.0D) * PI) + 40 * Math.sin((wgsLng - 105.0D) / 3 * PI)) / 3.0D;
                dLng += 2.0D * (150 * Math.sin((wgsLng - 105.0D) / 12 * PI) + 300 * Math.sin((wgsLng - 105.0D) / 30 * PI)) / 3.0D;
                double radLat = wgsLat / 180.0D * PI;
                double magic = Math.sin(radLat);
                magic = 1.0D - m_E * magic * magic;
                double sqrtMagic = Math.sqrt(magic);
                dLat = (dLat * 180.0D) / (6335552.717000426D / (magic * sqrtMagic) * PI);
                dLng = (dLng * 180.0D) / (m_R / sqrtMagic * Math.cos(radLat) * PI);
                DPoint pointPlus = new DPoint(wgsLat + dLat, wgsLng + dLng);
                // pointPlus is wgs + d, so 2·wgs − pointPlus equals wgs − d: the offset is
                // subtracted, not added; e.g. wgsLat 24.0 with dLat 0.003 returns 23.997.
                return new DPoint((wgsLat * 2) - pointPlus.getLatitude(), (wgsLng * 2) - pointPlus.getLongitude());
            } else {
                return copy;
            }
        } catch (Throwable e) {
            LocationUtil.logError(e, "OffsetUtil", "b2G");
        }
        return copy;
    }

    /**
     * Despite the names, toWgsWithContext uses transformLat's result to correct the x (longitude)
     * value and transformLon's for y; inputs are in units of 1e-5 degree.
     */
    public static double transformLat(double x, double y) {
        return Math.cos((y / 100000.0D)) * (x / 18000.0D) + Math.sin((x / 100000.0D)) * (y / 9000.0D);
    }

    public static double transformLon(double x, double y) {
        return Math.sin((y / 100000.0D)) * (x / 18000.0D) + Math.cos((x / 100000.0D)) * (y / 9000.0D);
    }

    /**
     * Context is only checked: null yields null, and otherwise the call is the same as coverToGcj.
     */
    public static DPoint convertWithContext(Context context, DPoint source) {
        if (context == null)
            return null;
        return coverToGcj(source);
    }

    public static DPoint toWgsWithContext(Context context, DPoint source) {
        DPoint wgs = source;
        try {
            // Points outside isInRange, and any failure, return source unchanged; a null context
            // makes the final convertWithContext step return null.
            if (!LocationUtil.isInRange(source.getLatitude(), source.getLongitude())) {
                return wgs;
            }
            final double x = source.getLongitude();
            final double y = source.getLatitude();
            // Coordinates become integer counts of 1e-5 degree, e.g. longitude 116.4 gives about
            // 11640000; the modulo 36000000 keeps magnitudes below that count.
            long coEx = (long) (x * 100000.0D) % 36000000L;
            long coEy = (long) (y * 100000.0D) % 36000000L;
            long cl1x = (int) (coEx + (-transformLat(coEx, coEy)));
            long cl1y = (int) (coEy + ((-transformLon(coEx, coEy))));

            // The second correction re-evaluates transformLat at the first estimate and adds a ±1
            // unit nudge that follows the sign of the original value; the (int) casts truncate
            // toward zero, so each step drops fractions of a unit.
            long cl2x = (int) (coEx + (-transformLat(cl1x, cl1y)) + (coEx > 0 ? 1 : -1));
            double cl2y = coEy + ((-transformLon(cl2x, cl1y)));

            long clx = cl2x;
            long cly = (int) (cl2y + (coEy > 0 ? 1 : -1));
            wgs = new DPoint(cly / 100000D, clx / 100000D);
            wgs = convertWithContext(context, wgs);
        } catch (Throwable e) {
            LocationUtil.logError(e, "OffsetUtil", "marbar2G");
        }
        return wgs;
    }

    /**
     * Rounding mode 4 is BigDecimal.ROUND_HALF_UP; new BigDecimal(double) keeps the exact binary
     * value, so a decimal that looks like a tie at the ninth place may still round down.
     */
    public static double roundTo8(double value) {
        return new BigDecimal(value).setScale(8, 4).doubleValue();
    }

    /**
     * Runs exactly two passes from fixed starting offsets. Each pass subtracts the current offset
     * from the point, adds the periodic terms to its angle and radius, and adds the constant shift
     * to get a delta. It then sets the estimate to point + (point − offset) − delta, rounded to 8
     * places. The new offset is point minus estimate, which feeds the next pass. It has no try
     * block, so a null point throws.
     */
    public static DPoint iterativeWgsOffset(DPoint t) {
        DPoint lastWgsPixel = null;
        DPoint wgsDelta = null;
        double DEFAULT_SINOFFSET = 0.006401062D;
        double DEFAULT_COSOFFSET = 0.0060424805D;
        for (int i = 0; i < 2; i++) {
            double txwgs = (t.getLongitude() - DEFAULT_SINOFFSET);
            double tywgs = (t.getLatitude() - DEFAULT_COSOFFSET);
            wgsDelta = new DPoint();
            double sindlng = (Math.atan2(tywgs, txwgs) + cosOffset(txwgs));
            double cosdlat = (sinOffset(tywgs) + Math.sqrt((txwgs * txwgs + tywgs * tywgs)));
            double dlt_x = (0.0065D + cosdlat * Math.cos(sindlng));
            double dlt_y = (0.006D + cosdlat * Math.sin(sindlng));
            wgsDelta.setLongitude(roundTo8(dlt_x));
            wgsDelta.setLatitude(roundTo8(dlt_y));

            double wgs_px = t.getLongitude() + txwgs - wgsDelta.getLongitude();
            double wgs_py = t.getLatitude() + tywgs - wgsDelta.getLatitude();

            lastWgsPixel = new DPoint();
            lastWgsPixel.setLongitude(roundTo8(wgs_px));
            lastWgsPixel.setLatitude(roundTo8(wgs_py));

            DEFAULT_SINOFFSET = t.getLongitude() - lastWgsPixel.getLongitude();
            DEFAULT_COSOFFSET = t.getLatitude() - lastWgsPixel.getLatitude();
        }

        return lastWgsPixel;
    }

    public static DPoint coverToGcj(DPoint t) {
        DPoint result = t;
        try {
            if (!LocationUtil.isInRange(t.getLatitude(), t.getLongitude())) {
                return result;
            }
            // CoordinateTransform.transform takes (longitude, latitude) and its result is read as
            // [longitude, latitude], hence the swapped indices for DPoint's latitude-first
            // constructor.
            double[] tt = CoordinateTransform.transform(t.getLongitude(), t.getLatitude());
            result = new DPoint(tt[1], tt[0]);
        } catch (Throwable e) {
            LocationUtil.logError(e, "OffsetUtil", "cover part2");
        }
        return result;
    }
}
