/*
 * Shows one classify tab as a card list driven by MiguTvChannelListPresenter. onCreateView reads
 * the classify and channel data from the arguments, runs the component's initialize on this
 * fragment and links the presenter back to it. Loading starts through presenter.initialize on
 * first visibility or an empty-view tap. onResponse takes each result: it fixes the tab type once,
 * posts the classify cards on EventBus, switches between the list and an empty-list error, then
 * scrolls to a pending target card whose key SessionInfo holds.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.migu.MiguMovieListCard;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.widget.MiguEmptyRefreshView;
import com.wellatro.refreshlayout.FooterType;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MiguTvChannelListFragment extends BaseRefreshFragment2<Card> {
    public MiguCardAdapter adapter;
    public MiguTvChannelListPresenter presenter;

    public MiguClassify classify;

    public ListViewHost listView;
    /**
     * True until a response contains the classify matching this tab; until then every response
     * retries the tab type lookup.
     */
    public boolean firstLoad = true;
    public DefaultAdHelper footer;

    /**
     * The bundle is expected to hold "miguclassify" and "channel_data", which getClassify and
     * getDataFromArgs read in onCreateView.
     */
    public static MiguTvChannelListFragment newInstance(Bundle bundle) {
        MiguTvChannelListFragment fragment = new MiguTvChannelListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void clearList() {
        // Replaces the adapter contents with a new empty list rather than clearing the old one.
        adapter.resetList(new ArrayList<>(), false);
    }


    public MiguClassify getClassify() {
        return (MiguClassify) getArguments().getSerializable("miguclassify");
    }


    public void onResponse(TransformerInput value) {
        if (firstLoad) {
            // Matches by classifyId; a match copies its tabType into this tab's classify and hides
            // the footer view unless that type is long video. Only a match clears firstLoad, so a
            // response without it leaves the lookup pending.
            if (value.classifies != null && !value.classifies.isEmpty()) {
                for (Card card : value.classifies) {
                    if (card instanceof MiguClassify) {
                        if (TextUtils.equals(classify.classifyId, ((MiguClassify) card).classifyId)) {
                            classify.tabType = ((MiguClassify) card).tabType;
                            if (!classify.isLongVideoType()) {
                                footer.getView().setVisibility(View.GONE);
                            }
                            firstLoad = false;
                            break;
                        }
                    }
                }
            }
        }

        // Posted on every response, even when classifies is null or the first-load match fails.
        ChannelCardsEvent event = new ChannelCardsEvent(value.classifies);
        event.setChannel(value.channel);
        EventBus.getDefault().post(event);
        // Non-empty items set the footer to IN_CONTENT and fade the list in; null or empty items
        // set BOTH_TRANSLATE and show a NullDataException carrying the empty-list text as both
        // refresh and content tip.
        if (value.items != null && value.items.size() != 0) {
            if (footer != null) {
                footer.setFooterType(FooterType.IN_CONTENT);
            }
            refreshView.finishRefresh();
            refreshView.hideEmptyView();
            refreshView.fadeInRefreshList();
        } else {
            if (footer != null) {
                footer.setFooterType(FooterType.BOTH_TRANSLATE);
            }
            refreshView.finishRefresh();
            BaseFetchDataFailException throwable = new NullDataException("empty list");
            throwable.setRefreshTip(ResourceUtil.getString(R.string.refresh_empty_list));
            throwable.setContentTip(ResourceUtil.getString(R.string.refresh_empty_list));
            refreshView.showError(throwable);
        }
        // Runs after the views are updated. Null items leave a pending target for a later
        // response.
        scrollToRequestedCard(value);
    }


    public final void scrollToRequestedCard(TransformerInput value) {
        // The pending target is the string SessionInfo holds as its user id; an empty value means
        // there is nothing to scroll to.
        String action = SessionInfo.getInstance().getUserId();
        if (TextUtils.isEmpty(action) || value.items == null) {
            return;
        }
        action = SessionInfo.getInstance().getUserId();
        // Cleared before the search, so a target is used once even when no card matches it.
        SessionInfo.getInstance().setUserId("");
        int position = -1;
        // Finds the first top-level item that matches: a MiguChannelCard whose display action
        // equals the target, or a MiguMovieListCard holding any inner card whose docid equals it.
        // For items [other card, movie list containing docid "x"] and target "x", position becomes
        // 1.
        for (int i = 0; i < value.items.size(); i++) {
            Card item = value.items.get(i);
            if (item instanceof MiguChannelCard) {
                if (TextUtils.equals(action, ((MiguChannelCard) item).mDisplayInfo.action)) {
                    position = i;
                    break;
                }
            } else if (item instanceof MiguMovieListCard) {
                for (Card itemCard : ((MiguMovieListCard) item).contentList) {
                    if (TextUtils.equals(itemCard.docid, action)) {
                        position = i;
                        break;
                    }
                }
                // The inner break leaves only the content loop, so this check stops the outer
                // scan.
                if (position != -1) {
                    break;
                }
            }
        }
        if (position != -1) {
            scrollToPosition(position);
        }
    }

    public final void scrollToPosition(int position) {
        // Scrolls only when the list is a RecyclerView with a LinearLayoutManager, with offset 0
        // putting the item at the top edge; other lists are left where they are.
        if (listView instanceof RecyclerView) {
            if (((RecyclerView) listView).getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) ((RecyclerView) listView).getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
        }

    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        MiguEmptyRefreshView miguEmptyRefreshView = new MiguEmptyRefreshView(getContext());
        miguEmptyRefreshView.setBackgroundAttr(R.attr.main_bg);
        miguEmptyRefreshView.setErrorImg(R.drawable.news_load_fail);
        miguEmptyRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return miguEmptyRefreshView;
    }

    @Override
    public ComicAlbumSource<Card> createRefreshAdapter() {
        return adapter;
    }

    @Nullable
    @Override
    public IRefreshFooterPresenter.FooterView createRefreshFooter() {
        // Each call makes a new footer and keeps it in the field that onResponse changes.
        footer = new DefaultAdHelper();
        return footer;
    }


    @Override
    public ScrollableContainer createRefreshList() {
        return listView;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    public ChannelData getDataFromArgs() {
        return (ChannelData) getArguments().getSerializable("channel_data");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        classify = getClassify();
        ChannelContext2 channelContext = new ChannelContext2(getContext(), getDataFromArgs(), classify);
        // Must run before the next line, which dereferences presenter; the create methods also
        // hand back the adapter, presenter and listView fields.
        MiguTvComponent.create().convertRequest(channelContext).initialize(this);
        presenter.setFragment(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {
        // A tap on the empty view restarts loading with the same call made on first visibility.
        presenter.initialize();
    }

    @Override
    public void onFirstTimeVisibleToUser() {
        presenter.initialize();
    }

    @Override
    public void onInitialize() {
    }



}
