/*
 * Supplies skin resources from the plug-in named skinplug: bottom tab icons, the top search bar
 * style, the background drawable and status bar lightness. setSkinName must run first, because it
 * sets both the skin name used for every PlugSkinManager lookup and the plug-in context the
 * drawables load from. When that context is null or any lookup is incomplete, the tab and top bar
 * methods return freshly built default objects.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.ColorUtils;

import com.oppo.news.R;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.data.PlugSkinBottomTabRes;
import com.wellatro.news.data.PlugSkinHomeBottomTab;
import com.wellatro.news.data.PlugSkinTopInfoBar;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

import java.util.List;

public final class SkinPlugResProvider implements SkinPlugin {

    public String skinName;

    public Context skinContext;

    @Override
    public void setSkinName(String name) {
        skinName = name;
        // The resource methods treat a null context as no skin plug-in and return defaults.
        skinContext = RePlugin.fetchContext("skinplug");
    }

    @Override
    public BottomTabConfig2 getBottomTabRes() {
        BottomTabConfig2 bottomTabRes = new BottomTabConfig2();
        PlugSkinHomeBottomTab bottomTabData = PlugSkinManager.getInstance().getBottomTab(skinName);
        // Layout values are copied only for a positive app size, and they survive only if every
        // tab below also has valid icons. Any fallback replaces the whole object, including these
        // values.
        if (bottomTabData != null && bottomTabData.getAppSize() > 0) {
            bottomTabRes.setAppSize(bottomTabData.getAppSize());
            bottomTabRes.setRedDotLeftMargin(bottomTabData.getRedDotLeftMargin());
            bottomTabRes.setShowText(bottomTabData.isShowText());
            bottomTabRes.setShowIcon(bottomTabData.isShowIcon());
        }

        try {
            boolean isUseNormal = true;
            if (skinContext != null) {
                isUseNormal = false;
                List<BottomTabConfig> channelInfos = BottomTabManager.getInstance().getTabs();
                for (BottomTabConfig channelInfo : channelInfos) {
                    String type = "";
                    if (channelInfo != null && channelInfo.tabType != null) {
                        type = channelInfo.tabType.getValue();
                    }
                    PlugSkinBottomTabRes bottomTabRes1 = PlugSkinManager.getInstance().getBottomTabRes(skinName, type);
                    // One tab without a valid icon set makes the whole bar fall back, so this
                    // method never returns a mix of plug-in and default icons.
                    if (!isValidTab(type, bottomTabRes1)) {
                        isUseNormal = true;
                        break;
                    }
                    // Tabs of this type also get a refresh icon, which isValidTab requires for
                    // them.
                    if ("shouye".equalsIgnoreCase(type)) {
                        bottomTabRes.putTabIconsWithRefresh(skinContext, BottomTabType.fromString(type), bottomTabRes1.getDrawableId(), bottomTabRes1.getHighDrawableId(), bottomTabRes1.getRefeshDrawableId());
                    } else {
                        bottomTabRes.putTabIcons(skinContext, BottomTabType.fromString(type), bottomTabRes1.getDrawableId(), bottomTabRes1.getHighDrawableId());
                    }
                }
            }
            if (isUseNormal) {
                bottomTabRes = new BottomTabConfig2();
            }
        } catch (Exception e) {
            e.printStackTrace();
            bottomTabRes = new BottomTabConfig2();
        }
        return bottomTabRes;
    }

    /**
     * Requires normal and highlighted drawable ids other than -1. When the type matches shouye,
     * ignoring case, it also requires a refresh id other than -1.
     */
    public static boolean isValidTab(String type, PlugSkinBottomTabRes tabRes) {
        return tabRes != null && tabRes.getDrawableId() != -1 && tabRes.getHighDrawableId() != -1 && ("shouye".equalsIgnoreCase(type) ? tabRes.getRefeshDrawableId() != -1 : true);
    }

    @Override
    public Drawable getBackgroundDrawable() {
        // The red skin color is the default; a configured background image replaces it with a
        // bitmap decoded from its local file path.
        Drawable drawable = ResourceUtils.getDrawable(R.color.skin_primary_red);
        if (AppSettings6.getInstance().hasBgImage()) {
            String path = AppSettings6.getInstance().getLocalImagePath(AppSettings6.getInstance().getBgImageUrl());
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            drawable = new BitmapDrawable(bitmap);
        }
        return drawable;
    }

    @Override
    public SearchBarStyle getTopInfoBarRes() {
        SearchBarStyle topBarRes = new SearchBarStyle();
        try {
            PlugSkinTopInfoBar topTabRes = PlugSkinManager.getInstance().getTopInfoBar(skinName);
            // Values are applied only when the bar data passes isValidTopBar and the plug-in
            // context exists. Otherwise, or on any exception, the default style is returned.
            if (isValidTopBar(topTabRes) && skinContext != null) {
                topBarRes.setBackground(ResourceUtils.getDrawable(skinContext, topTabRes.getBackgroundId()));
                topBarRes.setSearchIcon(ResourceUtils.getDrawable(skinContext, topTabRes.getSearchIconId()));
                topBarRes.setTextColorRes(ResourceUtils.getColor(skinContext, topTabRes.getTextColorId()));

                topBarRes.setMarginStart(topTabRes.getMarginStart());
                topBarRes.setMarginTop(topTabRes.getMarginTop());
                topBarRes.setHeight(topTabRes.getHeight());
                topBarRes.setVisible(topTabRes.isVisible());
                topBarRes.setClickable(topTabRes.isClickable());
            }
        } catch (Exception e) {
            e.printStackTrace();
            topBarRes = new SearchBarStyle();
        }
        return topBarRes;
    }

    public final boolean isValidTopBar(PlugSkinTopInfoBar topTabRes) {
        if (topTabRes == null) {
            return false;
        }
        // The background and search icon ids must not be -1, and both margins must pass
        // isValidDrawableId.
        return topTabRes.getBackgroundId() != -1 && topTabRes.getSearchIconId() != -1 && isValidDrawableId(topTabRes.getMarginStart()) && isValidDrawableId(topTabRes.getMarginTop());
    }

    public static boolean isValidDrawableId(int id) {
        // Accepts -2, -1 or any positive value. For example, 0 or -3 fail, so a zero margin makes
        // the whole top bar fall back to defaults.
        return id == -2 || id == -1 || id > 0;
    }

    /**
     * The plug-in skin's top bar is light when its search bar text is dark; without plugin data
     * the default bar (not light) applies.
     */
    @Override
    public boolean isLightStatusBar() {
        // This rebuilds the top bar style on each call. A luminance below 0.5 marks dark text; for
        // example, pure black gives 0.
        int textColor = getTopInfoBarRes().getTextColorRes();
        return skinContext != null && ColorUtils.calculateLuminance(textColor) < 0.5;
    }

    @Override
    public boolean isUseNormalSkin() {
        // Always false, so callers never switch to the normal skin through this provider.
        return false;
    }
}
