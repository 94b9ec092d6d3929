/*
 * ThemeProvider for a green skin that supplies a text color from a color resource, a fixed title,
 * and an image address as the subtitle.
 */
package unnamed;

import com.oppo.news.R;

public class SkinColorTheme implements ThemeProvider {
    @Override
    public int getTextColor() {
        return ResourceUtil.getColor(R.color.skin_primary_green);
    }

    @Override
    public String getTitle() {
        return "翡翠绿";
    }

    @Override
    public String getSubtitle() {
        return "http://img.example/get-image/0ZSa6aRGfIG";
    }
}
