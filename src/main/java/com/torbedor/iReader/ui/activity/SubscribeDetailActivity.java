/*
 * Hosts plugin-built fragment pages, each chosen by the "url" extra, inside a ContainerView driven
 * by the cover fragment manager. onCreate builds the first fragment and closes the activity if
 * PluginLauncher returns none. onNewIntent builds another fragment from the new Intent and pushes
 * it on top, unless the top fragment has the same class and a key equal to the url's "id" query
 * value. Slide animations are applied when other activities are started and when this one
 * finishes.
 */
package com.torbedor.iReader.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.fragment.base.ContainerView;

/**
 * 订阅详情
 */
public class SubscribeDetailActivity extends ActivityBase {
	
	@Override
	public void finish() {
		super.finish();
		Util.overridePendingTransition(this, R.anim.anim_none, R.anim.push_right_out);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			// Failures while clearing the window backgrounds are only logged, so the page still
			// opens.
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
			getWindow().getDecorView().setBackgroundDrawable(null);
			
		} catch (Throwable e) {
			LOG.e(e);
		}
		
		
		setContentView(new ContainerView(this));
		BaseFragment fragment = PluginLauncher.createFragment(getIntent().getStringExtra("url"), getIntent().getExtras());
		if (fragment != null) {
			getCoverFragmentManager().startFragment(fragment, this);
		} else {
			finish();
		}
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		Util.overridePendingTransition(this, R.anim.push_left_in, 0);
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			String url = intent.getStringExtra("url");
			Bundle bundle = intent.getExtras();
			
			BaseFragment fragment = PluginLauncher.createFragment(url, bundle);
			if (fragment != null) {
				//如果顶部已是同一对象的fragment，则不重复打开
				String objId = Uri.parse(url).getQueryParameter("id");
				if (!StringUtils2.isEmpty(objId)) {
					if (getCoverFragmentManager() != null) {
						BaseFragment topFragment = getCoverFragmentManager().getTopFragment();
						if (topFragment != null && !StringUtils2.isEmpty(topFragment.getFragmentKey())) {
							if (topFragment.getClass().getName().equals(fragment.getClass().getName())) {
								if (objId.equals(topFragment.getFragmentKey())) {
									return;
								}
							}
						}						
					}
					
				}
				getCoverFragmentManager().startFragment(fragment, this);
			} else {
				finish();
			}
		} catch (Exception e) {
		}
	}
}
