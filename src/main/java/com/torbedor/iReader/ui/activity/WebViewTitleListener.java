package com.torbedor.iReader.ui.activity;

import android.text.TextUtils;

import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.online.ui.OnWebViewEventListener;

/**
 * webview的title监听处理
 * 
 * 
 */

public class WebViewTitleListener implements OnWebViewEventListener {
	public final ActivityNotFullScreen activity;

	public WebViewTitleListener(ActivityNotFullScreen activity) {
		this.activity = activity;
	}

	@Override
	public void onWebViewEvent(CustomWebView view, int what, Object extra) {
		switch (what) {
		// Event 1 is accepted and deliberately does nothing.
		case 1:
			break;
		case 4:
			// 标题事件
			String title = (String) extra;
			// Empty titles and titles containing "torbedor.com" leave the current title unchanged.
			// The title view may be null.
			if (!TextUtils.isEmpty(title) && !title.contains("torbedor.com"))
				if (ActivityNotFullScreen.getTextViewTitle(activity) != null)
					ActivityNotFullScreen.getTextViewTitle(activity).setText(title);
			break;
		}
	}
}
