/*
 * Writes eight int values into a table with eight slots, adding them from slot 7 down to slot 0,
 * and returns whatever endTable yields.
 */
package unnamed;

public final class TableWriter extends BasePacket
{
  public static int writeFields(TableBuilder builder, int field0, int field1, int field2, int field3, int field4, int field5, int field6, int field7)
  {
    builder.startTable(8);
    builder.addField(7, field7);
    builder.addField(6, field6);
    builder.addField(5, field5);
    builder.addField(4, field4);
    builder.addField(3, field3);
    builder.addField(2, field2);
    builder.addField(1, field1);
    builder.addField(0, field0);
    return builder.endTable();
  }
}
