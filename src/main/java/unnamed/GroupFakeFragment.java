/*
 * Channel fragment for groups whose grouptype is "group_fake", ignoring case. It inflates a
 * title-less layout and sets up an info bar that hides the FM, search, logo and scan elements and
 * uses the night or day navigation-bar color. Its back button calls the host context when that
 * context implements GroupFragment.GoBackListener. The listener is taken in onAttach and cleared
 * in onDetach, so the back button acts only while attached.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;

public class GroupFakeFragment extends NaviChannelFragment {
    /**
     * The key comes from GroupFragment's class name, not from this class.
     */
    public static final String TAG = GroupFragment.class.getSimpleName();
    public ImageView backButton;
    public GroupFragment.GoBackListener backListener;

    @Override
    public String getPageTypeKey() {
        return TAG;
    }

    @Override
    public boolean canHandleGroup(Group group) {
        // A null group is never handled.
        if (group == null) {
            return false;
        }
        return "group_fake".equalsIgnoreCase(group.grouptype);
    }

    @Override
    public void onAttach(Context context) {
        // A host that does not implement the listener leaves backListener null, and the back
        // button then does nothing.
        if (context instanceof GroupFragment.GoBackListener) {
            this.backListener = (GroupFragment.GoBackListener) context;
        }
        super.onAttach(context);
    }

    public interface BackListener {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PopularChannelTipsManager.setInForeground(false);
        FrameLayout rootView = (FrameLayout) inflateView(inflater, container, R.layout
                .app_group_without_title_fragment);
        setupViews(rootView, new TopInfoBar.InfoBarStyle() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public boolean isFmNaviVisible() {
                return false;
            }

            @Override
            public boolean isSearchBoxVisible() {
                return false;
            }

            @Override
            public boolean hasCustomBgColor() {
                return false;
            }

            @Override
            public boolean isSearchAtProfileVisible() {
                return false;
            }

            @Override
            public boolean isLogoVisible() {
                return false;
            }

            @Override
            public boolean isScanVisible() {
                return false;
            }

            @Override
            public Drawable getBackground() {
                // Chosen on each call, so the background follows the night-mode setting at the
                // moment it is requested.
                return NightModePrefs.getInstance().isNightMode() ? ResourceUtil.getDrawable(R
                        .color.navi_bar_bg_nt) : ResourceUtil.getDrawable(R.color.navi_bar_bg);
            }
        });
        backButton = (ImageView) rootView.findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.goBack();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDetach() {
        // Dropping the reference keeps the back button from calling into a host the fragment is no
        // longer attached to.
        backListener = null;
        super.onDetach();
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }


    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_fragment_group_fake;
    }
}
