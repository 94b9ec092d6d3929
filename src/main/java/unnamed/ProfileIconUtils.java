/*
 * Static helpers for themed icons, verification badges, media-type icons and a display-mode check.
 * The themed getters pass a fixed red drawable and ThemeManager's current theme to
 * ColorParser2.getThemedDrawable. The verify-icon lookups map certification levels 1 to 4 to blue,
 * orange, red and yellow drawables in different sizes and return 0 for any other level.
 * displayMode is a shared mutable static that isLightMode reads.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

import com.oppo.news.R;
import com.wellatro.news.helper.ImageFormat;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ProfileIconUtils {
    /**
     * matches() must cover the entire string, so only plain http URLs whose host starts with si
     * plus one digit pass.
     */
    public static final Pattern imageUrlPattern = Pattern.compile("http://si[0-9]\\.cdn\\.example/.*");
    /**
     * Defaults to 1, which isLightMode treats as light.
     */
    public static int displayMode = 1;

    public static boolean isImageUrl(String url) {
        // A null URL is rejected before matching.
        if (url == null) return false;
        return imageUrlPattern.matcher(url).matches();
    }

    public static Drawable getCreateFolderIcon() {
        return ColorParser2.getThemedDrawable(R.drawable.create_interest_folder_red, ThemeManager.getInstance().getCurrentTheme());
    }

    public static Drawable getExploreSearchIcon() {
        return ColorParser2.getThemedDrawable(R.drawable.explore_search_icon_red, ThemeManager.getInstance().getCurrentTheme());
    }

    public static Drawable getHistorySearchIcon() {
        return ColorParser2.getThemedDrawable(R.drawable.history_search_red, ThemeManager.getInstance().getCurrentTheme());
    }

    public static Drawable getSelectedCircularIcon() {
        return ColorParser2.getThemedDrawable(R.drawable.circular_background_selected_icon_red, ThemeManager.getInstance().getCurrentTheme());
    }

    public static Map<Integer, Integer> getVerifiedBadgeColors() {
        // A new map on every call, so callers may change it; keys 1 to 4 give the same drawables
        // as getSmallRoundVerifyIcon.
        Map<Integer, Integer> map = new HashMap<Integer, Integer>();
        map.put(1, R.drawable.v_blue_round_small);
        map.put(2, R.drawable.v_orange_round_small);
        map.put(3, R.drawable.v_red_round_small);
        map.put(4, R.drawable.v_yellow_round_small);
        return map;
    }

    public static boolean isLightMode() {
        // Modes 0 and 1 are light, 2 is not, and 3 is light only when PushNewsConfig.getConnectionType() is
        // exactly 1. Any other value is not light.
        if (displayMode == 2) {
            return false;
        } else if (displayMode == 0 || displayMode == 1) {
            return true;
        } else if (displayMode == 3 && PushNewsConfig.getConnectionType() == 1) {
            return true;
        }
        return false;
    }

    @Deprecated
    public static String buildImageUrl(String baseUrl, boolean isHD, ImageFormat bestImageFormat, int queryCount, String... queryStrings) {
        // Kept only as a pass-through to ImageUrlBuilder.buildResizedUrl with the same arguments.
        return ImageUrlBuilder.buildResizedUrl(baseUrl, isHD, bestImageFormat, queryCount, queryStrings);
    }

    public static Drawable getRankingIcon() {
        return ColorParser2.getThemedDrawable(R.drawable.ch_button_ranking_red, ThemeManager.getInstance().getCurrentTheme());
    }

    public static Drawable getMediaTypeIcon(int type) {
        // Stays null for any type other than 1 and 6, so callers get no icon.
        Drawable media = null;
        // 1: 视频, 6: 音频
        switch (type) {
            case 1:
                media = ResourceUtil.getDrawable(R.drawable.template_ctype_icon_video);
                break;
            case 6:
                media = ResourceUtil.getDrawable(R.drawable.template_ctype_icon_audio);
                break;
        }
        return media;
    }

    @DrawableRes
    public static int getRoundBigVerifyIcon(int certify_level) {
        // 0 is returned for unknown levels and is not a valid resource id, so it must not be
        // passed to getDrawable.
        int resultId = 0;
        switch (certify_level) {
            case 1:
                resultId = R.drawable.v_blue_round_big;
                break;
            case 2:
                resultId = R.drawable.v_orange_round_big;
                break;
            case 3:
                resultId = R.drawable.v_red_round_big;
                break;
            case 4:
                resultId = R.drawable.v_yellow_round_big;
                break;
            default:
                break;
        }
        return resultId;
    }

    @DrawableRes
    public static int getBigVerifyIcon(int certify_level) {
        // CommentSpanHelper.appendLogoIcons calls this with a comment's plusV level.
        int resultId = 0;
        switch (certify_level) {
            case 1:
                resultId = R.drawable.v_blue_big;
                break;
            case 2:
                resultId = R.drawable.v_orange_big;
                break;
            case 3:
                resultId = R.drawable.v_red_big;
                break;
            case 4:
                resultId = R.drawable.v_yellow_big;
                break;
            default:
                break;
        }
        return resultId;
    }

    @DrawableRes
    public static int getAuthorCardVerifyIcon(int certify_level) {
        // Same level-to-colour mapping, using the author-card drawables.
        int resultId = 0;
        switch (certify_level) {
            case 1:
                resultId = R.drawable.v_bule_for_author_card;
                break;
            case 2:
                resultId = R.drawable.v_orange_for_author_card;
                break;
            case 3:
                resultId = R.drawable.v_red_for_author_card;
                break;
            case 4:
                resultId = R.drawable.v_yellow_for_author_card;
                break;
            default:
                break;
        }
        return resultId;
    }

    @DrawableRes
    public static int getSmallRoundVerifyIcon(int certify_level) {
        // Same mapping as getVerifiedBadgeColors, as a direct lookup.
        int resultId = 0;
        switch (certify_level) {
            case 1:
                resultId = R.drawable.v_blue_round_small;
                break;
            case 2:
                resultId = R.drawable.v_orange_round_small;
                break;
            case 3:
                resultId = R.drawable.v_red_round_small;
                break;
            case 4:
                resultId = R.drawable.v_yellow_round_small;
                break;
            default:
                break;
        }
        return resultId;
    }

    @DrawableRes
    public static int getSmallVerifyIcon(int certify_level) {
        // Small, non-round variants; unknown levels again give 0.
        int resultId = 0;
        switch (certify_level) {
            case 1:
                resultId = R.drawable.v_blue_small;
                break;
            case 2:
                resultId = R.drawable.v_orange_small;
                break;
            case 3:
                resultId = R.drawable.v_red_small;
                break;
            case 4:
                resultId = R.drawable.v_yellow_small;
                break;
            default:
                break;
        }
        return resultId;
    }

}
