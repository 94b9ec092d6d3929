/*
 * Fixed theme entry: constant title and subtitle strings, with its text color looked up from a
 * color resource on every call.
 */
package unnamed;

import com.oppo.news.R;

public class SkinThemeItem implements ThemeProvider {
    @Override
    public String getTitle() {
        return "天空蓝";
    }

    @Override
    public String getSubtitle() {
        return "http://images.example/get-image/0ZSaHZIomjg";
    }

    @Override
    public int getTextColor() {
        return ResourceUtil.getColor(R.color.skin_primary_blue);
    }
}
