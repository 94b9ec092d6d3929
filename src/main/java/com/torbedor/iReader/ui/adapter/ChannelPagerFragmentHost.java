/*
 * FragmentHostCallback that holds its ChannelPagerAdapter and returns null as the host, so
 * fragments attached through it get no host object.
 */
package com.torbedor.iReader.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentHostCallback;

/** 不提供宿主对象的FragmentHostCallback */
public class ChannelPagerFragmentHost extends FragmentHostCallback {

	public final ChannelPagerAdapter adapter;

	public ChannelPagerFragmentHost(ChannelPagerAdapter adapter, Context context, Handler handler, int windowAnimations) {
		super(context, handler, windowAnimations);
		this.adapter = adapter;
	}

	@Override
	public Object onGetHost() {
		return null;
	}
}
