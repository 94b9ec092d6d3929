/*
 * A tab fragment that shows the list of followed media accounts and a button that opens the
 * discovery web page. onCreateView inflates the layout, adjusts the button, embeds a
 * FollowedItemListFragment built from the "utk" argument, and registers a night-mode receiver that
 * recolours the status bar text; onDestroy unregisters that receiver. When the fragment becomes
 * visible to the user, it turns ads off for the session and refreshes the status bar colour. It
 * also reports itself as the selected fragment to a host activity that implements
 * FragmentSelector.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;

public class MediaAccountFragment extends TabPageFragment implements Readiness {
    public BroadcastReceiver statusReceiver;
    public FollowedItemListFragment contentFragment;

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_fragment_my_followed;
    }

    /**
     * The token is stored under "utk" as a Serializable. onCreateView reads it back with the same
     * key and a String cast, so the two places must change together.
     */
    public static MediaAccountFragment newInstance(String utkString) {
        MediaAccountFragment fragment = new MediaAccountFragment();
        Bundle args = new Bundle();
        args.putSerializable("utk", utkString);
        fragment.setArguments(args);
        return fragment;
    }

    public final void openWebPage() {
        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getActivity());

        builder.setUrl("http://m.news.example/mp/discover");
        builder.setToolbarType("top");
        builder.setTitle("媒体号");

        HipuWebViewActivity.launch(builder);

        // After the page is launched, a statistics event is built and reported for the click.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(501);
        eventBuilder.setPosition(86);
        eventBuilder.setAction(63);
        eventBuilder.report();
    }

    public final void initButton(View view) {
        View button = view.findViewById(R.id.btn_yidianhao);
        // Without status bar support, the top margins of the title and the button are set to zero.
        // Both casts require their parents to be FrameLayouts.
        if (!SystemBarUtil2.isStatusBarSupported()) {
            TextView titleView = (TextView) view.findViewById(R.id.yidianhao_title);

            FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
            titleParams.topMargin = 0;
            titleView.setLayoutParams(titleParams);

            FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams) button.getLayoutParams();
            buttonParams.topMargin = 0;
            button.setLayoutParams(buttonParams);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage();
            }
        });
    }

    @Override
    public boolean isReady() {
        // Reports not ready in every case.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflateView(inflater, container, R.layout.fragment_wellatro_hao);
        initButton(rootView);
        contentFragment = FollowedItemListFragment.newInstance((String) getArguments().getSerializable("utk"), false);
        // commitNowAllowingStateLoss adds the child at once, so contentFragment is attached before
        // onCreateView returns, even after state has been saved.
        getChildFragmentManager().beginTransaction()
                .add(R.id.yidianhao_content_container, contentFragment)
                .commitNowAllowingStateLoss();
        FragmentActivity context = getActivity();
        // The receiver is kept in a field so that onDestroy unregisters this same instance.
        this.statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setStatusBarTextColor(NightModePrefs.getInstance().isNightMode());
            }
        };
        NightModeBroadcasts.registerNightModeReceiver(context, statusReceiver);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregisters through the activity current at destroy time, while registration used the
        // activity returned during onCreateView.
        NightModeBroadcasts.unregisterNightModeReceiver(getActivity(), statusReceiver);
        super.onDestroy();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // Turns ads off for the session each time this tab becomes visible.
        SessionState.setAdEnabled(false);

        setStatusBarTextColor(NightModePrefs.getInstance().isNightMode());
        FragmentActivity activity = getActivity();
        if (activity instanceof FragmentSelector) {
            ((FragmentSelector) activity).setSelectedFragment(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes the hidden flag unchanged to the child list fragment.
        setChildFragmentVisible(contentFragment, hidden);
    }
}
