/*
 * Supplies a title and subtitle by reading the shared app config on each call, so the values
 * returned are whatever it holds at that moment.
 */
package unnamed;

public class AppInfoProvider implements TitledItem {

    @Override
    public String getTitle() {
        return AppConfig.getInstance().title;
    }

    @Override
    public String getSubtitle() {
        return AppConfig.getInstance().subtitle;
    }
}
