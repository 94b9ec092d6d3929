/*
 * Writes a three-field table: call setType3 first, then the setters for slots 0 to 2, then
 * getType, which returns endTable's result.
 */
package unnamed;

public final class SettingHelper extends BaseEncoder {
  public static void setType3(TableBuilder builder) { builder.startTable(3); }

  public static void setType0(TableBuilder builder, int type) { builder.addField(0, type); }

  public static int getType(TableBuilder builder) { return builder.endTable(); }

  public static void setType1(TableBuilder builder, int type) { builder.addField(1, type); }

  public static void setType2(TableBuilder builder, int type) { builder.addField(2, type); }

};
