/*
 * Writes ints into a BufferBuilder: buildIntTable stores one int as field 0 of a one-slot object,
 * and createIntVector writes an array as a vector of 4-byte elements.
 */
package unnamed;

public final class FlatIntHelper extends BasePacket {
  public static int buildIntTable(BufferBuilder builder, int v) {
    builder.startObject(1);
    builder.addIntField(0, v);
    return builder.endObject();
  }

  public static int createIntVector(BufferBuilder builder, int[] v) {
    builder.startVector(4, v.length, 4);
    for (int i = v.length - 1; i >= 0; i--) builder.addInt(v[i]);
    return builder.endVector();
  }
}
