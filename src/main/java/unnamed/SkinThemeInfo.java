/*
 * ThemeProvider with fixed values: the text colour comes from a colour resource, the title is a
 * constant string, and getSubtitle returns an image address rather than text.
 */
package unnamed;

import com.oppo.news.R;

public class SkinThemeInfo implements ThemeProvider{
    @Override
    public int getTextColor() {
        return ResourceUtil.getColor(R.color.skin_primary_red);
    }

    @Override
    public String getTitle() {
        return "清爽极简";
    }

    @Override
    public String getSubtitle() {
        return "http://img.example/get-image/0ZSaGF6F2Yq";
    }
}
