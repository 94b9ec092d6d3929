/*
 * Renders a recommendation card for one app: a cover icon, title, summary, up to four channel
 * icons with names, and an action button. The button's label and style depend on whether the group
 * store already holds a group for the app. setItemData is the entry point; it looks up child views
 * once, then fills them from the AppCardItem. Tapping the button logs the click, then either opens
 * the existing group or starts an install, reporting a different action code for each path.
 * refreshButton lets other code re-run the button styling against the current group store.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseFragmentActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.NewsListView;

import java.util.List;

import unnamed.AppManager;
import com.wellatro.news.data.ChannelGroup;
import unnamed.ChannelInfo;
import unnamed.ClickLogger;
import unnamed.ActionReporter;
import unnamed.EventTracker;
import unnamed.AppInstaller;
import unnamed.InstallCallback;
import unnamed.AppCardItem;
import unnamed.ErrorToast;
import unnamed.NetUtil;
import unnamed.CardData;

public class AppRecommendCardView extends RelativeLayout implements
		View.OnClickListener {

	private LayoutInflater mInflater;
    private NewsListView mNewsListView = null;
	private AppCardItem mItem = null;
	protected boolean mNightMode = false;
	public boolean mIsBinded = false;
	private YdRoundedImageView mCoverImage = null;
	private TextView mTitleView = null;
	private TextView mSubtitleView = null;
	private Button mActionButton = null;
	/**
	 * Four parallel slots, filled by bindIcons from the icon1 to icon4 child layouts. A slot stays
	 * null when its layout is absent, and bindText skips null slots.
	 */
	YdNetworkImageView[] mIcons = new YdNetworkImageView[4];
	TextView[] mTexts = new TextView[4];
	public int mImageType = 47;
	public Activity mActivity;

	public AppRecommendCardView(Context context) {
		this(context, null);
	}

	public AppRecommendCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}

	@TargetApi(11)
	public AppRecommendCardView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context);
	}

	/**
	 * Only an Activity context inflates anything, choosing the layout by the application's
	 * night-mode flag read once here. With any other context no children exist and mActivity stays
	 * null, yet updateButtonState and onClick read mActivity.
	 */
	public void inflateLayout(Context context) {
        if (context instanceof Activity) {
			mActivity = (Activity) context;
			mNightMode = HipuApplication.getInstance().nightMode;
			mInflater = LayoutInflater.from(context);
			if (mNightMode) {
				mInflater.inflate(2130903112, this);
			} else {
				mInflater.inflate(2130903111,
						this);
			}
		}
	}

	/**
	 * Data that is not an AppCardItem, including null, is ignored and earlier content stays in
	 * place; the list view is stored either way.
	 */
	public void setItemData(NewsListView listView, CardData item) {
		mNewsListView = listView;
		if (item != null && item instanceof AppCardItem) {
			this.mItem = (AppCardItem) item;
			bindViews();
			bindData();
		}
	}

	/**
	 * mIsBinded makes the lookups and the click listener registration happen once per view
	 * instance, so rebinding with new data reuses them.
	 */
	private void bindViews() {
		if (!mIsBinded) {
			mIsBinded = true;
			mCoverImage = (YdRoundedImageView) findViewById(R.id.icon_image);
			mTitleView = (TextView) findViewById(R.id.title);
			mSubtitleView = (TextView) findViewById(R.id.subtitle);
			mActionButton = (Button) findViewById(R.id.action);
			mActionButton.setOnClickListener(this);
			bindIcons(findViewById(R.id.icon1), 0);
			bindIcons(findViewById(R.id.icon2), 1);
			bindIcons(findViewById(R.id.icon3), 2);
			bindIcons(findViewById(R.id.icon4), 3);
		}
	}

	private void bindIcons(View view, int index) {
		if (view != null) {
			mIcons[index] = (YdNetworkImageView) view.findViewById(R.id.logo);
			mTexts[index] = (TextView) view.findViewById(R.id.name);
		}
	}

	private void bindData() {
		bindCover();
		bindText();
	}

	private void bindCover() {
		if (NetUtil.isConnected() && !TextUtils.isEmpty(mItem.iconUrl)) {
			if (mItem.iconUrl.startsWith("http:")) {
				mCoverImage.setImageUrl(mItem.iconUrl, 3, true);
			} else {
				mCoverImage.setImageUrl(mItem.iconUrl, 3, false);
			}
		} else {
			mCoverImage.setDefaultImageResId(2130837659);
		}
	}

	/**
	 * An empty title or summary makes its view INVISIBLE rather than GONE, so the layout keeps its
	 * space.
	 */
	private void bindText() {
		if (TextUtils.isEmpty(mItem.title)) {
			mTitleView.setVisibility(INVISIBLE);
		} else {
			mTitleView.setVisibility(VISIBLE);
			mTitleView.setText(mItem.title);
		}

		if (TextUtils.isEmpty(mItem.summary)) {
			mSubtitleView.setVisibility(INVISIBLE);
		} else {
			mSubtitleView.setVisibility(VISIBLE);
			mSubtitleView.setText(mItem.summary);
		}

		// Reads at most indices 0 to 3 of channels, stopping at the end of the list.
		// A null entry leaves that slot's previous content.
		for (int i = 0; i < 4 && i < mItem.channels.size(); i++) {
			ChannelInfo channel = (ChannelInfo) mItem.channels.get(i);
			if (channel != null) {
				if (mIcons[i] != null) {
					mIcons[i].setImageUrl(channel.image,
							4, false);
				}
				if (mTexts[i] != null)
					mTexts[i].setText(channel.name);
			}
		}

		// Runs last so the button reflects the group store as it is at each bind.
		updateButtonState();
	}

	/**
	 * If a group is found for the item id, one of two labels is used, depending on whether the
	 * host is NavibarHomeActivity; both use the first color and background. No group gives the
	 * third label with the other color and background. localInstall only records whether a group
	 * was found.
	 */
	private void updateButtonState() {
		boolean localInstall = false;
		ChannelGroup channel = AppManager.getInstance().getGroupStore().findGroupByAppId(mItem.id);
		if (channel != null) {
			if (mActivity instanceof NavibarHomeActivity) {
				localInstall = true;
				mActionButton.setText(mActivity
						.getString(2131230836));
			} else {
				localInstall = true;
				mActionButton.setText(mActivity
						.getString(2131230837));
			}
		} else {
			localInstall = false;
			mActionButton
					.setText(mActivity
							.getString(2131230835));
		}
		if (localInstall) {
			mActionButton.setTextColor(getResources().getColor(
					2131493224));
			mActionButton
					.setBackgroundResource(2130838028);
		} else {
			mActionButton.setTextColor(getResources().getColor(
					2131493229));
			mActionButton
					.setBackgroundResource(2130838026);
		}
	}

	@Override
	public void onClick(View view) {
		// A null mCoverImage means bindViews has not run, so no item is bound yet.
		if (mCoverImage == null) {
			return;
		}
		if (view.getId() != R.id.action) {
			return;
		}
		if (mItem == null) {
			return;
		}
		int[] location = new int[2];
		mCoverImage.getLocationOnScreen(location);
		// The click is logged before the item is checked, so a click that then does nothing is
		// still recorded.
		ClickLogger clickLogger = new ClickLogger(null);
		clickLogger.setClickData(mItem.id, mItem.type,
				mItem.impId, mItem.reportTag);
		clickLogger.send();
		int x = location[0];
		int y = location[1];
		String title = mItem.title;
		String appId = mItem.id;
		List<ChannelInfo> recommendChannels = mItem.channels;
		// All four conditions are needed; an empty title, empty id or empty channel list ends the
		// click after logging.
		if ((!TextUtils.isEmpty(title)) && (!TextUtils.isEmpty(appId))
				&& (recommendChannels != null)
				&& (recommendChannels.size() != 0)) {
			ChannelGroup channel = AppManager.getInstance().getGroupStore().findGroupByAppId(appId);
			if (channel != null) {
				Context v = getContext();
				// The context must be a HipuBaseActivity or a HipuBaseFragmentActivity; any other
				// type makes the cast throw ClassCastException.
				if ((v instanceof HipuBaseActivity)) {
					ActionReporter.reportAction(
							1101,
							((HipuBaseActivity) v).getPageType(),
							47);
				} else {
					ActionReporter.reportAction(
							1101,
							((HipuBaseFragmentActivity) v).getPageType(),
							47);
				}
				// Only NavibarHomeActivity opens the group. From any other host a toast shows the
				// same string the button uses as its label in that case.
				if (mActivity instanceof NavibarHomeActivity) {
					ContentValues cv = new ContentValues();
					cv.put("groupFromId", channel.fromId);
					cv.put("groupId", channel.id);
					cv.put("actionSrc", "appRecommendCard");
					EventTracker.onEvent(getContext(), "AppGroupView");
					NavibarHomeActivity.openGroup(mActivity, channel.id, null, false);
				} else {
					ErrorToast.show(
							mActivity
                                    .getString(2131230837), true);
				}
			} else {
				// No group exists yet, so action code 1100 is reported instead of 1101. Title and
				// id then go to AppInstaller with a callback that holds this view.
				ContentValues cv = new ContentValues();
				if (!TextUtils.isEmpty(mItem.groupId)) {
					cv.put("groupId", mItem.groupId);
				}
				cv.put("actionSrc", "appRecommendCard");
				Context v = getContext();
				if ((v instanceof HipuBaseActivity)) {
					ActionReporter.reportAction(
							1100,
							((HipuBaseActivity) v).getPageType(),
							47);
				} else {
					ActionReporter.reportAction(
							1100,
							((HipuBaseFragmentActivity) v).getPageType(),
							47);
				}
				EventTracker.onEvent(getContext(), "AppGroupDirectInstall");
				AppInstaller.getInstance().install(title, appId, null,
						new InstallCallback(this), false);
			}
		}
	}

	/**
	 * Gives code holding a card instance static access to the private updateButtonState.
	 */
	public static void refreshButton(AppRecommendCardView rcv) {
		rcv.updateButtonState();
	}
}
