/*
 * A channel fragment for groups of type "groupext5" or "group_fake". It shows a title bar with a
 * back button instead of the usual logo and search controls. onAttach picks up a GoBackListener
 * from the host when the host implements it, and onDetach drops it, so back taps reach the host
 * only while attached. onCreateView inflates the layout, sets the bar style, wires the back button
 * and applies a white highlight to the tab strip.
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

public class GroupFragment extends NaviChannelFragment {
    public static final String TAG = GroupFragment.class.getSimpleName();
    public ImageView backButton;
    public GoBackListener goBackListener;

    @Override
    public String getPageTypeKey() {
        return TAG;
    }

    @Override
    public boolean canHandleGroup(Group group) {
        // A null group is rejected before its type is read.
        if (group == null) {
            return false;
        }
        // The type check ignores case, so "GROUPEXT5" also matches.
        return "groupext5".equalsIgnoreCase(group.grouptype) ||
                "group_fake".equalsIgnoreCase(group.grouptype);
    }

    @SuppressWarnings("deprecation")
    public final void setHighlightColor(Group group) {
        // Nothing happens when the tab strip does not exist yet. The group argument is not read,
        // so every group gets the same text_white highlight.
        if (tabStrip == null) return;
        int color = getResources().getColor(R.color.text_white);
        tabStrip.setHighLightTextColor(color);
    }

    @Override
    public void onAttach(Context context) {
        // The listener is taken only when the host context implements GoBackListener; otherwise
        // back taps do nothing.
        if (context instanceof GoBackListener) {
            this.goBackListener = (GoBackListener) context;
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PopularChannelTipsManager.setInForeground(false);

        View contentView = inflateView(inflater, container, R.layout.app_group_without_title_fragment);
        // The layout root must be a FrameLayout, because it is cast to one and then used as the
        // title bar.
        FrameLayout titleBar = (FrameLayout) contentView;

        // The style enables the bar, hides logo, search, FM navigation and scan, supplies no
        // background drawable and reports a custom background color.
        setupViews(titleBar, new TopInfoBar.InfoBarStyle() {
            @Override
            public boolean isEnabled() {
                return true;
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
            public boolean isFmNaviVisible() {
                return false;
            }

            @Override
            public boolean isScanVisible() {
                return false;
            }

            @Override
            public Drawable getBackground() {
                return null;
            }

            @Override
            public boolean hasCustomBgColor() {
                return true;
            }
        });

        backButton = (ImageView) titleBar.findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers taps after onDetach, or on a host that is not a
                // GoBackListener.
                if (goBackListener != null) {
                    goBackListener.goBack();
                }
            }
        });

        setHighlightColor(group);
        return titleBar;
    }

    @Override
    public void onDetach() {
        // The host reference is cleared before the base detach, so the fragment does not keep the
        // host after it leaves.
        this.goBackListener = null;
        super.onDetach();
    }


    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_fragment_group_without_title;
    }

    public interface GoBackListener {
        void goBack();
    }
}
