/*
 * Shows a list of theme channels supplied by a presenter and switches between that list and an
 * empty placeholder. setPresenter must be called before onCreateView, because it registers this
 * fragment as the presenter's listener and initViews uses the presenter to build the adapter and
 * to call start2. The ThemeListView methods below are how the fragment gets new data and
 * visibility changes, and tapping a row opens that channel's screen.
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
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;
import com.wellatro.news.widget.YdNewsEmptyBackground;

import java.util.List;

public class HotThemeFragment extends TabPageFragment implements
        ThemeListView {
    public PlayerControl presenter;
    public MyThemeAdapter adapter;
    public ListView listView;
    public YdNewsEmptyBackground emptyView;
    public View rootView;

    public final void initViews() {
        emptyView = (YdNewsEmptyBackground) rootView.findViewById(R.id.fl_empty_tip);
        // Tapping the placeholder repeats the start2 call that initViews makes at its end.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.start2();
            }
        });

        listView = (ListView) rootView.findViewById(R.id.lvRecommendThemes);
        adapter = new MyThemeAdapter(0, presenter);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When isFastClick(500L) returns true, the click is dropped and nothing is
                // launched.
                if (DateUtils.isFastClick(500L)) {
                    return;
                }
                // The clicked position is reduced by one before indexing the adapter data, so
                // position 1 maps to item 0; the item is cast to ThemeSubscribedChannel, and its
                // channel is launched with 0 as the last argument.
                ThemeSubscribedChannel item = (ThemeSubscribedChannel) adapter.getData().get(position - 1);
                SimpleThemeChannelActivity.launch(((Activity) getContext()), item.getChannel(), 0);
            }
        });

        presenter.start2();
    }

    @Override
    public void showContent() {
        // showContent and showEmpty always set the two views to opposite states, so at most one of
        // the list and the placeholder is visible after either call.
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void showThemes(List<ThemeSubscribedChannel> channelList) {
        // This only replaces the adapter's data; onDataChanged is the separate path that calls
        // notifyDataSetChanged.
        adapter.setData(channelList);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity();
        // The view is inflated without attaching it to the container because the fragment returns
        // it; rootView must be set before initViews, which looks up its children inside it.
        rootView = inflater.inflate(R.layout.fragment_hot_theme, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.stop();
    }

    /**
     * The field is set before setListener is called, so the presenter is already stored when it
     * holds this fragment as its listener.
     */
    public void setPresenter(PlayerControl presenter) {
        this.presenter = presenter;
        this.presenter.setListener(this);
    }
}
