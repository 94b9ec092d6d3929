/*
 * Hosts the theme discovery list. launch puts an album id and content ids into the intent extras,
 * and onCreate hands those extras to a ThemeDiscoverListFragment placed in the container. The
 * activity also listens on the default EventBus, so a ThemeDiscoverTitleEvent sets the toolbar
 * title. It registers in onCreate and unregisters in onDestroy, so events reach it only between
 * those two calls.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.newstructure.channelpage.BaseRefreshPageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.NightModePrefs;
import unnamed.ScreenUtil;
import unnamed.ThemeDiscoverListFragment;
import unnamed.ThemeDiscoverTitleEvent;

public class ThemeDiscoverListActivity extends BaseRefreshPageActivity {

	public static final String ALBUM_ID = "album_id";
	public static final String CONTENTIDS = "contentids";

	public static void launch(Activity activity, String album_id, String contentids) {
		Intent intent = new Intent(activity, ThemeDiscoverListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(ALBUM_ID, album_id);
		bundle.putString(CONTENTIDS, contentids);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}


	@Override
	public void onBack(View v) {
		onBackPressed();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_channel_page);

		// The guard stops a second register call if this instance is already subscribed.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// The fragment receives the same extras bundle that launch built, keyed by ALBUM_ID and
		// CONTENTIDS.
		ThemeDiscoverListFragment list = ThemeDiscoverListFragment.newInstance(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fragment_container, list)
				.commitAllowingStateLoss();

		// The toolbar colour is chosen from the night-mode preference once, at creation.
		setToolbarBackground(NightModePrefs.getInstance().isNightMode() ? getResources().getColor(R.color.panel_bg_nt)
				: getResources().getColor(R.color.panel_bg));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(IBaseEvent event) {
		// Every IBaseEvent is delivered here on the main thread. Only a ThemeDiscoverTitleEvent
		// changes the toolbar: it sets the title text, an 18dp size converted to pixels, and fake
		// bold.
		if (event instanceof ThemeDiscoverTitleEvent) {
			setToolbarTitleText(((ThemeDiscoverTitleEvent) event).title);
			setToolbarTitleSize(ScreenUtil.dp2px(18.0F));
			getToolbarTitleView().getPaint().setFakeBoldText(true);
		}
	}
}
