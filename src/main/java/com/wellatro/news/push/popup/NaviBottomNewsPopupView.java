/*
 * Inflates push_popup_layout into this night-mode-aware linear layout: a card with a title, news
 * text, a network icon and a close button. Callers fill it with setContent, which sets the text,
 * icon and a listener for close and card taps, and with setPurpose, which picks the title text and
 * colour. setContent reads purpose to decide whether a card with no icon URL hides its icon, so
 * setPurpose must come first for that choice to apply.
 */
package com.wellatro.news.push.popup;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.NightModePrefs;
import unnamed.ScreenUtil;
import unnamed.ViewPaddingUtil;

public class NaviBottomNewsPopupView extends YdLinearLayout {

	public interface PopupActionListener {
		void onClose();

		void onClick();
	}

	public ImageButton closeButton;
	public YdNetworkImageView newsIconView;
	public YdTextView newsTextView;
	public YdTextView titleView;
	/**
	 * 0 selects the push title; any other value selects the hot-bottom title, and 1 also keeps the
	 * icon visible when there is no URL.
	 */
	public int purpose = 0;

	public NaviBottomNewsPopupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public NaviBottomNewsPopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public NaviBottomNewsPopupView(Context context) {
		super(context);
		initViews(context);
	}

	public final void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// The layout is attached to this view as root, so the lookups below find its children.
		View view = inflater.inflate(R.layout.push_popup_layout, this);
		closeButton = (ImageButton) view.findViewById(R.id.close);
		newsIconView = (YdNetworkImageView) view.findViewById(R.id.news_icon);
		newsTextView = (YdTextView) view.findViewById(R.id.push_popup_news);
		titleView = (YdTextView) view.findViewById(R.id.push_popup_title);
		// Clickable lets the whole card receive the click listener that setContent installs.
		setClickable(true);

		// 10 dp is converted to screen pixels and applied on all four sides of the close button.
		int padding = ScreenUtil.dipToPx(10.0F);
		ViewPaddingUtil.applyPadding(closeButton, padding, padding, padding, padding);
	}

	public void setContent(String text, String iconUrl, final PopupActionListener listener) {
		// Empty text keeps whatever text the layout already shows.
		if (!TextUtils.isEmpty(text)) {
			newsTextView.setText(text);
		}

		if (TextUtils.isEmpty(iconUrl)) {
			if (purpose != 1) {
				newsIconView.setVisibility(GONE);
			}
		} else {
			// On a load error, push_logo01 is shown in place of the remote image.
			newsIconView.setStrokeColor(0)
					.setFallbackUrl2(iconUrl)
					.setImageSize(0)
					.setErrorResId(R.drawable.push_logo01)
					.build();
		}

		// With a null listener, any listeners from an earlier call stay in place.
		if (listener != null) {
			closeButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onClose();
				}

			});

			setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onClick();
				}

			});
		}
	}

	public void setPurpose(int purpose) {
		this.purpose = purpose;
		TextView titleView = this.titleView;
		// Purpose is stored even when the title view is missing, so setContent still sees it.
		if (titleView == null) {
			return;
		}
		if (purpose != 0) {
			titleView.setText(getResources().getString(R.string.hot_bottom_news_layer));
			titleView.setTextColor(getResources().getColor(R.color.hot_bottom_news_layer_title));
		} else {
			titleView.setText(getResources().getString(R.string.push_popup_title));
			// The night-mode colour is chosen once per call; a later mode switch needs another
			// setPurpose call.
			titleView.setTextColor(getResources().getColor(NightModePrefs.getInstance().isNightMode() ? R.color.gray_first_nt : R.color.gray_first));
		}
	}
}
