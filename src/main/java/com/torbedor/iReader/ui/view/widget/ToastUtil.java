/*
 * Shows short messages through one shared ToastCompat that initToast creates lazily with a custom
 * inflated layout. showText and showSpanned put the text into the layout's first child, colour it
 * from the night-mode setting and show the toast; showResId resolves a string resource and goes
 * through showText. Any failure is caught and only its message is logged.
 */
package com.torbedor.iReader.ui.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import unnamed.ToastCompat;

/**
 * ToastUtil toast 显示工具类
 * 
 */
public class ToastUtil {
	public static ToastCompat toast;

	public static void showText(String text) {
		try {
			if (toast == null) {
				ToastUtil.initToast();
			}
			// Assumes the layout's root is a LinearLayout whose first child is a TextView;
			// otherwise the cast fails and lands in the catch below.
			LinearLayout ll = (LinearLayout) toast.getView();
			TextView txtContent = (TextView) ll.getChildAt(0);
			txtContent.setText(text);
			if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight)
				txtContent.setTextColor(ll.getResources().getColor(R.color.color_dark_text_secondary));
			else
				txtContent.setTextColor(ll.getResources().getColor(R.color.color_dark_text_primary));
			toast.show();
		} catch (Throwable e) {
			LOG.E("log", e.getMessage());
		}
	}

	/**
	 * 显示 含有格式的内容 toast
	 */
	public static void showSpanned(Spanned text) {
		try {
			if (toast == null) {
				ToastUtil.initToast();
			}
			LinearLayout ll = (LinearLayout) toast.getView();
			TextView txtContent = (TextView) ll.getChildAt(0);
			txtContent.setText(text);

			if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight)
				txtContent.setTextColor(ll.getResources().getColor(R.color.color_dark_text_secondary));
			else
				txtContent.setTextColor(ll.getResources().getColor(R.color.color_dark_text_primary));
			toast.show();
		} catch (Throwable e) {
			LOG.E("log", e.getMessage());
		}
	}

	public static void showResId(int textResId) {
		showText(APP.getString(textResId));
	}

	@SuppressLint("ShowToast")
	public static void initToast() {
		// The lock and the second null check stop two threads from each creating a toast.
		synchronized (ToastUtil.class) {
			if (toast == null) {
				// Built with the application context, so the shared toast holds no activity.
				toast = ToastCompat.makeText(APP.getAppContext(), "", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, Util.dipToPixel(APP.getResources(), 50));
				LayoutInflater inflater = (LayoutInflater) APP.getAppContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.toast, null);
				toast.setView(layout);
			}
		}
	}

}
