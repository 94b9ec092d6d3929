package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The built-in skins by id (SkinTypes.types): the drawing skin (getSkin) and what the skin picker
 * shows of it (getTheme). A plug-in (festival) skin draws with the built-in skin the plugin names
 * for it; any unknown id draws with the default skin.
 */
public final class SkinRepository {
    private SkinRepository() {
    }

    public static ThemeSkin getSkin(String skinId) {
        String id = toNormalSkinId(skinId);
        if ("green".equals(id)) {
            return new GreenTheme();
        } else if ("deep_blue".equals(id)) {
            return new DeepBlueSkin();
        }
        return new RedTheme();
    }

    public static ThemeProvider getTheme(String skinId) {
        String id = toNormalSkinId(skinId);
        if ("green".equals(id)) {
            return new SkinColorTheme();
        } else if ("deep_blue".equals(id)) {
            return new NavyBlueTheme();
        }
        return new SkinThemeInfo();
    }

    /** Index of the skin in the picker; an unknown id gives the default's 0. */
    public static int getPosition(String skinId) {
        int index = getSkinNames().indexOf(toNormalSkinId(skinId));
        return index < 0 ? 0 : index;
    }

    public static List<String> getSkinNames() {
        return new ArrayList<>(Arrays.asList(SkinTypes.types));
    }

    public static String getSkinIdAt(int position) {
        if (position < 0 || position >= SkinTypes.types.length) {
            return SkinTypes.types[0];
        }
        return SkinTypes.types[position];
    }

    public static boolean isNormalSkin(String skinId) {
        return skinId != null && getSkinNames().contains(skinId);
    }

    /** The built-in skin that skinId draws with. */
    private static String toNormalSkinId(String skinId) {
        if (TextUtils.isEmpty(skinId) || isNormalSkin(skinId)) {
            return skinId;
        }
        return PlugSkinManager.getInstance().getCorrespondingNormalSkinId(skinId);
    }
}
