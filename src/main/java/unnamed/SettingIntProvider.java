/*
 * Returns the color held by the ThemeManager singleton, read on each call.
 */
package unnamed;

public class SettingIntProvider implements ColorSource {
    @Override
    public int getColor() {
        return ThemeManager.getInstance().getColor();
    }
}
