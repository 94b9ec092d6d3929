/*
 * Base activity that copies the night-mode flag, user id and session id from application state at
 * creation, adds a translucent black overlay in night mode, and reports lifecycle steps to
 * ActivityMonitor and EventTracker. While resumed it is the static current activity and holds a
 * receiver for two in-app broadcast actions; handleTopBroadcast acts only when this instance is
 * still current, opening a login screen or the image-setting dialog. On pause it reports the
 * seconds since the last resume for its page type, and on destroy it detaches weakly held view
 * listeners.
 */
package com.wellatro.news.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.guide.CommentLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedList;

import unnamed.AppConfig;
import unnamed.ActivityMonitor;
import unnamed.ActionReporter;
import unnamed.LogPageProvider;
import unnamed.EventTracker;
import unnamed.ViewLifecycleListener;
import unnamed.ChannelLoadListener;
import unnamed.TopBroadcastReceiver;
import unnamed.Logger;
import unnamed.ImageSettingDialog;

public class HipuBaseActivity extends Activity implements LogPageProvider {
	private final String TAG = HipuBaseActivity.class.getSimpleName();
	/**
	 * Set in onResume and cleared in onPause only if it still refers to this instance, so pausing
	 * one activity never clears another's entry.
	 */
	private static HipuBaseActivity sCurrentActivity = null;
	protected boolean mCanShowImageDialog = true;
	public HipuApplication mApp = null;
	public boolean mNightMode = false;
	/**
	 * Held as weak references so registering a listener does not keep it alive; entries may
	 * already be cleared when onDestroy or removeListener reads them.
	 */
	private LinkedList<Reference<ViewLifecycleListener>> mListeners = new LinkedList<Reference<ViewLifecycleListener>>();
	private BroadcastReceiver mTopReceiver = null;
	/**
	 * Setting this false before onPostCreate skips the night-mode overlay.
	 */
	public boolean mShowMask = true;
	public String mPageName = "undefined";
    public int mPageType = 0;
	/**
	 * Wall-clock time of the last resume; computeElapsedSeconds also moves it forward, so each
	 * call measures from the previous one.
	 */
	protected long mResumeTime = 0;
	public String mUserId = null;
	public String mSessionId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApp = HipuApplication.getInstance();
		mNightMode = mApp.nightMode;
		ActivityMonitor.getInstance().onActivityCreated(this);
		mUserId = AppConfig.getInstance().userId;
		mSessionId = AppConfig.getInstance().sessionId;
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The overlay is a plain View added to the decor view after the content, so it lies on
		// top; alpha 0x5B makes it dim the screen rather than hide it.
		if (mShowMask && mNightMode) {
			View v = new View(this);
			v.setBackgroundColor(0x5B000000);
			((ViewGroup) getWindow().getDecorView()).addView(v);
		}
	}

    @Override
    public int getPageType() {
        return mPageType;
    }

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mResumeTime = System.currentTimeMillis();
		ActivityMonitor.getInstance().onActivityResumed(this);
		// finish() only requests finishing; the rest of onResume still runs, so this instance
		// still becomes current and registers its receiver until the matching onPause.
		if (mApp.shouldFinishActivities())
			finish();
		sCurrentActivity = this;
		// Registration here pairs with unregistration in onPause, so the receiver exists only
		// while the activity is resumed.
		registerTopReceiver();

		EventTracker.onPageStart(mPageName);
		EventTracker.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (sCurrentActivity == this) {
			sCurrentActivity = null;
		}
		ActivityMonitor.getInstance().onActivityPaused(this);
		unregisterTopReceiver();
        EventTracker.onPageEnd(mPageName);
		EventTracker.onPause(this);

        // Example: resumed at 10000 ms and paused at 72500 ms reports 62 seconds; a stay under one
        // second gives 0 and nothing is reported.
        reportDuration(computeElapsedSeconds());
    }

    /**
     * Integer division truncates, and because mResumeTime is moved to now, a second call right
     * after returns 0.
     */
    public long computeElapsedSeconds() {
        long currentTime = System.currentTimeMillis();
        long seconds = (currentTime - mResumeTime) / 1000;
        mResumeTime = currentTime;
        return seconds;
    }

    public void reportDuration(long seconds) {
        // The bounds skip zero or negative spans, such as after the clock moves back, and keep the
        // cast to int in range.
        if (seconds > 0 && seconds < Integer.MAX_VALUE) {
            ActionReporter.reportDuration(getPageType(), (int) seconds);
        }
    }
	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * On API 33 and later the receiver is registered as not exported, so other apps' broadcasts do
	 * not reach it; older versions use the plain overload.
	 */
	private void registerTopReceiver() {
		mTopReceiver = new TopBroadcastReceiver(this);
		final IntentFilter topFilter = new IntentFilter();
		topFilter.addAction("com.hipu.wellatro.show_in_top_ui");
		topFilter.addAction("com.hipu.wellatro.offline_complete");
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(mTopReceiver, topFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mTopReceiver, topFilter);
		}
	}

	private void unregisterTopReceiver() {
		if (null != mTopReceiver) {
			unregisterReceiver(mTopReceiver);
			mTopReceiver = null;
		}
	}

	public void handleTopBroadcast(Intent intent) {
		// Broadcasts reaching an instance that is no longer current are ignored, so only the
		// activity in front reacts.
		if (sCurrentActivity == this) {
			String stringType = intent
					.getStringExtra("action_type");
            Logger.debug(TAG, "****** receive top broadcast" + stringType);
			if (!TextUtils.isEmpty(stringType)) {
				if (stringType.equals("login_again")) {
	                if (TextUtils.equals("oppo", "oppo"))
	                {
	                    final Intent intentLogin = new Intent(this, CommentLoginActivity.class);
	                    startActivity(intentLogin);
	                    // The login screen opens with an enter animation resource and no exit
	                    // animation.
	                    overridePendingTransition(2130968637, 0);
	                }
	                else
	                {
	                    NormalLoginActivity.launch(this, NormalLoginPosition.COOKIE_FRFRESH, true);
	                }
				} else if (stringType.equals("show_image_setting")) {
					// mCanShowImageDialog lets a screen suppress the dialog.
					if (mCanShowImageDialog) {
						ImageSettingDialog.show(this);
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the channel load listener is detached; references already cleared are passed over.
		for (Reference<ViewLifecycleListener> v : mListeners) {
			ViewLifecycleListener l = v.get();
			if (l != null) {
				l.setChannelLoadListener((ChannelLoadListener) null);
			}
		}
	}

	public void addListener(ViewLifecycleListener listener) {
		mListeners.add(new WeakReference<ViewLifecycleListener>(listener));
	}

	public void removeListener(ViewLifecycleListener listener) {
		for (int i = 0; i < mListeners.size(); ++i){
			Reference<ViewLifecycleListener> s = mListeners.get(i);
			try {
				// Entries match by the referent's hashCode rather than by identity.
				if (s != null && s.get().hashCode() == listener.hashCode()){
					mListeners.remove(i);
				}
			}catch (Exception e){
				// a cleared reference is skipped
			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled on key release only when the press was tracked from key-down and not
		// canceled; other keys return false without calling the superclass handler.
		if (getApplicationInfo().targetSdkVersion >= 5
				&& keyCode == KeyEvent.KEYCODE_BACK && event.isTracking()
				&& !event.isCanceled()) {
			onBackPressed();
			return true;
		}
		return false;
	}
}
