/*
 * Hosts a web page for the theme tab inside a child web fragment. onCreateView inflates the
 * layout, hides the toolbar, registers a night-mode receiver that recolours the status bar and
 * loads the page; onDestroy unregisters the receiver. Hiding the tab swaps the page for a blank
 * one and pauses the web view, and showing it again reloads the page and resumes.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

public class ThemeCenterFragment extends TabPageFragment implements Readiness {
    public YdWebViewFragment webFragment;
    public String url;
    public BroadcastReceiver receiver;

    public static ThemeCenterFragment newInstance() {
        ThemeCenterFragment fragment = new ThemeCenterFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout inflated here replaces the view returned by super.
        rootView = inflateView(inflater, container, R.layout.theme_center_fragment);
        rootView.findViewById(R.id.toolbar_container).setVisibility(View.GONE);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                applyStatusBarColor(ThemeCenterFragment.this, NightModePrefs.getInstance().isNightMode());
            }
        };
        NightModeBroadcasts.registerNightModeReceiver(getActivity(), receiver);
        setupWebView(rootView);
        return rootView;
    }

    public static void applyStatusBarColor(ThemeCenterFragment fragment, boolean isNight) {
        fragment.setStatusBarTextColor(isNight);
    }

    public final void setupWebView(View rootView) {
        webFragment = (YdWebViewFragment) getChildFragmentManager().findFragmentById(R.id.webFragment);
        webFragment.setActionSrc("ThemeCenter");
        // A fixed default URL is used unless the theme bottom tab config supplies a non-empty one.
        url = "http://m.portal.example/hybrid/app/topic";
        final BottomTabConfig bottomTabConfig = BottomTabManager.getInstance().getTab(BottomTabType.THEME);
        if (bottomTabConfig != null) {
            final String configUrl = bottomTabConfig.url;
            if (!TextUtils.isEmpty(configUrl)) {
                url = configUrl;
            }
        }
        webFragment.loadPageUrl(url);
    }

    @Override
    public void onDestroy() {
        NightModeBroadcasts.unregisterNightModeReceiver(getActivity(), receiver);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Loading a blank page unloads the theme page while hidden; showing the tab reloads
            // url from the start.
            webFragment.loadPageUrl("about:blank");
            onPause();
        } else {
            webFragment.loadPageUrl(url);
            onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The web fragment is paused only while isHidden() reports true; a pause while the tab is
        // visible leaves the web view running.
        if (!isHidden()) {
            return;
        }
        webFragment.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab is not resumed. A visible one reapplies the night-mode status bar colour,
        // resumes the web view, and marks itself the selected fragment when the activity is a
        // FragmentSelector.
        if (isHidden()) {
            return;
        }
        setStatusBarTextColor(NightModePrefs.getInstance().isNightMode());
        webFragment.onResume();

        if (getActivity() instanceof FragmentSelector) {
            ((FragmentSelector) getActivity()).setSelectedFragment(this);
        }
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    @Override
    public boolean isReady() {
        // Always reports not ready.
        return false;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_main_bg_status_bar_layout;
    }
}
