/*
 * Debug-menu switch that, while on, toasts PushNewsConfig's current network type label every 10
 * seconds. The polling is a Runnable that reposts itself on the inherited switch button's message
 * queue. Toggling posts or removes it. When the context is a LifecycleOwner, the host's lifecycle
 * restarts the loop on resume and stops it on destroy.
 */
package com.wellatro.news.test.module.network;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.PushNewsConfig;
import unnamed.ToastUtil;

public class NetworkDetectTest extends SwitchableTest implements LifecycleObserver {

    public static final long serialVersionUID = -1010584222226147541L;

    @Override
    public String id() {
        return "Hybrid remote";
    }

    @Override
    public String name() {
        return "网络类型监测（间隔10s）";
    }

    @Override
    public void onCheckChange(YdSwitchButton view, boolean isChecked) {
        if (isChecked) {
            // post runs the Runnable on the next loop pass, so the first toast comes at once, and
            // it then schedules itself.
            mSwitchButton.post(mDetectNetworkRunnable);
        } else {
            mSwitchButton.removeCallbacks(mDetectNetworkRunnable);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        mSwitchButton.removeCallbacks(mDetectNetworkRunnable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (isChecked()) {
            // Removing first keeps a single loop; without it, each resume while checked would
            // start another chain and the toasts would multiply.
            mSwitchButton.removeCallbacks(mDetectNetworkRunnable);
            mSwitchButton.post(mDetectNetworkRunnable);
        }
    }

    @Override
    public View provideContentView(Context context, ViewGroup parent) {
        final View view = super.provideContentView(context, parent);
        // Only a LifecycleOwner context registers this observer; with any other context, onResume
        // and onDestroy are never called.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        return view;
    }

    public final Runnable mDetectNetworkRunnable = new Runnable() {
        @Override
        public void run() {
            ToastUtil.showToastIfNotEmpty("networkType is " + PushNewsConfig.getLabel(), true);
            // 10 * 1000 ms is 10 s between toasts, matching the interval in the label.
            mSwitchButton.postDelayed(this, 10 * 1000);
        }
    };
}
