/*
 * Shows a channel as a classify list on the left and a child MiguTvChannelListFragment on the
 * right. onCreateView injects the presenter, preloads a plugin, registers with EventBus and builds
 * stay-log parameters; onDestroyView unregisters. Classify cards arrive in a ChannelCardsEvent and
 * go to showClassifies, which fills the adapter and makes item clicks swap the child fragment. The
 * current classify is tracked both in selectedIndex and selectedClassifyId and in the sessionId
 * and token of the SessionInfo singleton, which is shared state. onFirstTimeVisibleToUser installs
 * the first child from SessionInfo's display name, and pull-to-refresh and load-more are both
 * turned off.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiguTvChannelFragment extends BaseRefreshFragment2<Card> implements IChannelPresenter.ChannelView {
	public ListViewHost recyclerList;
	public ChannelClassifyAdapter adapter;
	public View classifyDivider;
	public MiguTvChannelPresenter presenter;

	/**
	 * Adapter index of the selected classify; starts at 0 and changes on clicks and in
	 * selectClassifyPosition.
	 */
	public int selectedIndex = 0;
	public ChannelData channelData;
	public int onlinePage;
	public View contentContainer;

	public IChannelPresenter.ChannelUpdateListener channelListener;

	/**
	 * The bundle holds "channel_data" and "online_page" but no classify.
	 */
	public static MiguTvChannelFragment createInstance(ChannelData channelData, int onlinePage) {
		MiguTvChannelFragment fragment = new MiguTvChannelFragment();
		Bundle args = createArgs(channelData, onlinePage);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * A classify with a non-empty id is stored as SessionInfo's display name, which
	 * onFirstTimeVisibleToUser later turns into the starting classify.
	 */
	public static MiguTvChannelFragment createInstanceWithClassify(ChannelData channelData, MiguClassify classify) {
		MiguTvChannelFragment fragment = new MiguTvChannelFragment();
		if (classify != null && !TextUtils.isEmpty(classify.classifyId)) {
			SessionInfo.getInstance().setDisplayName(classify.classifyId);
		}
		Bundle args = createArgsWithClassify(channelData, classify);
		fragment.setArguments(args);
		return fragment;
	}

	public static Bundle createArgs(ChannelData channelData, int onlinePage) {
		Bundle args = new Bundle();
		args.putSerializable("channel_data", channelData);
		args.putInt("online_page", onlinePage);
		return args;
	}

	/**
	 * This bundle has no "online_page", so onCreateView reads the Bundle default of 0 for it.
	 */
	public static Bundle createArgsWithClassify(ChannelData channelData, MiguClassify classify) {
		Bundle args = new Bundle();
		args.putSerializable("channel_data", channelData);
		args.putSerializable("miguclassify", classify);
		return args;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		channelData = getDataFromArgs();
		onlinePage = getArguments().getInt("online_page");

		RawResponse rawResponse = new RawResponse(getContext(), channelData, onlinePage);
		MiguTvComponent.create().convertResponse(rawResponse).inject(this);
		presenter.setView(this);
		presenter.setUpdateListener(channelListener);

		preloadPlugin();
		// The check prevents a second registration when onCreateView runs again on the same
		// instance, which EventBus would reject.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		//统计
		if (channelData != null && channelData.channel != null) {
			// Log params are built only when the args carry a channel; otherwise stayElement keeps
			// its previous value.
			OnlinePlayLogBuilder.OnlinePlayLogParams builder = OnlinePlayLogBuilder.newBuilder(presenter.getPageType());
			builder.setActionSource(presenter.getActionSource());
			builder.setFromId(channelData.channel.fromId);
			builder.setChannelFromId(channelData.channel.fromId);
			builder.setPushMeta(channelData.pushMeta);
			stayElement = builder.build();
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}


	@Override
	public void onDestroyView() {
		// Pairs with the registration in onCreateView so that events no longer reach a destroyed
		// view.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		contentContainer = view.findViewById(R.id.refresh_view_container);
		classifyDivider = view.findViewById(R.id.migu_classify_divider);
		// Stays hidden until showClassifies has classify cards to show.
		classifyDivider.setVisibility(View.GONE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.refresh_fragment_migu_link_layout;
	}

	@Override
	public ComicAlbumSource<Card> createRefreshAdapter() {
		return adapter;
	}

	@Override
	public ScrollableContainer createRefreshList() {
		return recyclerList;
	}

	@Override
	public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
		return presenter;
	}

	@Override
	public void setPosition(int pos) {
		//do nothing
	}

	public ChannelData getDataFromArgs() {
		return (ChannelData) getArguments().getSerializable("channel_data");
	}

	@Override
	public Context context() {
		return getContext();
	}

	@Override
	public void onEmptyViewClick() {
		presenter.clickRefresh();
	}

	@Override
	public boolean isActive() {
		return isAdded();
	}

	public void clearList() {
		adapter.resetList(new ArrayList<Card>(), false);
	}

	@Override
	public IChannelPresenter getPresenter() {
		return presenter;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventCategoryData(IBaseEvent event) {
		// Once the adapter holds any item, later ChannelCardsEvents are ignored, so the classify
		// list is filled only once per view.
		if (event instanceof ChannelCardsEvent) {
			if (adapter.getNewsCount() > 0) {
				//一但请求到数据,分类列表也还是有的。
				return;
			}

			ChannelCardsEvent channelCardsEvent = (ChannelCardsEvent) event;
			List<Card> categoryCards = channelCardsEvent.cards;
			// An empty list shows the empty state and showClassifies then returns at once, but the
			// channel update below still runs.
			if (categoryCards.size() == 0) {
				showEmptyState();
			}
            Channel channel = channelCardsEvent.getChannel();
            if(channel != null){
                IChannelPresenter.ChannelUpdateListener listener = this.channelListener;
                if(listener != null && channel != null) {
                    listener.onUpdate(channel);
                }
            }
			showClassifies(categoryCards);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMiguException(IBaseEvent event) {
		if (event instanceof ErrorEvent) {
			if (adapter.getNewsCount() == 0) {
				showEmptyState();
			}
		}
	}

	// SessionInfo.getInstance().sessionId 当前分类节目的ChannelClassifyId
	// SessionInfo.getInstance().token 当前分类节目的ChannelClassifyName
	// channelData 当前频道数据
	// selectedIndex 当前所选中分类下标
	public void showClassifies(final List<Card> classifies) {
		if (classifies == null || classifies.size() == 0) {
			return;
		}
		//有内容
		classifyDivider.setVisibility(View.VISIBLE);
		// Widens the content container to 64dp; showEmptyState shrinks it back to 0.
		refreshView.getLoadingView().setVisibility(View.GONE);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		contentParams.width = ScreenUtil.dp2px(64.0F);
		contentContainer.setLayoutParams(contentParams);

		// Every card in the list is cast to MiguClassify, starting with this first one.
		MiguClassify defaultClassify = (MiguClassify) classifies.get(0);
		// SessionInfo is seeded from the first classify only while the index is 0 and no session
		// id exists, so an id set earlier, for example by onFirstTimeVisibleToUser, is kept.
		if (selectedIndex == 0 && TextUtils.isEmpty(SessionInfo.getInstance().sessionId)) {
			SessionInfo.getInstance().token = defaultClassify.channelClassifyName;
			SessionInfo.getInstance().sessionId = defaultClassify.classifyId;
			this.selectedClassifyId = SessionInfo.getInstance().sessionId;
		}
		reportClassifyExpose(defaultClassify.classifyId);

		// The list is reset before selectClassifyPosition, which reads the adapter's current
		// selected index.
		adapter.resetList(classifies, false);
		selectClassifyPosition(classifies);

		adapter.setClickListener(new ChannelClassifyAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(NewsListView parentView, View view, int position) {
				// Clicking the selected item again does nothing, so the child fragment is not
				// rebuilt.
				if (selectedIndex == position) {
					return;
				}

				adapter.setSelectedIndex(position);
				selectedIndex = position;

				// Example: a click at position 2 moves the adapter, selectedIndex and SessionInfo
				// to the third card, reports its id and swaps the right pane to it;
				// selectedClassifyId is left unchanged.
				MiguClassify selectedClassify = (MiguClassify) classifies.get(position);
				SessionInfo.getInstance().token = selectedClassify.channelClassifyName;
				SessionInfo.getInstance().sessionId = selectedClassify.classifyId;

				reportClassifyExpose(selectedClassify.classifyId);

				replaceClassifyFragment(selectedClassify);
			}
		});
	}

	/**
	 * Classify id to keep selected when the list is refilled; set in showClassifies and
	 * onFirstTimeVisibleToUser, not on clicks.
	 */
	public String selectedClassifyId;

	/**
	 * Only the name, id and tabType are copied into a new MiguClassify, so the child's arguments
	 * carry no other fields of the card.
	 */
	public final void replaceClassifyFragment(MiguClassify classify) {
		Bundle args = new Bundle();
		args.putSerializable("channel_data", channelData);
		MiguClassify cls = new MiguClassify();
		cls.channelClassifyName = classify.channelClassifyName;
		cls.classifyId = classify.classifyId;
		cls.tabType = classify.tabType;
		args.putSerializable("miguclassify", cls);

		Fragment fragment = MiguTvChannelListFragment.newInstance(args);
		// commitAllowingStateLoss lets the swap go ahead after state has been saved, at the cost
		// that it may be lost on restore.
		getChildFragmentManager().beginTransaction().replace(R.id.right_view_container, fragment).commitAllowingStateLoss();
	}

	//如果数据变化：我们优先选择已选择的分类为选中状态
	public final void selectClassifyPosition(List<Card> categoryCards) {
		// The search by id runs only when selectedClassifyId is set and differs from the card at
		// the adapter's index. Example: index 0 holding "a", with cards a, b, c and
		// selectedClassifyId "c", finds i = 2, then selects it, scrolls to it and sets
		// selectedIndex to 2. When no id matches, the selection stays as it was.
		int position = adapter.getSelectedIndex();

		MiguClassify classifyCard = (MiguClassify) categoryCards.get(position);
		if (classifyCard != null &&
			position >= 0 &&
				!TextUtils.isEmpty(selectedClassifyId) &&
				!TextUtils.equals(selectedClassifyId, classifyCard.classifyId)) {
			for (int i = 0; i < categoryCards.size(); i++) {
				classifyCard = (MiguClassify) categoryCards.get(i);
				if (TextUtils.equals(classifyCard.classifyId, selectedClassifyId)) {
					adapter.setSelectedIndex(i);
					recyclerList.smoothScrollToPosition(i);
					selectedIndex = i;
					break;
				}
			}
		}
	}

	@Override
	public void onFirstTimeVisibleToUser() {
		super.onFirstTimeVisibleToUser();

		// A display name in SessionInfo becomes the starting classify id and the selected id;
		// without one, sessionId and selectedClassifyId are cleared so that showClassifies seeds
		// them from the first card.
		Bundle args = new Bundle();
		args.putSerializable("channel_data", channelData);
		MiguClassify defaultClassify = new MiguClassify();
		if (!TextUtils.isEmpty(SessionInfo.getInstance().getDisplayName())) {
			defaultClassify.classifyId = SessionInfo.getInstance().getDisplayName();
			SessionInfo.getInstance().sessionId = SessionInfo.getInstance().getDisplayName();
			this.selectedClassifyId = SessionInfo.getInstance().sessionId;
		} else {
			SessionInfo.getInstance().sessionId = "";
			this.selectedClassifyId = "";
		}
		args.putSerializable("miguclassify", defaultClassify);

		Fragment chlidFragment = MiguTvChannelListFragment.newInstance(args);
		getChildFragmentManager().beginTransaction().replace(R.id.right_view_container, chlidFragment).commitAllowingStateLoss();
	}

	@Override
	public boolean allowPullToRefresh() {
		return false;
	}

	@Override
	public boolean allowLoadMore() {
		return false;
	}

	@Override
	public void onVisibleToUser() {
		super.onVisibleToUser();

		// Exposure is reported again for the selected classify, but only when the index is in
		// range and the item is a MiguClassify.
		if (!adapter.isEmpty() && adapter.getNewsCount() > selectedIndex) {
			if (adapter.getNewsItem(selectedIndex) instanceof MiguClassify) {
				reportClassifyExpose(((MiguClassify) adapter.getNewsItem(selectedIndex)).classifyId);
			}
		}
	}

	public void reportClassifyExpose(String cid) {
		// Each call sends two reports: this statistics event carrying the classify id, and a
		// separate analytics event without it.
		StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2301);
		builder.setPageId(500);
		builder.addParam("tv_cate_id", cid);
		builder.submit();
		AnalyticsReporter.reportEvent(getContext(), "miguChannelExpose");
	}

	public final void showEmptyState() {
        // Undoes the layout of showClassifies: hides the divider and loading view and collapses
        // the content container to zero width.
        refreshView.showEmptyView();
        classifyDivider.setVisibility(View.GONE);
        refreshView.getLoadingView().setVisibility(View.GONE);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		contentParams.width = ScreenUtil.dp2px(0.0F);
		contentContainer.setLayoutParams(contentParams);
	}

	public final void preloadPlugin() {
		//预加载zhiboplug
		if (!RePlugin.isPluginInstalled("zhiboplug")) {
			return;
		}
		if (RePlugin.isPluginUsed("zhiboplug")) {
			return;
		}
		ThreadUtil.execute(new Runnable() {
			@Override
			public void run() {
				RePlugin.preload("zhiboplug");
			}
		});
	}

	@Override
	public void setUpdateListener(IChannelPresenter.ChannelUpdateListener channelListener) {
		this.channelListener = channelListener;
	}

	@Override
	public void setNoMoreTip(int tip) {
		// footerView may be absent, and then the tip is skipped.
		if (footerView != null) {
			footerView.showNoMoreTip(tip);
		}
	}
}
