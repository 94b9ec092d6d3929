/*
 * Two static helpers that build a table on a FlatBufferBuilder from offsets made earlier: each
 * calls b(7), passes every offset to a with its field index from highest to lowest, and returns
 * the result of b().
 */
package unnamed;

public final class FlatBufferTableBuilder extends BasePacket {
    public static int createSevenFieldTable(
            FlatBufferBuilder builder,
            int f0_off, int f1_off, int f2_off, int f3_off, int f4_off, int f5_off) {
        builder.b(7);

        builder.a(5, f5_off);
        builder.a(4, f4_off);
        builder.a(3, f3_off);
        builder.a(2, f2_off);
        builder.a(1, f1_off);
        builder.a(0, f0_off);

        return builder.b();
    }

    /**
     * Takes seven offsets, indexed 0 to 6.
     */
    public static int createEightFieldTable(
            FlatBufferBuilder builder,
            int f0_off, int f1_off, int f2_off, int f3_off,
            int f4_off, int f5_off, int f6_off) {
        builder.b(7);

        builder.a(6, f6_off);
        builder.a(5, f5_off);
        builder.a(4, f4_off);
        builder.a(3, f3_off);
        builder.a(2, f2_off);
        builder.a(1, f1_off);
        builder.a(0, f0_off);

        return builder.b();
    }
}
