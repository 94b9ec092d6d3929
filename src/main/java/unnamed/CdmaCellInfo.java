/*
 * Holds CDMA cell identity values (system, network and base station ids plus integer latitude and
 * longitude) on top of the shared CellInfo state, with copying and a readable text form.
 */
package unnamed;

public final class CdmaCellInfo extends CellInfo {
    public int baseStationId = 0;
    public int latitude;
    public int longitude;
    public int networkId = 0;
    public int systemId = 0;

    public CdmaCellInfo(boolean registered, boolean mainCell) {
        super(registered, mainCell);
    }

    @Override
    public final CellInfo copy() {
        CdmaCellInfo cdmaCellInfo = new CdmaCellInfo(this.registered, this.mainCell);
        cdmaCellInfo.copyFrom(this);
        cdmaCellInfo.systemId = this.systemId;
        cdmaCellInfo.networkId = this.networkId;
        cdmaCellInfo.baseStationId = this.baseStationId;
        cdmaCellInfo.latitude = this.latitude;
        cdmaCellInfo.longitude = this.longitude;
        return cdmaCellInfo;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final String toString() {
        // The CDMA values come first, followed by the superclass text.
        return "AmapCellCdma{sid=" + this.systemId + ", nid=" + this.networkId + ", bid=" + this.baseStationId + ", latitude=" + this.latitude + ", longitude=" + this.longitude + "}" + super.toString();
    }
}
