/*
 * ListView of recommended channels. loadChannels dispatches a RecommendChannelRequest whose
 * listener is bound to this view. setNewsData takes the result, trims and de-duplicates it, hands
 * it to the adapter and updates the loading and empty states through the status listener.
 * initAdapter must run before setNewsData, which uses the adapter without a check.
 */
package com.wellatro.news.ui.newslist;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ChannelInfo;
import unnamed.ChannelLoadListener;
import unnamed.RecommendChannelAdapter;
import unnamed.RecommendChannelRequest;
import unnamed.RecommendLoadListener;
import unnamed.RecommendStatusListener;

public class RecommendChannelListView extends ListView {
	/**
	 * Static, so one value caps how many leading results every instance examines.
	 */
	public static int maxItemCount = 3;

	private RecommendChannelAdapter adapter;

	private boolean loading = false;
	
	private RecommendStatusListener statusListener = null;

	public static boolean setLoading(RecommendChannelListView view, boolean loading) {
		view.loading = loading;
		return loading;
	}
	
	public RecommendChannelListView(Context context) {
		super(context, null);
	}

	public RecommendChannelListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecommendChannelListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void initAdapter(Activity activity) {
		adapter = new RecommendChannelAdapter(activity);
		setAdapter(adapter);

	}
	
	public void setStatusListener(RecommendStatusListener statusListener) {
		this.statusListener = statusListener;
	}

	/**
	 * Created once per view and reused for every request.
	 */
	private ChannelLoadListener channelLoadListener = new RecommendLoadListener(this);
	
	public void loadChannels(String strChannelId) {
		loading = false;
		RecommendChannelRequest oChannelRequest = new RecommendChannelRequest(channelLoadListener);
		oChannelRequest.setChannelId(strChannelId);
		oChannelRequest.dispatch();
		
		if (statusListener != null) {
			// The loading state turns on after dispatch; setNewsData turns it off.
			statusListener.showLoading(true);
		}
	}


	public void setNewsData(List<ChannelInfo> itemsVector) {
		if (statusListener != null) {
			statusListener.showLoading(false);
		}
		
		if (itemsVector != null && itemsVector.size() > 0) {
			List<ChannelInfo> tempList = new ArrayList<ChannelInfo>();
			Set<String> newsIdSet = new HashSet<String>();
			
			// Only the first maxItemCount entries are examined, so dropping duplicates can leave
			// fewer: with ids a, a, b, c and a cap of 3, the result is a and b. Entries with a
			// null channelId are kept every time.
			for (int i = 0; i < maxItemCount && i < itemsVector.size(); i++) {
				ChannelInfo newsItem = itemsVector.get(i);
				
				//去除重复新闻id
				if (newsItem.channelId == null || !newsIdSet.contains(newsItem.channelId)) {
					tempList.add(newsItem);
					newsIdSet.add(newsItem.channelId);
				}
			}
			
			adapter.setItems(tempList);
			adapter.notifyDataSetChanged();
			
			if (statusListener != null) {
				statusListener.showEmpty(false);
			}
		} else {
			// A null or empty result shows the empty state and leaves the adapter's items
			// unchanged.
			if (statusListener != null) {
				statusListener.showEmpty(true);
			}
		}
	}
}
