/*
 * Plain holder of an enabled flag, false by default, and a text, empty by default.
 */
package unnamed;

public class Setting {
    public boolean enabled = false;
    public String text = "";
}
