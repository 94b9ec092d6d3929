/*
 * A fragment that shows a channel's list with a horizontal tag bar above it. onCreateView injects
 * dependencies, casts the injected presenter to the channel presenter, binds itself as that
 * presenter's view, and then builds the tag bar. setTags fills the adapter, or hides the bar when
 * there are fewer than two tags. Bus events, received between registration in onCreate and removal
 * in onDestroy, refresh the list with a status event's tag and build statistics events; scrolling
 * shows or hides the bar.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.content.YdRecyclerView;
import com.wellatro.news.ui.newslist.data.KuaixunTagBean;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaiXunChannelPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KuaixunTagFragment extends ArgumentBuilder {

    /**
     * Stays null until initRecyclerView runs inside onCreateView.
     */
    public YdRecyclerView tagRecyclerView;
    /**
     * Created in initRecyclerView, so setTags needs onCreateView to have run first.
     */
    public KuaixunTagAdapter tagAdapter;

    public void setTags(List<KuaixunTagBean> tags) {
        // A null, empty or single-tag list clears the adapter and hides the bar; a list of two or
        // more tags is shown.
        if (tags == null || tags.size() <= 1) {
            tagAdapter.clearTags();
            if (tagRecyclerView != null) {
                tagRecyclerView.setVisibility(View.GONE);
            }
            return;
        }
        tagAdapter.setTags(tags);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers only once, so a repeated call does not add a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public KuaiXunChannelPresenter presenter9;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection fills presenter, which is then cast and bound here before the view and the tag
        // bar are built.
        ChannelModule3 module = new ChannelModule3(getContext(), getDataFromArgs());
        ComponentHolder.getInstance().getComponent07(module).inject(this);
        presenter9 = (KuaiXunChannelPresenter) presenter;
        presenter9.setView6(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initRecyclerView needs the inflated view and the base class's refreshList.
        initRecyclerView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // A status event always sets the current tag from its message. When the event reports
        // success, refreshWithTag is called with 0 and that tag, the adapter marks the event's
        // code as the selected position, any stayElement is reported, and a statistics event is
        // built.
        if (event instanceof StatusEvent2) {
            StatusEvent2 statusEvent = (StatusEvent2) event;
            presenter9.setCurrentTag(statusEvent.message);
            if (presenter9 != null && statusEvent.success) {
                presenter9.refreshWithTag(0, statusEvent.message);
                tagAdapter.onTagSelected(statusEvent.code);
                if (stayElement != null) {
                    stayElement.report();
                }
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(300);
                builder.setPageType(17)
                        .setFromId(presenter.getChannelData().channel.fromId)
                        .setChannelId(presenter.getChannelData().channel.id)
                        .setPageId("CF_g181_t2433472")
                        .setGroupFromId(presenter.getChannelData().groupFromId)
                        .setDocId(statusEvent.message);
                builder.build();
            }
        } else if (event instanceof StringEvent2) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(302);
            builder.setPageType(17)
                    .setValue(((StringEvent2) event).value)
                    .setFromId(presenter.getChannelData().channel.fromId)
                    .setChannelId(presenter.getChannelData().channel.id)
                    .setGroupFromId(presenter.getChannelData().groupFromId)
                    .setDocId(TextUtils.isEmpty(presenter9.getCurrentTag()) ? "" : presenter9.getCurrentTag())
                    .setPageId("CF_g181_t2433472");
            builder.setUserId(AppConfig.getInstance().userId);
            builder.build();
        }
    }

    public final void initRecyclerView(View v) {
        tagRecyclerView = (YdRecyclerView) v.findViewById(R.id.rv_kuaixun_tag);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        tagRecyclerView.setLayoutManager(linearLayoutManager);
        tagRecyclerView.setItemAnimator(null);
        tagRecyclerView.setBackgroundAttr(R.attr.main_bg);
        tagRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Every item except the last gets 9dp of right spacing; for example, with 5 tags,
                // positions 0 to 3 get it and position 4 gets none.
                if (position <= tagAdapter.getItemCount()-2) {
                    outRect.set(0,0, ScreenUtil.dp(9.0F),0);
                } else {
                    outRect.set(0,0,0,0);
                }
            }
        });
        tagAdapter = new KuaixunTagAdapter();
        tagRecyclerView.setAdapter(tagAdapter);

        tagAdapter.setListener(new KuaixunTagAdapter.OnTagClickListener() {
            @Override
            public void onClick(int position) {
                tagAdapter.onTagSelected(position);
                // Redraws every item after the selected position changes.
                tagAdapter.notifyDataSetChanged();
            }
        });

        // Show the tag bar once scrolled away from the top, hide it again at the top
        refreshList.addScrollListener(new ListViewHost.ScrollListener() {
            @Override
            public void onScrolled(ListViewHost listView, int firstVisibleItem, int visiableItemCount, int totalItemCount, int top, int bottom) {

                // Shows the bar when bottom is positive and the presenter's tagCount is greater
                // than 1.
                if (bottom > 0 && presenter9.tagCount != -1 && presenter9.tagCount > 1) {
                    tagRecyclerView.setVisibility(View.VISIBLE);
                }
                // Both conditions must hold for the bar to hide; if neither branch matches,
                // visibility stays as it was.
                if (firstVisibleItem == 0 && bottom <= 0) {
                    tagRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(ListViewHost listView, int scrollState) {

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.kuaixun_tag_list_layout;
    }

    /**
     * Packs channelData into the arguments, which onCreateView reads back through getDataFromArgs.
     */
    public static KuaixunTagFragment newInstance(ChannelData channelData) {
        KuaixunTagFragment fragment = new KuaixunTagFragment();
        fragment.setArguments(ArgumentBuilder.createArgus(channelData));
        return fragment;
    }
}
