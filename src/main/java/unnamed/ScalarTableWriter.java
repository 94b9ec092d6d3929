/*
 * Writes an eight-slot table of int fields through a TableBuilder and returns the value from
 * endTable. Slot 0 holds index, and slots 1 to 7 hold width, height, pixelFormat, stride,
 * planeCount, orientation and bitmapFormat, in that order.
 */
package unnamed;

public final class ScalarTableWriter extends BasePacket {
    public static int writeTable(TableBuilder tableBuilder, int index, int width, int height, int pixelFormat, int stride, int planeCount, int orientation, int bitmapFormat) {
        tableBuilder.startTable(8);
        tableBuilder.addInt(7, bitmapFormat);
        tableBuilder.addInt(6, orientation);
        tableBuilder.addInt(5, planeCount);
        tableBuilder.addInt(4, stride);
        tableBuilder.addInt(3, pixelFormat);
        tableBuilder.addInt(2, height);
        tableBuilder.addInt(1, width);
        tableBuilder.addInt(0, index);
        return tableBuilder.endTable();
    }
}
