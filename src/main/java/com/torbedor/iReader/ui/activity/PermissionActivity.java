/*
 * Runs a runtime permission request in a title-less activity and hands the outcome back. start
 * packs the permissions, request code and explanation id into an Intent and launches this activity
 * from the application context. onResume reads them and passes them to PermissionUtil2 once.
 * onRequestPermissionsResult forwards the grant results to PermissionUtil2, puts them in the
 * activity result and closes. The requestCode field stops a second request: it stays
 * DEFAULT_REQUEST_CODE until a request starts, is kept across recreation by onSaveInstanceState,
 * and is reset when the results arrive.
 */
package com.torbedor.iReader.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.ThemeUtil;
import com.torbedor.iReader.tools.Util;

import unnamed.ImmersiveHelper;
import unnamed.PermissionUtil2;

/** 权限申请界面 */
@SuppressLint("NewApi")
public class PermissionActivity extends Activity {

	/** 默认请求码 */
	public static final int DEFAULT_REQUEST_CODE = -1;
	/** 请求的权限 */
	public static final String EXTRA_REQUESTED_PERMISSIONS = "requested_permissions";
	/** Intent传输参数的请求码key */
	public static final String EXTRA_REQUEST_CODE = "request_code";
	/** 权限申请描述 */
	public static final String EXTRA_EXPLAIN_MESSAGE = "explain_message";
	public static final String TAG = "PermissionActivity";
	/** 当前请求码 */
	public int requestCode = DEFAULT_REQUEST_CODE;

	/** 开始权限申请页
	 * @param requestCode  请求码
	 * @param explainMessage 权限申请描述 (通用描述：0)
	 * @param permissions 申请的权限，详见 @Manifest.permission
	 */
	public static void start(int requestCode, int explainMessage, String... permissions) {
		Context context = IreaderApplication.getInstance().getApplicationContext();
		Intent intent = new Intent(context, PermissionActivity.class);
		intent.putExtra(EXTRA_REQUESTED_PERMISSIONS, permissions);
		intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
		intent.putExtra(EXTRA_EXPLAIN_MESSAGE, explainMessage);
		// NEW_TASK is needed because the Intent is started from the application context rather
		// than from an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void finish() {
		super.finish();
		Util.overridePendingTransition(this, 0, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		if (ImmersiveHelper.mode >= 2) {
			ImmersiveHelper.setupImmersive(this, 0, 0);
			ImmersiveHelper.setStatusCover(this, ThemeUtil.needAddStatusCover());
		}
		// After recreation the saved code is restored, so onResume does not issue the request
		// again while the system dialog is still pending.
		requestCode = null == savedInstanceState ? DEFAULT_REQUEST_CODE : savedInstanceState.getInt(EXTRA_REQUEST_CODE, DEFAULT_REQUEST_CODE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		LOG.I(TAG, "onRequestPermissionsResult permissions" + permissions + " grantResults:" + grantResults);
		this.requestCode = DEFAULT_REQUEST_CODE; //恢复状态
		PermissionUtil2.onRequestPermissionsResult(requestCode, grantResults);
		Intent data = new Intent();
		data.putExtra("grantResult", grantResults);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		Intent intent = getIntent();
		// Only an instance whose code is still the default issues the request; a missing
		// explanation id falls back to 0, the generic description.
		if (requestCode == DEFAULT_REQUEST_CODE && intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				String[] permissions = extras.getStringArray(EXTRA_REQUESTED_PERMISSIONS);
				int explainMessage = extras.getInt(EXTRA_EXPLAIN_MESSAGE, 0);
				requestCode = extras.getInt(EXTRA_REQUEST_CODE);
				PermissionUtil2.requestPermissionsIfNeeded(this, permissions, requestCode, explainMessage);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(EXTRA_REQUEST_CODE, requestCode);
	}
}
