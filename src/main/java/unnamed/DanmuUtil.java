package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Layout sizes and small helpers of the comic danmaku (bullet comments): the lanes' height,
 * spacing and top padding, the gap kept after an item wider than the view, the random start
 * order of the lanes and the age check of loaded pages.
 */
public final class DanmuUtil {

    /** Height of one lane, in px. */
    public static final int laneHeight = Util.dipToPixel2(APP.getAppContext(), 28);
    /** Space between two lanes, in px. */
    public static final int laneSpacing = Util.dipToPixel2(APP.getAppContext(), 8);
    /** Space above the first lane, in px. */
    public static final int topPadding = Util.dipToPixel2(APP.getAppContext(), 12);
    /** Extra distance an item wider than the view travels before it counts as through, in px. */
    public static final int offset = Util.dipToPixel2(APP.getAppContext(), 20);

    private DanmuUtil() {
    }

    /** The lanes 0..count-1 in a random order (each lane's place sets its start delay). */
    public static int[] createLaneOrder(int count) {
        ArrayList<Integer> order = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            order.add(i);
        }
        Collections.shuffle(order);
        int[] lanes = new int[count];
        for (int i = 0; i < count; i++) {
            lanes[i] = order.get(i);
        }
        return lanes;
    }

    /** Whether more than maxAgeMillis have passed since the time (ms). */
    public static boolean isExpired(long time, long maxAgeMillis) {
        return System.currentTimeMillis() - time > maxAgeMillis;
    }
}
