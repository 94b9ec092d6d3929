/*
 * Theme entry giving a text color resolved from a color resource, a fixed title string and a fixed
 * subtitle string.
 */
package unnamed;

import com.oppo.news.R;

public class NavyBlueTheme implements ThemeProvider {
    @Override
    public int getTextColor() {
        return ResourceUtils.getColor(R.color.skin_primary_deepblue);
    }

    @Override
    public String getTitle() {
        return "海军蓝";
    }

    @Override
    public String getSubtitle() {
        return "http://img.example/get-image/0ZSaKzq3IpM";
    }
}
