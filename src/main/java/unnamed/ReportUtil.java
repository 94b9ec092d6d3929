/*
 * Converts cell records and timed counts into TimedCounter entries and forwards them to the
 * ItemAgeTracker singleton. Every method is synchronized on the class, so calls from different
 * threads run one at a time. Cell records become IntKeyEntry values whose two ids are packed into
 * one long key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ReportUtil {

    public static long packKey(int first, int second) {
        // first fills the high 32 bits and second the low 32; masking both stops a negative int
        // from sign-extending. Example: packKey(1, 2) is 4294967298, and packKey(0, -1) is
        // 4294967295, not -1.
        return (long) second & 0xffffffffL | ((long) first & 0xffffffffL) << 32;
    }

    public static synchronized short getValue(long id) {
        return ItemAgeTracker.getInstance().getValue(id);
    }

    public static synchronized short getOtherValue(long id) {
        return ItemAgeTracker.getInstance().getOtherValue(id);
    }

    public static synchronized void report(List<CellInfo> cellInfoList) {
        // A null or empty list returns before the tracker is called.
        if (cellInfoList == null || cellInfoList.isEmpty()) {
            return;
        }
        List<TimedCounter> cellInfos = new ArrayList<>(cellInfoList.size());
        for (CellInfo ci : cellInfoList) {
            TimedCounter info = null;
            // GSM, LTE and WCDMA cells use lac and cid, while CDMA uses network id and base
            // station id; any other CellInfo type is skipped.
            if (ci instanceof AmapGsmCell) {
                AmapGsmCell g = (AmapGsmCell) ci;
                info = new IntKeyEntry(g.lac, g.cid, g.timestamp);
            } else if (ci instanceof AmapCellLte) {
                AmapCellLte l = (AmapCellLte) ci;
                info = new IntKeyEntry(l.lac, l.cid, l.timestamp);
            } else if (ci instanceof WcdmaCellInfo) {
                WcdmaCellInfo w = (WcdmaCellInfo) ci;
                info = new IntKeyEntry(w.lac, w.cid, w.timestamp);
            } else if (ci instanceof CdmaCellInfo) {
                CdmaCellInfo c = (CdmaCellInfo) ci;
                info = new IntKeyEntry(c.networkId, c.baseStationId, c.timestamp);
            }
            if (info != null) {
                cellInfos.add(info);
            }
        }
        ItemAgeTracker.getInstance().report(cellInfos);
    }

    public static synchronized void reportTimes(List<TimedCount> infos) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        List<TimedCounter> times = new ArrayList<>(infos.size());
        for (TimedCount info : infos) {
            times.add(new LongIntEntry(info.time, info.count));
        }
        ItemAgeTracker.getInstance().reportTimes(times);
    }

    public static final class LongIntEntry implements TimedCounter {
        public long key;
        public int value;

        public LongIntEntry(long key, int value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final long getTimeMillis() {
            return this.key;
        }

        @Override
        public final int getCount() {
            return this.value;
        }
    }


    public static final class IntKeyEntry implements TimedCounter {
        public int first;
        public int second;
        public int value;

        public IntKeyEntry(int first, int second, int value) {
            this.first = first;
            this.second = second;
            this.value = value;
        }

        @Override
        public final long getTimeMillis() {
            // Returns the packed pair of ids, not a time.
            return ReportUtil.packKey(this.first, this.second);
        }

        @Override
        public final int getCount() {
            return this.value;
        }
    }
}
