/*
 * Fragment that hosts a NewsListView for one channel. onCreateView reads the channel id, type,
 * group and source type from the arguments, passes them to the list and connects the list's
 * callbacks to listener objects bound to this fragment. Lifecycle callbacks keep the side
 * registrations in step: the EventBus subscription spans attach to detach, the channel listener
 * spans start to stop, and the activity serves as the NewsListCallback while attached. A
 * RefreshEvent only sets a flag, which the next onResume turns into a refresh. The fragment also
 * times picture channels, reports reached news items and may show a one-time prompt on channel
 * -999.
 */
package com.wellatro.news.ui.newslist;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.BeautyChannelPromptDialog;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import unnamed.ActionReporter;
import unnamed.AppInstaller;
import unnamed.AppManager;
import unnamed.BaseItem;
import unnamed.BaseNewsListFragment;
import unnamed.BeautyChannelPromptBuilder;
import unnamed.BeautyPrefs;
import unnamed.BeautyPromptClickListener;
import unnamed.BeautyPromptSelectListener;
import unnamed.BeautyStatistics;
import unnamed.BeforeRefreshAction;
import unnamed.CardItem;
import com.wellatro.news.data.ChannelGroup;
import unnamed.ChannelInfo;
import unnamed.ClickLogger;
import unnamed.DefaultNewsListListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventFactory;
import unnamed.FetchCompleteListener;
import unnamed.InputWordListener;
import unnamed.LocationSwitchListener;
import unnamed.Logger;
import unnamed.NewsListCallback;
import unnamed.NewsListListener;
import unnamed.PictureReporter;
import unnamed.PlayerManager;
import com.wellatro.news.data.message.PushMeta;
import unnamed.RefreshEvent;
import unnamed.SearchErrorHandler;
import unnamed.SessionListener;

public class LinearNewsListFragment extends
		BaseNewsListFragment<NewsListView> implements NewsListListener {
	/**
	 * Fallback used when the host activity does not implement NewsListCallback; onDetach restores
	 * it so no callback goes to a detached activity.
	 */
	NewsListCallback	defaultListener	= new DefaultNewsListListener(this);

	public NewsListCallback		listener				= defaultListener;

	private ChannelInfo			channel;
	private ChannelGroup		group		= null;

	/**
	 * Cleared in onDetach. showBeautyPrompt reads it twice: once before building the dialog and
	 * again right before showing it.
	 */
	private volatile boolean	attached	= true;

	/**
	 * Set by onEventMainThread and consumed by the next onResume, which then turns refresh on.
	 */
	private boolean				pendingRefresh	= false;

	public static void showBeautyPrompt(LinearNewsListFragment fragment) {
		fragment.showBeautyPrompt();
	}

	@Override
	public void onAttach(Activity activity) {
		attached = true;
		// Subscribing before super.onAttach means RefreshEvents can be delivered from here on;
		// onDetach unsubscribes as its last step.
		EventBus.getDefault().register(this);
		super.onAttach(activity);
		if (activity instanceof NewsListCallback)
			listener = (NewsListCallback) activity;
	}

	@Override
	public void onDetach() {
		attached = false;
		listener = defaultListener;
		// Clearing these drops the list's references to listeners tied to this fragment.
		setInputWordListener(null);
		setBeautyDialogListener(null);

		super.onDetach();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// The base class creates newsListView, and every call below assumes it is non-null at this
		// point.
		newsListView.setStatusListener(this);
		newsListView.setSearchMode(searchMode);
		newsListView.setOnkeywordChannelNameListener(keywordChannelNameListener);
		listener.onListViewCreated();
		newsListView.setOnBeforeRefreshListener(new BeforeRefreshAction(this));
		newsListView.setOnFetchCompleteListenerForCustomer(new FetchCompleteListener(this));
		newsListView.setSearchErrorListener(new SearchErrorHandler(this));
		if (headerViews != null) {
			for (View view : headerViews) {
				newsListView.getRefreshableView().addHeaderView(view);
			}
		}

		Bundle args = getArguments();
		if (args != null) {
			sourceType = args.getInt("source_type");
			// A source type of -1 is stored as 0. Types 15 and 25 also carry a serialized
			// PushMeta, which the list receives before setParams.
			if (sourceType == -1) {
				sourceType = 0;
			}
			if (sourceType == 15 || sourceType == 25) {
				pushMeta = (PushMeta) args.getSerializable("push_meta");
				newsListView.setPushMeta(pushMeta);
			}

			channelId = args.getString("channelid");
			channelType = args.getString("channeltype");
			group = (ChannelGroup) args.getSerializable("group");
			newsListView.setParams(sourceType, args);

			// Registered here and again in every onResume.
			PlayerManager.getInstance().register(newsListView);

			// The id is resolved through the shared channel store. A missing or empty id leaves
			// channel null, so no listener is added.
			channel = findChannelById(channelId);
			if (channel != null) {
				channel.addListener(this);
			}
		}
		if("-999".equalsIgnoreCase(channelId) && shouldShowBeautyEntry()){
			setBeautyDialogListener(new BeautyPromptClickListener(LinearNewsListFragment.this));
		}
		return v;
	}

	private boolean shouldShowBeautyEntry() {
		return false;
	}

	@Override
	protected int getLayoutResId() {
		return HipuApplication.getInstance().nightMode ? R.layout.feedback_channel_night
				: R.layout.feedback_channel;
	}

	@Override
	public void pauseRefresh() {
		if(newsListView != null)
			newsListView.pauseRefresh();
	}

	@Override
	public void setListMovingStatus(int status) {
		if(newsListView != null)
			newsListView.setListViewMovingStatus(status);
	}

	@Override
	public void onResume() {
		super.onResume();
		if ("picture".equals(channelType)) {
			// Starts the viewing timer that onPause closes for picture channels.
			pictureStartTime = System.currentTimeMillis();
		}
		PlayerManager.getInstance().register(newsListView);

		if (pendingRefresh) {
			setRefreshEnabled(true);
			pendingRefresh = false;
		}
	}
	
	public void onEventMainThread(RefreshEvent event) {
		if (newsListView != null) {
			pendingRefresh = true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		if ("picture".equals(channelType)) {
			long pictureEndTime = System.currentTimeMillis();
			// The cast applies before the division, so the elapsed milliseconds round to the
			// nearest second: 2600 ms gives 3100 / 1000 = 3, and 2400 ms gives 2900 / 1000 = 2.
			int duration = (int) (pictureEndTime - pictureStartTime + 500) / 1000;
			Logger.debug("PictureLog", (pictureEndTime - pictureStartTime)
					+ ", duration = " + duration);
			ActionReporter.reportValue(3019, duration);
			// Moving the start forward keeps a later pause from counting this span again.
			pictureStartTime = pictureEndTime;
			PictureReporter.getInstance().report(getActivity());
		}
		postStatusEvent();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (channel != null) {
			// Pairs with the removal in onStop, so the fragment listens to its channel only
			// between start and stop.
			channel.removeListener(this);
			channel.addListener(this);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		newsListView.stop();
		if (channel != null) {
			channel.removeListener(this);
		}
		postStatusEvent();
	}
	
	private long pictureStartTime = -1;

	private void postStatusEvent() {
		EventBus.getDefault().post(EventFactory.getInstance().create(true));
	}

	@Override
	public void onSearchModeChanged(boolean search) {
		super.onSearchModeChanged(search);
		if (newsListView != null)
			newsListView.setSearchMode(searchMode);
	}

	@Override
	public void setRefreshEnabled(boolean enabled) {
		newsListView.refresh(enabled);
	}

	@Override
	public void reportVisibleNews() {
		if (newsListView == null)
			return;
		ListView refreshView = newsListView.getRefreshableView();
		if (refreshView == null)
			return;
		// Begins at the farthest reached position, or at the last visible row when none is
		// recorded (-1). It then clamps to the adapter's last index: with 10 items and a start of
		// 12, it steps down to 9.
		int start = newsListView.getLastReachedPosition();
		if (start < 0)
			start = refreshView.getLastVisiblePosition();
		while (start >= refreshView.getAdapter().getCount())
			start--;

		HashSet<String> posids = new HashSet<String>();
		String docid = null;
		// Walks back to row 0 and collects the posId of every BaseItem card. docid keeps the one
		// at the highest position.
		while (start >= 0) {
			Object obj = refreshView.getAdapter().getItem(start);

			if (obj instanceof CardItem) {
				CardItem item = (CardItem) obj;
				if (item.card instanceof BaseItem) {
					BaseItem bItem = (BaseItem) item.card;

					if (bItem != null) {
						if (docid == null)
							docid = bItem.docId;
						posids.add(bItem.posId);

					}
				}
			}
			start--;
		}
		// When no BaseItem was found, nothing is dispatched and the reached position is kept.
		if (docid != null) {
			ClickLogger cl = new ClickLogger(null);
			cl.setData(docid, posids);
			cl.dispatch();

			newsListView.clearReachedPosition();
		}
	}

	@Override
	public void registerSessionListener() {
		HipuApplication.getInstance().addSessionListener(new SessionListener(this));
	}

	private ChannelInfo findChannelById(String id) {
		// Empty ids skip the store lookup and return null.
		return TextUtils.isEmpty(id) ? null : AppManager.getInstance().getChannelStore()
				.findChannel(id);
	}

	public void setLocationListener(LocationSwitchListener listener) {
		if (newsListView != null)
			newsListView.setOnLocationSwitchedListener(listener);
	}

	public void setInputWordListener(InputWordListener listener) {
		if (newsListView != null)
			newsListView.setOnLetUserInputWordToSearchListener(listener);
	}

	public void setBeautyDialogListener(InputWordListener listener) {
		if (newsListView != null)
			newsListView.setShowBeautyDlgListener(listener);
	}

	private void showBeautyPrompt() {
		// The prompt appears only on channel -999, only once as tracked by BeautyPrefs, only from
		// local hour 20 onward, and only when the application allows it.
		if(attached && "-999".equalsIgnoreCase(channelId)){
			if(!BeautyPrefs.getInstance().isPromptShown()){
				int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
				if(hour >= 20){
					if(HipuApplication.getInstance().canShowBeautyPrompt()){
						List<ChannelInfo> list = AppInstaller.getInstance().getChannels(groupId);
						if(list != null && list.size() >= 1){
							String id = null;
							// Picks the first non-null channel of type picture among the group's
							// channels. Without one, no dialog is built.
							for(int i = 0; i < list.size(); i++){
								ChannelInfo channelInfo = list.get(i);
								if(channelInfo == null){
									continue;
								}
								if(!"picture".equalsIgnoreCase(channelInfo.type)){
									continue;
								}
								
								id = channelInfo.id;
								break;
							}
							
							if(TextUtils.isEmpty(id)){
								return;
							}
							
							BeautyChannelPromptDialog dlg = new BeautyChannelPromptBuilder().setOnSelectListener(
									new BeautyPromptSelectListener(LinearNewsListFragment.this, id)).create(getActivity());
							// attached is read again right before showing. After a show, the
							// list's trigger is removed and the prompt is recorded as shown, so it
							// is not offered again.
							if(attached){
								dlg.setCanceledOnTouchOutside(false);
								dlg.show();
								BeautyStatistics.getInstance().reportPromptShown();
								setBeautyDialogListener(null);
								BeautyPrefs.getInstance().setPromptShown(true);
							}
						}
					}
				}
			}
		}
	}
}
