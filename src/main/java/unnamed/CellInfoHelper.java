/*
 * Reads the serving cell from the telephony service and returns it as an immutable CellInfo.
 * getCellInfo parses the operator code, then reads the cell location and neighbour list only when
 * fine or coarse location permission is granted, and passes every value through CellInfoBuilder.
 * Anything unreadable stays -1, or null for the neighbour list.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.util.List;

public final class CellInfoHelper {
    public static CellInfo getCellInfo(Context ctx) {
        TelephonyManager manager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String strNetworkOperator = manager.getNetworkOperator();

        // The first three characters are the country code and the rest the network code, so
        // "310260" gives 310 and 260. Three or fewer characters leave both at -1, and if only the
        // second parse fails, mcc keeps its parsed value.
        int mcc = -1, mnc = -1;
        if (!TextUtils.isEmpty(strNetworkOperator) && strNetworkOperator.length() > 3) {
            try {
                mcc = Integer.parseInt(strNetworkOperator.substring(0, 3));
                mnc = Integer.parseInt(strNetworkOperator.substring(3));
            } catch (Exception e) {
            }
        }

        // These -1 defaults remain when permission is missing, when the location is null or of
        // another type, or when any call throws, because the outer catch swallows every Throwable.
        int basestationId = -1;
        int networkId = -1;
        int systemId = -1;
        List<NeighboringCellInfo> infoLists = null;

        try {
            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                CellLocation cellLoc = manager.getCellLocation();
                if (cellLoc != null) {
                    // The CDMA network id fills the lac field and its base station id fills cid,
                    // so both radio types share one shape; only CDMA sets systemId.
                    if (cellLoc instanceof CdmaCellLocation) {
                        CdmaCellLocation location = (CdmaCellLocation) cellLoc;
                        networkId = location.getNetworkId();
                        basestationId = location.getBaseStationId();
                        systemId = location.getSystemId();
                    } else if (cellLoc instanceof GsmCellLocation) {
                        GsmCellLocation location = (GsmCellLocation) cellLoc;
                        // For GSM the area code and cell id map straight onto lac and cid, and
                        // systemId keeps -1.
                        networkId = location.getLac();
                        basestationId = location.getCid();
                    }
                }

                // The neighbour query has its own catch, so if it fails the serving-cell values
                // read above are kept and the list stays null.
                try {
                    infoLists = manager.getNeighboringCellInfo();
                } catch (Throwable e) {
                }
            }
        } catch (Throwable e) {
        }
        return new CellInfoBuilder()
                .setMcc(mcc)
                .setMnc(mnc)
                .setLac(networkId)
                .setCid(basestationId)
                .setSystemId(systemId)
                .setNeighboringCells(infoLists)
                .build();
    }

    /**
     * Immutable result built from a CellInfoBuilder; the list reference is stored as the builder
     * holds it, not copied.
     */
    public static final class CellInfo {
        public final int mcc;
        public final int mnc;
        public final int lac;
        public final int cid;
        public final int systemId;
        public final List<NeighboringCellInfo> neighboringCells;

        public CellInfo(CellInfoBuilder builder) {
            mcc = builder.mcc;
            mnc = builder.mnc;
            lac = builder.lac;
            cid = builder.cid;
            systemId = builder.systemId;
            neighboringCells = builder.neighboringCells;
        }

        public int getCid() {
            return cid;
        }

        public int getLac() {
            return lac;
        }

        public int getMcc() {
            return mcc;
        }

        public int getMnc() {
            return mnc;
        }

        public List<NeighboringCellInfo> getNeighboringCells() {
            return neighboringCells;
        }

        public int getSystemId() {
            return systemId;
        }
    }

    /**
     * Each setter returns the builder for chaining. Unset ints stay 0, not -1, and build() makes a
     * new CellInfo from the current fields on every call.
     */
    public static final class CellInfoBuilder {
        public int mcc;
        public int mnc;
        public int lac;
        public int cid;
        public int systemId;
        public List<NeighboringCellInfo> neighboringCells;

        public CellInfoBuilder() {
        }

        public CellInfoBuilder setCid(int cid) {
            this.cid = cid;
            return this;
        }

        public CellInfoBuilder setLac(int lac) {
            this.lac = lac;
            return this;
        }

        public CellInfoBuilder setMcc(int mcc) {
            this.mcc = mcc;
            return this;
        }

        public CellInfoBuilder setMnc(int mnc) {
            this.mnc = mnc;
            return this;
        }

        public CellInfoBuilder setSystemId(int systemId) {
            this.systemId = systemId;
            return this;
        }

        public CellInfoBuilder setNeighboringCells(List<NeighboringCellInfo> neighboringCells) {
            this.neighboringCells = neighboringCells;
            return this;
        }

        public CellInfo build() {
            return new CellInfo(this);
        }
    }
}
