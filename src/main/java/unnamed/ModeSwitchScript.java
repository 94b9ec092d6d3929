package unnamed;

/**
 * Builds the JavaScript call that switches the display mode of a web page.
 */
public class ModeSwitchScript implements ChameleonCallback {
    public String buildSwitchScript() {
        // The theme name is quoted by QuotingConverter so it forms a valid JS argument in the
        // javascript: URL.
        return "javascript:" + String.format("window.wellatro.switchMode(%s)", new QuotingConverter().convert(ThemeUtils.getThemeName()));
    }
}
