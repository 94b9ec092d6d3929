/*
 * GSM cell record layered on CellInfo. copy() builds a new instance with the same two constructor
 * flags, lets copyFrom carry the base-class state, then copies the six GSM fields. clone() and
 * toString() both build on copy() and the base class.
 */
package unnamed;

public final class AmapGsmCell extends CellInfo {

    /**
     * arfcn, bsic, psc and timingAdvance start at Integer.MAX_VALUE, while cid and lac start at 0.
     */
    public int arfcn = Integer.MAX_VALUE;

    public int bsic = Integer.MAX_VALUE;

    public int cid = 0;

    public int lac = 0;

    public int psc = Integer.MAX_VALUE;

    public int timingAdvance = Integer.MAX_VALUE;

    public AmapGsmCell(boolean z, boolean z2) {
        super(z, z2);
    }

    @Override
    public final CellInfo copy() {
        CellInfo cell = new AmapGsmCell(firstFlag, secondFlag);
        // Base state is copied first, then the subclass fields; any GSM field added later must
        // also be copied below, or copies will keep its default.
        cell.copyFrom(this);
        ((AmapGsmCell) cell).lac = this.lac;
        ((AmapGsmCell) cell).cid = this.cid;
        ((AmapGsmCell) cell).psc = this.psc;
        ((AmapGsmCell) cell).arfcn = this.arfcn;
        ((AmapGsmCell) cell).bsic = this.bsic;
        ((AmapGsmCell) cell).timingAdvance = this.timingAdvance;
        return cell;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // clone goes through copy() rather than Object.clone, so it cannot actually throw the
        // declared checked exception.
        return copy();
    }

    @Override
    public final  String toString() {
        return "AmapCellGsm{lac=" + this.lac + ", cid=" + this.cid + ", psc=" + this.psc + ", arfcn=" + this.arfcn + ", bsic=" + this.bsic + ", timingAdvance=" + this.timingAdvance + "}" + super.toString();
    }
}
