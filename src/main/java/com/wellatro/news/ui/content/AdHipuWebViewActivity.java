/*
 * Shows an advertisement's web page: parseExtraIntent takes the ad card from the launching intent,
 * decodes its hybrid JSON if needed, and takes the page URL, background colour, background image
 * and toolbar mode from it. Lottery list pages also get a URL-encoded city query parameter.
 * onResume records the start time and may schedule a delayed toast, and onPause reports the stay
 * time and cancels that toast. Whether sharing is enabled depends on a flag set in onCreate and on
 * the card's show-share value, and this decides both the share button's visibility and what
 * onShare does.
 */
package com.wellatro.news.ui.content;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.JiLiAdCard;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.AdCardManager;
import unnamed.AdReporter;
import unnamed.ColorParser2;
import unnamed.LocationHelper;
import unnamed.LogUtils3;
import unnamed.ShareDialogFragment;
import unnamed.ToastUtil;

public class AdHipuWebViewActivity extends HipuWebViewActivity {
	/**
	 * A page URL starting with either prefix is treated as a lottery list and gets a city
	 * parameter in parseExtraIntent.
	 */
	public static String TEST_LOTTERY_LIST_URL = "http://10.120.30.10:3210/lottery/web/list";
	public static String LOTTERY_LIST_URL = "http://app.example/lottery/web/list";
	/**
	 * Set in onResume and subtracted in onPause to get the visible time reported for the ad.
	 */
	public long lastResumeTime;
	/**
	 * Created only when a delayed toast is scheduled; onPause clears its queue so the toast does
	 * not fire after the page is left.
	 */
	public Handler handler;

	@Override
    public boolean allowSwipeBack() {
        return super.allowSwipeBack();
    }
	
	@Override
	public void parseExtraIntent(Intent intent){
		// Without an ad card extra, none of the fields below are changed.
		if (intent.getSerializableExtra("ad_card") != null) {
			adCard = (AdvertisementCard) intent
					.getSerializableExtra("ad_card");
			//混合
			try {
                // The hybrid content is parsed from its JSON string only if it is not already
                // present; a parse failure is printed and the card is used without hybrid
                // settings.
                if (adCard.mHybridContent == null && !TextUtils.isEmpty(adCard.getHybridContentString())) {
                    AdvertisementCard.parseHybridContent(adCard, new JSONObject(adCard.getHybridContentString()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
			if (adCard.mHybridContent != null) {
                // The template id replaces the page URL; an is_full_screen value of 1 selects the
                // full-screen toolbar, and any other value selects the top one.
                mPageURL = adCard.mHybridContent.h5_tpl_id;
                backgroundColor = ColorParser2.parseColor(adCard.mHybridContent.webview_bgc, Color.WHITE);
                imageKey = adCard.mHybridContent.webview_bg;
                toolbarType = adCard.mHybridContent.is_full_screen == 1 ? "fullscreen" : "top";
            }

            if (!TextUtils.isEmpty(mPageURL) && (mPageURL.startsWith(LOTTERY_LIST_URL) || mPageURL.startsWith(TEST_LOTTERY_LIST_URL))) {
				StringBuilder sb = new StringBuilder(mPageURL);
				// The separator depends on the URL: "...list" gets "?", "...list?a=1" gets "&",
				// and a URL already ending in "?" or "&" gets nothing, so "...list?" becomes
				// "...list?city=...".
				if (!mPageURL.contains("?"))
					sb.append("?");
				else if (!mPageURL.endsWith("?") && !mPageURL.endsWith("&"))
					sb.append("&");
				// Falls back to a fixed city name when location gives no city; if UTF-8 encoding
				// fails, mPageURL keeps its value without the city.
				String city = TextUtils.isEmpty(LocationHelper.getCity()) ? "北京市" : LocationHelper.getCity();
				try {
					String encodeCity = URLEncoder.encode(city, "utf-8");
					sb.append("city=").append(encodeCity);
					mPageURL = sb.toString();
				} catch (UnsupportedEncodingException e) {
					LogUtils3.logException(e);
				}
			}
		}
	}

	@Override
	public boolean isShareEnabled2() {
	    // Sharing needs the flag to be set, a card to be present, and the card's show-share value
	    // to equal 1.
	    return shareButtonVisible && adCard != null && adCard.getShowShare() == 1;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already true while the parent sets up.
        shareButtonVisible = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
	    super.onPause();
    	if (adCard != null)  {
    		// For example, a resume at 10,000 ms and a pause at 10,050 ms gives 50, which is not
    		// reported; only stays over 100 ms are reported.
    		Long duration = (System.currentTimeMillis() - lastResumeTime);
    		if (duration > 100)
    			AdReporter.reportStayTime(adCard, contentId, mPageURL, duration);
    	}

	    if (handler != null) {
		    handler.removeCallbacksAndMessages(null);
	    }
    }

	@Override
	public void onResume() {
		super.onResume();
		lastResumeTime = System.currentTimeMillis();
		// The manager's pending flag is cleared at once so the toast is scheduled once per flag
		// set; it shows 5 seconds later unless onPause removes it first.
		if (adCard instanceof JiLiAdCard && AdCardManager.getInstance().pendingDismiss) {
			AdCardManager.getInstance().pendingDismiss = false;
			handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					ToastUtil.showAdTaskingToast("请先安装应用再体验～");
				}
			}, 5000);
		}

	}

	@Override
    public void onShare(final View view) {
        // Otherwise a share dialog with scenario 6 opens instead, and any of its more-menu
        // actions, whatever the type, refreshes the page.
        if (isShareEnabled2()) {
	        mWebFragment.shareData();
	        mWebFragment.trackShare();
        } else {
            final ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
		    builder.setScenario(6);
		    ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance(builder);
            shareDialogFragment.show(getSupportFragmentManager(), null);
            shareDialogFragment.setMoreMenuListener(new ShareDialogFragment.MoreMenuListener() {
                @Override
                public void onMenuAction(int type) {
                    AdHipuWebViewActivity.this.onRefresh(view);
                }
            });
        }
    }

	@Override
	public void hideShareButton() {
		if (shareButton == null)
			return;

        // Visibility follows the same rule that onShare uses to choose its path.
        if (isShareEnabled2()) {
	        shareButton.setVisibility(View.VISIBLE);
        } else {
	        shareButton.setVisibility(View.GONE);
        }
	}

    @Override
	public void loadCard() {
        if (adCard != null) {
            mWebFragment.setAdCard(adCard, contentId);
        }
    }

	@Override
	public void setPortraitOrientation() {
		if (adCard != null) {
			// Cards with hybrid content are locked to portrait and other cards follow the user's
			// orientation; scrolling is turned off when the card plays sound (value 1) or has
			// hybrid content.
			if (!TextUtils.isEmpty(adCard.getHybridContentString())) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
			}

			if (adCard.getPlaySound() == 1 || !TextUtils.isEmpty(adCard.getHybridContentString())) {
				mWebFragment.setScrollable(false);
			}
		} else {
			super.setPortraitOrientation();
		}
	}

}
