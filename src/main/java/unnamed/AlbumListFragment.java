/*
 * Hosts a tab page that turns off swipe-back on its activity, inflates its layout, and adds a
 * child XimaCategoryListFragment built from this fragment's arguments. Each resume also sends a
 * statistics event that carries the category name.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.BaseActivity;

public class AlbumListFragment extends TabPageFragment {

    /**
     * Set in onCreateView. onResume checks it for null.
     */
    public Bundle arguments;

    public static AlbumListFragment newInstance(Bundle args) {
        AlbumListFragment fragment = new AlbumListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host activity must be a BaseActivity, or the cast throws ClassCastException. The
     * inherited visibilityListener is replaced with one built by OnlinePlayLogBuilder.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).setSwipeBackEnable(false);
        visibilityListener = OnlinePlayLogBuilder.create(37).build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateView(inflater, container, R.layout.fragment_albumlist);
        // Must be read before addContentFragment, because the child fragment is created from this
        // field.
        arguments = getArguments();
        addContentFragment(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2301);
        builder.setActionId(303);
        // Sends an empty category when the fragment has no arguments.
        builder.put("category", arguments != null ? arguments.getString("category_name") : "");
        builder.send();
    }

    public final void addContentFragment(View rootView) {
        XimaCategoryListFragment fragment = XimaCategoryListFragment.newInstance(arguments);
        getChildFragmentManager().beginTransaction()
                .add(R.id.content_container, fragment)
                .commitAllowingStateLoss();
    }
}
