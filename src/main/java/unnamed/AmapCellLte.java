/*
 * LTE cell record that adds lac, cid, pci, earfcn and timing advance to the CellInfo base. The
 * last three fields start at Integer.MAX_VALUE and the first two start at 0.
 */
package unnamed;

public final class AmapCellLte extends CellInfo {
    public int lac = 0;
    public int cid = 0;
    public int pci = Integer.MAX_VALUE;
    public int earfcn = Integer.MAX_VALUE;
    public int timingAdvance = Integer.MAX_VALUE;

    public AmapCellLte(boolean isValid) {
        super(isValid, true);
    }

    @Override
    public final CellInfo copy() {
        // The copy keeps isValid and copies the base fields through copyFrom, then the LTE fields;
        // clone returns this same copy.
        AmapCellLte cellLte = new AmapCellLte(isValid);
        cellLte.copyFrom(this);
        cellLte.lac = lac;
        cellLte.cid = cid;
        cellLte.pci = pci;
        cellLte.earfcn = earfcn;
        cellLte.timingAdvance = timingAdvance;

        return cellLte;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final String toString() {
        return "AmapCellLte{lac=" + lac + ", cid=" + cid + ", pci=" + pci + ", earfcn=" + earfcn + ", timingAdvance="
                + timingAdvance + "}" + super.toString();
    }

}
