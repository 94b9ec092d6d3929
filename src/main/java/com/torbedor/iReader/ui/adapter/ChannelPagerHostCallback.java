package com.torbedor.iReader.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentHostCallback;
import android.view.LayoutInflater;

/** 不提供宿主对象的FragmentHostCallback */
public class ChannelPagerHostCallback extends FragmentHostCallback {

	public final ChannelPagerAdapter adapter;
	private final Context context;

	public ChannelPagerHostCallback(ChannelPagerAdapter adapter, Context context, Handler handler, int windowAnimations) {
		super(context, handler, windowAnimations);
		this.adapter = adapter;
		this.context = context;
	}

	/** Each channel's page gets an inflater of its own: its child fragments set their factory on it. */
	@Override
	public LayoutInflater onGetLayoutInflater() {
		return LayoutInflater.from(context).cloneInContext(context);
	}

	@Override
	public Object onGetHost() {
		// No host object, so fragments attached through this callback see a null getHost().
		return null;
	}
}
