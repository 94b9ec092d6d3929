/*
 * Navigation fragment for the short video channel. It claims only groups whose fromId matches
 * Group.FROMID_SHORTVIDEO and inflates the common layout with an info bar that hides the logo,
 * search, scan and navigation entries. It also hides the tab strip and the channel expand icon,
 * and asks for a translucent bar, its own toolbar layout and dark status bar text in day mode.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;

/**
 * For short video
 */
public class ShortVideoFragment extends NaviChannelFragment {

    /**
     * The simple class name, also returned as the page type key.
     */
    public static final String TAG_NAME = ShortVideoFragment.class.getSimpleName();
    public View expandIcon;

    @Override
    public String getPageTypeKey() {
        return TAG_NAME;
    }

    @Override
    public boolean canHandleGroup(Group group) {
        // Case-insensitive comparison; a null group is never handled.
        if (group != null) {
            return Group.FROMID_SHORTVIDEO.equalsIgnoreCase(group.fromId);
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PopularChannelTipsManager.setInForeground(false);
        View rootView = inflateView(inflater, container, R.layout.app_group_no_icon_or_search_fragment_common);
        setupViews((FrameLayout) rootView, new TopInfoBar.InfoBarStyle() {
            @Override
            public Drawable getBackground() {
                // Reads NightModePrefs on each call, so the color matches the mode current at that
                // call.
                return NightModePrefs.getInstance().isNightMode() ? ResourceUtil.getDrawable(R.color.navi_bar_bg_nt) : ResourceUtil.getDrawable(R.color.panel_bg);
            }

            @Override
            public boolean isLogoVisible() {
                return false;
            }

            @Override
            public boolean isSearchAtProfileVisible() {
                return false;
            }

            @Override
            public boolean isSearchBoxVisible() {
                return false;
            }

            @Override
            public boolean isScanVisible() {
                return false;
            }

            @Override
            public boolean isEnabled() {
                return false;
            }

            @Override
            public boolean hasCustomBgColor() {
                return true;
            }

            @Override
            public boolean isFmNaviVisible() {
                return false;
            }
        });
        // INVISIBLE rather than GONE, so the tab strip and the icon keep their layout space.
        tabStrip.setVisibility(View.INVISIBLE);

        expandIcon = rootView.findViewById(R.id.imv_channel_expand);
        expandIcon.setVisibility(View.INVISIBLE);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Error and loading views are attached to the content container after the base class has
        // set up the view.
        initErrorAndLoadingViews(mBaseContentContainer);
    }

    @Override
    public boolean hasCustomBackground() {
        return true;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_fragment_short_video_layout;
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return true;
    }
}
