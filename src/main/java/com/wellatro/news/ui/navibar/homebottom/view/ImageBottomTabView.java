/*
 * Shows a bottom tab as a network-loaded image. setData stores the tab config and setTabSelected
 * records the selection, and both then call updateIcon to request one of the config's two icon
 * URLs, with a bundled drawable as the error fallback. isTabEnabled always returns false, and
 * isTabVisible returns the selected flag.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.util.AttributeSet;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.BottomTab;
import unnamed.BottomTabConfig;

public class ImageBottomTabView extends YdNetworkImageView implements BottomTab {
    public BottomTabConfig tabData;
    public boolean selected;

    public ImageBottomTabView(Context context) {
        super(context);
    }

    public ImageBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageBottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing until setData has supplied a config. The selected flag decides which URL and
     * which bundled error drawable are requested, and either request fades in.
     */
    public void updateIcon() {
        if (tabData == null) {
            return;
        }
        if (selected) {
            setFallbackUrl2(tabData.normalIconUrl)
                    .setErrorResId(R.drawable.tab_home_olympic_h)
                    .setFadeIn(true)
                    .build();
        } else {
            setFallbackUrl2(tabData.selectedIconUrl)
                    .setErrorResId(R.drawable.tab_home_olympic)
                    .setFadeIn(true)
                    .build();
        }
    }

    @Override
    public BottomTabConfig getBottomTabData() {
        return tabData;
    }

    /**
     * A null config is ignored, so the previous config and icon stay in place.
     */
    public void setData(BottomTabConfig data) {
        if (data == null) {
            return;
        }
        tabData = data;
        updateIcon();
    }

    @Override
    public void setTabSelected(boolean selected, boolean animate) {
        this.selected = selected;
        setSelected(selected);
        updateIcon();
    }

    @Override
    public boolean isTabEnabled() {
        return false;
    }

    @Override
    public boolean isTabVisible() {
        return selected;
    }

    @Override
    public void refresh() {
    }
}
