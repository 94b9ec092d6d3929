/*
 * Supplies a fixed theme entry: an orange text color read from resources, a constant title, and a
 * constant image address returned as the subtitle.
 */
package unnamed;

import com.oppo.news.R;

/**
 * Sun Orange theme data provider.
 */
public class SunOrangeTheme implements ThemeProvider {

    @Override
    public int getTextColor() {
        return ResourceUtil.getColor(R.color.skin_primary_orange);
    }

    @Override
    public String getTitle() {
        return "太阳橙";
    }

    @Override
    public String getSubtitle() {
        return "http://img.news.example/get-image/0ZSaJVx8Pmi";
    }
}
