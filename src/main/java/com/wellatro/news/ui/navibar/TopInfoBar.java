/*
 * Top bar for a channel group's news screen. After inflation, initViews binds the back and search
 * buttons to listener objects, which reach back into the bar through the static accessors.
 * setGroup and setChannel hold the current group and channel id. triggerSearch uses them to report
 * the search action and to open SearchChannelActivity for that channel. setGroup also points the
 * channel at the group's id, so a later setChannel call can move the channel away from the group.
 */
package com.wellatro.news.ui.navibar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.report.protoc.Entity;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseFragmentActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;

import unnamed.ActionReporter;
import unnamed.BackClickListener2;
import unnamed.BgChangeListener;
import com.wellatro.news.data.ChannelGroup;
import unnamed.EventTracker;
import unnamed.SearchClickListener;

public class TopInfoBar extends LinearLayout {
	private ImageView backButton;

	private ChannelGroup group = null;

	private BgChangeListener bgChangeListener;

	private String channelId;

	/**
	 * Static accessors let the separate listener classes read the private group and call the
	 * private triggerSearch.
	 */
	public static ChannelGroup getGroup(TopInfoBar bar) {
		return bar.group;
	}

	public static void triggerSearch(TopInfoBar bar, String actionSrc) {
		bar.triggerSearch(actionSrc);
	}

	public TopInfoBar(Context context) {
		super(context);
	}

	public TopInfoBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public TopInfoBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	/**
	 * Must run after the layout holding back_btn and search_hipu_btn is inflated; otherwise
	 * findViewById yields null and setOnClickListener throws.
	 */
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new BackClickListener2(this));
		ImageView hipuButton = (ImageView) findViewById(R.id.search_hipu_btn);
		hipuButton.setOnClickListener(new SearchClickListener(this));
	}

	/**
	 * Does nothing until a channel id is set. The action report also needs a group, but the search
	 * launch and the event tracking run without one.
	 */
	private void triggerSearch(String actionSrc) {
		if (!TextUtils.isEmpty(channelId)) {
			    int pagetype=0;
				if (group != null) {
					Entity ent = new Entity();
					ent.groupId = group.id;
					ent.groupFromId = group.fromId;
					ent.channelId = channelId;
					// When the context passes both checks, the HipuBaseActivity value wins because
					// it is assigned last; when it passes neither, the page type stays 0.
					if(getContext() instanceof HipuBaseFragmentActivity){
						pagetype=((HipuBaseFragmentActivity)getContext()).getPageType();
					}
					if(getContext() instanceof HipuBaseActivity){
						pagetype=((HipuBaseActivity) getContext()).getPageType();
					}
					// A channel equal to the group id, or "-999", is reported as
					// from_recommendation, "-998" as from_hot, and any other id as from_channel.
					if(channelId.equals(group.id) || channelId.equals("-999")){
						ent.actionId="from_recommendation";
					}
					else if(channelId.equals("-998")){
						ent.actionId="from_hot";
					}
					else{
						ent.actionId="from_channel";
					}
					ActionReporter.reportAction(pagetype, ent);
				}
				// The cast requires the bar's context to be an Activity; any other context throws
				// ClassCastException here.
				SearchChannelActivity.launch((Activity) getContext(), "search",
						channelId);
				ContentValues cv = new ContentValues();
				cv.put("actionSrc", actionSrc);
				cv.put("srcChnId", channelId);
				if (group != null) {
					cv.put("groupId", group.id);
					cv.put("groupFromId", group.fromId);
				}
				EventTracker.onEvent(getContext(), "triggleSearch");
		}
	}

	public void setGroupTopbarBgChangeListener(BgChangeListener bgChangeListener) {
		this.bgChangeListener = bgChangeListener;
	}
	
	public void setGroup(ChannelGroup newGroup){
		// Passing an equal group returns early, so the channel is not reset again. A null group is
		// stored but leaves channelId as it was.
		if(newGroup != null && newGroup.equals(group)) return;
		
		group = newGroup;
		if(group != null && !TextUtils.isEmpty(group.id)){
			setChannel(group.id);
		}
	}
	
	public void setChannel(String newChannelId) {
		// Empty or unchanged ids are ignored, so once channelId is set this method never clears
		// it.
		if (TextUtils.isEmpty(newChannelId)
				|| newChannelId.equals(channelId))
			return;
		
		channelId = newChannelId;
	}
}
