/*
 * Shows a stock quote card by loading a bundled HTML page into a WebView, with a day or night
 * layout and page chosen from the application's night-mode flag. The constructors inflate the
 * layout and try to bind the WebView, and setItemData retries that binding before it builds the
 * asset URL from the given StockData. JavaScript is enabled, and a JsBridge holding this view is
 * exposed to the page under the name "android".
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.CardData;
import unnamed.JsBridge;
import unnamed.StockData;

public class StockMarketCardView extends LinearLayout
{
	public WebView webView = null;
	/**
	 * Set once the WebView is found, so its settings and the bridge are applied only once, however
	 * often setItemData runs.
	 */
	boolean initialized = false;
	boolean hideLoading = true;
	public int cardHeight = 30;

	boolean nightMode = false;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public StockMarketCardView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		inflateLayout(context);
		initWebView();
	}

	public StockMarketCardView(Context context)
	{
		this(context, null);
	}

	public StockMarketCardView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	private void inflateLayout(Context context)
	{
		nightMode = HipuApplication.getInstance().nightMode;
		if(nightMode)
		{
			LayoutInflater.from(context).inflate(
					R.layout.list_item_article_stock_market_night, this);
		}
		else
		{
			LayoutInflater.from(context).inflate(
					R.layout.list_item_article_stock_market, this);
		}
	}

	private void initWebView()
	{
		if(!initialized)
		{
			webView = (WebView) findViewById(R.id.content_webview);
			if(webView != null)
			{
				initialized = true;

				WebSettings webSettings = webView.getSettings();
				webSettings.setJavaScriptEnabled(true);
				webView.addJavascriptInterface(new JsBridge(this), "android");
			}
		}
	}

	/**
	 * cardData must be a StockData; a null one leaves the WebView unloaded but still updates the
	 * progress bar.
	 */
	public void setItemData(CardData cardData, boolean hideLoading)
	{
		this.hideLoading = hideLoading;

		initWebView();

		if(webView != null)
		{
			stockData = (StockData) cardData;
			if(stockData == null)
				return;

			String url = "file:///android_asset/";
			// The flag is read afresh here, so the page can differ from the layout chosen at
			// inflation if night mode changed since.
			if(HipuApplication.getInstance().nightMode)
			{
				url += "stock_night.html";
			}
			else
			{
				url += "stock.html";
			}

			// For market "m" and docId "42", the day URL ends in "stock.html?stockCode=m_42".
			url += "?stockCode=" + stockData.market + "_" + stockData.docId;

			webView.loadUrl(url);

		}

		// The progress bar shows only when the caller passes hideLoading as false, and is
		// INVISIBLE otherwise, so it keeps its space.
		if(!this.hideLoading)
		{
			findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
		}
		else
		{
			findViewById(R.id.progressbar).setVisibility(View.INVISIBLE);
		}
	}

	public StockData stockData;
}
