/*
 * Channel fragment for a group or topic that shows a channel-expand control only when the current
 * group allows it. canHandleGroup decides from the group's type whether the control may appear.
 * The same visibility rule runs when the view is created and again whenever setGroupId changes the
 * group afterwards. Clicking the control opens channel editing, and the top info bar style returns
 * false or null from every query it overrides.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;

/**
 * a group/topic channel
 */
public class GroupCommonFragment extends NaviChannelFragment {
    public static final String TAG9 = GroupCommonFragment.class.getSimpleName();

    public View expandView;

    @Override
    public String getPageTypeKey() {
        return TAG9;
    }

    /**
     * Refuses a null group and the grouptypes groupext3, groupext4 and group, compared ignoring
     * case. Any other value returns true, including a null grouptype, because
     * equalsIgnoreCase(null) is false. Example: grouptype GROUP returns false and topic returns
     * true.
     */
    @Override
    public boolean canHandleGroup(Group group) {

        if (null == group) {
            return false;
        }
        if ("groupext3".equalsIgnoreCase(group.grouptype)) {
            return false;
        }

        if ("groupext4".equalsIgnoreCase(group.grouptype)) {
            return false;
        }
        //group 群组不支持展开
        if ("group".equalsIgnoreCase(group.grouptype)) {
            return false;
        }

        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PopularChannelTipsManager.setInForeground(false);
        View view = inflateView(inflater, container, R.layout.app_group_common_fragment);
        setupViews((FrameLayout) view, new TopInfoBar.InfoBarStyle() {
            @Override
            public boolean isScanVisible() {
                return false;
            }

            @Override
            public boolean isFmNaviVisible() {
                return false;
            }

            @Override
            public boolean hasCustomBgColor() {
                return false;
            }

            @Override
            public boolean isSearchBoxVisible() {
                return false;
            }

            @Override
            public boolean isSearchAtProfileVisible() {
                return false;
            }

            @Override
            public boolean isEnabled() {
                return false;
            }

            @Override
            public boolean isLogoVisible() {
                return false;
            }

            @Override
            public Drawable getBackground() {
                return null;
            }
        });

        // The control is hidden when canHandleGroup refuses the group and also when a non-null
        // group is not subscribed; otherwise it is shown and wired to expandClickListener.
        // Example: a subscribed group of type topic gets a visible, clickable control.
        expandView = view.findViewById(R.id.imv_channel_expand);
        if (!canHandleGroup(group)) {
            expandView.setVisibility(View.GONE);
        } else {
            if (group != null && !group.mIsGroupSubscribed) {
                expandView.setVisibility(View.GONE);
            } else {
                expandView.setVisibility(View.VISIBLE);
                expandView.setOnClickListener(expandClickListener);
            }
        }
        return view;
    }

    //init tool bar layout
    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_fragment_group_common_layout;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseFragment() {
        return false;
    }

    @Override
    public void setGroupId(String name, String from) {
        // super.setGroupId runs first so that the rule below reads whatever group the superclass
        // has set. If expandView has not been assigned yet, only the superclass update happens.
        super.setGroupId(name, from);
        if (expandView != null) {
            if (!canHandleGroup(group)) {
                expandView.setVisibility(View.GONE);
            } else {
                if (group != null && !group.mIsGroupSubscribed) {
                    expandView.setVisibility(View.GONE);
                } else {
                    expandView.setVisibility(View.VISIBLE);
                    expandView.setOnClickListener(expandClickListener);
                }
            }
        }
    }

    /**
     * Created during field initialization, so it already exists when onCreateView or setGroupId
     * attach it.
     */
    public View.OnClickListener expandClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openChannelEdit(v);
        }
    };
}
