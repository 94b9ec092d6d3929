package unnamed;

public final class TableWriter2 extends BasePacket {
    // Starts a table of five fields, adds them largest first and closes it
    public static int writeTable(fs0 builder, byte b, byte b2, short s, byte b3, int i) {
        builder.b(5);
        builder.b(4, i);
        // The short at slot 2 precedes the bytes at slots 3, 1 and 0, keeping size order.
        builder.a(2, s);
        builder.a(3, b3);
        builder.a(1, b2);
        builder.a(0, b);
        return builder.b();
    }
}
