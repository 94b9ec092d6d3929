/*
 * Fragment-activity base built on the upgrade library's BaseUpgradeFragmentActivity, with the same
 * night-mode overlay, ActivityMonitor and EventTracker hooks and duration reporting on pause as
 * HipuBaseActivity. Its receivers follow different lifecycle steps: the in-app broadcast receiver
 * lives from onStart to onStop, and a receiver for ACTION_CLOSE_SYSTEM_DIALOGS lives from onCreate
 * to onDestroy. The front instance is tracked through a static weak reference. Top broadcasts are
 * handled only by that front instance, with UserGuideActivity forwarding them to the application
 * and other screens opening login or the image-setting dialog. On destroy, weakly held view
 * listeners are detached and released.
 */
package com.wellatro.news.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.upgrade.ui.BaseUpgradeFragmentActivity;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.guide.CommentLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.io.File;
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
import unnamed.FragmentTopBroadcastReceiver;
import unnamed.CloseDialogReceiver;
import unnamed.ImageSettingDialog;

public class HipuBaseFragmentActivity extends BaseUpgradeFragmentActivity implements LogPageProvider {
	private final String TAG = HipuBaseFragmentActivity.class.getSimpleName();
	public HipuApplication mApp = null;
	public boolean mNightMode = false;
	/**
	 * When false, the instance stays open on resume even if the application asks activities to
	 * finish.
	 */
	protected boolean mFinishIfLoggedOut = true;
    public boolean mCanShowImageDialog = true;
	private LinkedList<Reference<ViewLifecycleListener>> mListeners = new LinkedList<Reference<ViewLifecycleListener>>();
	private BroadcastReceiver mTopReceiver = null;
	/**
	 * Weak so the static field does not keep a paused or destroyed activity alive; set on resume
	 * and cleared on pause only if it still refers to this instance.
	 */
	private static WeakReference<HipuBaseFragmentActivity> sTopActivity = null;
	/**
	 * Registered with mCloseDialogFilter in onCreate and unregistered in onDestroy, so it spans
	 * the whole life of the activity.
	 */
	CloseDialogReceiver mCloseDialogReceiver = new CloseDialogReceiver(this);
	public boolean mIsVisible = false;
	public long mResumeTime = 0;
	public String mPageName = "unknown";
    public int mPageType = 0;
	public String mUserId = null;
	public String mSessionId = null;
	IntentFilter mCloseDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

	@Override
	protected File getProjectRootDir() {
		// Root directory handed to the upgrade base class: an "upgradeTest" folder under external
		// storage.
		return new File(Environment.getExternalStorageDirectory()+"/upgradeTest");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mApp = HipuApplication.getInstance();
		mNightMode = mApp.nightMode;
		ActivityMonitor.getInstance().onActivityCreated(this);
		// Registered with the plain two-argument overload on every API level, unlike the top
		// receiver.
		registerReceiver(mCloseDialogReceiver, mCloseDialogFilter);

		mUserId = AppConfig.getInstance().userId;
		mSessionId = AppConfig.getInstance().sessionId;

	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// There is no mShowMask switch here, so night mode always adds the overlay.
		if (mNightMode) {
			View v = new View(this);
			v.setBackgroundColor(0x5B000000);
			((ViewGroup) getWindow().getDecorView()).addView(v);
		}
	}

	/**
	 * Android applies setTheme only to views inflated after the call, so calling this after
	 * setContentView leaves existing views unchanged.
	 */
	public void applyTheme() {
		if (mNightMode)
			setTheme(2131361961);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered in onStart and unregistered in onStop, so a visible but paused instance still
		// receives top broadcasts, though handleTopBroadcast ignores them unless it is the front
		// instance.
		registerTopReceiver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mResumeTime = System.currentTimeMillis();
		ActivityMonitor.getInstance().onActivityResumed(this);
		sTopActivity = new WeakReference<HipuBaseFragmentActivity>(this);
		// NavibarHomeActivity is never finished here, and mFinishIfLoggedOut lets other screens
		// stay open; finish() does not stop the rest of onResume.
		if(mApp.shouldFinishActivities() && mFinishIfLoggedOut && !(((Object) this) instanceof NavibarHomeActivity))
			finish();
		EventTracker.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(sTopActivity != null && sTopActivity.get() == this)
			sTopActivity = null;
		ActivityMonitor.getInstance().onActivityPaused(this);
		EventTracker.onPause(this);

		// Same bounds as reportDuration in HipuBaseActivity: for example 4999 ms gives 4 seconds,
		// and under 1000 ms nothing is reported; mResumeTime is not reset here.
		long currentTime = System.currentTimeMillis();
		long seconds = (currentTime - mResumeTime)/1000;
		if (seconds > 0 && seconds < Integer.MAX_VALUE) {
			ActionReporter.reportDuration(getPageType(), (int)seconds);
		}
	}

	@Override
    protected void onStop() {
		super.onStop();
        unregisterTopReceiver();
    }

	private void registerTopReceiver() {
		mTopReceiver = new FragmentTopBroadcastReceiver(this);
		final IntentFilter topFilter = new IntentFilter();
		topFilter.addAction("com.hipu.wellatro.show_in_top_ui");
		topFilter.addAction("com.hipu.wellatro.offline_complete");
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(mTopReceiver, topFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mTopReceiver, topFilter);
		}
	}

	/**
	 * mTopReceiver keeps its value after unregistering; onStart assigns a new receiver before the
	 * next onStop.
	 */
	private void unregisterTopReceiver() {
		if (null != mTopReceiver) {
			unregisterReceiver(mTopReceiver);
		}
	}

	@Override
	public int getPageType() {
		return mPageType;
	}

	public void handleTopBroadcast(Intent intent) {
		if(sTopActivity != null && sTopActivity.get() == this)
		{
			// UserGuideActivity forwards every top broadcast to the application whatever its
			// action_type.
			if(((Object) this) instanceof UserGuideActivity)
			{
				HipuApplication.getInstance().onGuideTopBroadcast();
			}
			else
			{
				String stringType = intent.getStringExtra("action_type");
				if (!TextUtils.isEmpty(stringType))
				{
					if (stringType.equals("login_again"))
					{
		                if (TextUtils.equals("oppo", "oppo"))
		                {
		                    final Intent intentLogin = new Intent(this, CommentLoginActivity.class);
		                    startActivity(intentLogin);
		                    overridePendingTransition(2130968637, 0);
		                }
		                else
		                {
		                    NormalLoginActivity.launch(this, NormalLoginPosition.COOKIE_FRFRESH, true);
		                }
					}
					else if (stringType.equals("show_image_setting"))
					{
						if(mCanShowImageDialog)
							ImageSettingDialog.show(this);
					}
				}
			}
		}
	}

	@Override
    protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(mCloseDialogReceiver);
		for (Reference<ViewLifecycleListener> v : mListeners) {
			ViewLifecycleListener l = v.get();
			if (l != null) {
				l.setChannelLoadListener((ChannelLoadListener) null);
				// Listeners are also released here, beyond detaching their channel load listener.
				l.release();
			}
		}
	}

	public void addListener(ViewLifecycleListener listener) {
		mListeners.add(new WeakReference<ViewLifecycleListener>(listener));
	}

	public void removeListener(ViewLifecycleListener listener) {
		for (int i = 0; i < mListeners.size(); ++i){
			Reference<ViewLifecycleListener> s = mListeners.get(i);
			// A null check on the referent passes over cleared references; matching compares
			// hashCode values rather than identity.
			if (s.get() != null && s.get().hashCode() == listener.hashCode()){
				mListeners.remove(i);
			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled on key release only when tracked and not canceled; other keys return
		// false without reaching the superclass.
		if (getApplicationInfo().targetSdkVersion >= 5
				&& keyCode == KeyEvent.KEYCODE_BACK && event.isTracking()
				&& !event.isCanceled()) {
			onBackPressed();
			return true;
		}
		return false;
	}
}
