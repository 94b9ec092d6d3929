package unnamed;

/**
 * A section title row of the content page's list (e.g. "recommended audio"): its text and the
 * icon drawn before it.
 */
public class TitleModel {
    public final String title;
    public final int iconRes;

    public TitleModel(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
