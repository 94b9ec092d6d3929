/*
 * Plain mutable holder of a numeric type and three strings.
 */
package unnamed;

public class DataRecord {

    public int type;

    public String name;
    public String value;
    public String extra;
}
