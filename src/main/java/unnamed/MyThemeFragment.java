/*
 * Tab fragment that lists the user's subscribed theme channels and switches between the list, an
 * empty layout and an error background as the presenter reports states. onCreateView inflates the
 * layout and wires the views through initViews. setPresenter must run before onCreateView, because
 * initViews hands the presenter to the new adapter and the click handlers call it. Item clicks
 * open a channel page, and the discover button asks the hosting activity to select its hot
 * fragment.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.oppo.news.R;
import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;
import com.wellatro.news.ui.newthememode.ui.HotThemeAndMyThemeActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;
import com.wellatro.news.widget.YdNewsEmptyBackground;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

public class MyThemeFragment extends TabPageFragment implements ThemeChannelView, View.OnClickListener {

    public View rootView;
    public PlayerControl presenter;
    public ListView myThemesList;
    public MyThemeAdapter adapter;
    public YdTextView goToDiscoverButton;
    public YdNewsEmptyBackground emptyBackground;
    public YdLinearLayout emptyLayout;

    public final void initViews() {
        emptyBackground = rootView.findViewById(R.id.fl_empty_tip);
        emptyBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the error background are forwarded to the presenter's pause.
                presenter.pause();
            }
        });

        emptyLayout = rootView.findViewById(R.id.llEmptyLayout);
        YdTextView tipsView = rootView.findViewById(R.id.tvEmptyTip);

        goToDiscoverButton = rootView.findViewById(R.id.tvGoToDiscover);
        goToDiscoverButton.setOnClickListener(this);

        myThemesList = rootView.findViewById(R.id.lvMyThemes);
        adapter = new MyThemeAdapter(1, presenter);

        myThemesList.setAdapter(adapter);
        myThemesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns early when DateUtils.isFastClick(500L) reports a fast click, so rapid
                // repeat taps do not open several pages.
                if (DateUtils.isFastClick(500L)) return;

                // The click position is shifted down by one to index the adapter's items; for
                // example, list position 3 reads item 2.
                ThemeSubscribedChannel channel = (ThemeSubscribedChannel) adapter.getItems().get(position - 1);
                // getContext() is cast to Activity, so the fragment must be attached to an
                // activity when the click arrives.
                SimpleThemeChannelActivity.launch((Activity) getContext(), channel.getChannel(), 0);
            }
        });
    }

    @Override
    public void showSubscribedChannels(List<ThemeSubscribedChannel> channelList) {
        emptyLayout.setVisibility(View.GONE);
        myThemesList.setVisibility(View.VISIBLE);
        adapter.setItems(channelList);
    }

    @Override
    public void onLoadingStarted() {
        emptyBackground.setVisibility(View.GONE);
    }

    /**
     * The empty and error states both hide the list and the empty layout, and differ only in
     * whether the error background is shown.
     */
    @Override
    public void onEmptyState() {
        emptyLayout.setVisibility(View.GONE);
        myThemesList.setVisibility(View.GONE);
        emptyBackground.setVisibility(View.GONE);
    }

    @Override
    public void onErrorState() {
        emptyLayout.setVisibility(View.GONE);
        myThemesList.setVisibility(View.GONE);
        emptyBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFinished() {
        // The list is hidden here and becomes visible again only through showSubscribedChannels.
        emptyLayout.setVisibility(View.VISIBLE);
        myThemesList.setVisibility(View.GONE);
    }

    @Override
    public void onDataChanged() {
        // Guards against a call that arrives before onCreateView has built the adapter.
        if(adapter !=null){
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_my_theme, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Only the discover button is handled, and the host must be a HotThemeAndMyThemeActivity
        // or the cast throws.
        if (v.getId() == R.id.tvGoToDiscover) {
            ((HotThemeAndMyThemeActivity) getActivity()).setHotFragmentChoosed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.release();
    }

    public void setPresenter(PlayerControl presenter) {
        this.presenter = presenter;
        this.presenter.setCallback(this);
    }
}
