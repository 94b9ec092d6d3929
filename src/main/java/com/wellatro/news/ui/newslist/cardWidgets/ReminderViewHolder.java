/*
 * Binds the reminder card inside a recycler list through BaseViewHolder, which receives the layout
 * id in the constructor. bindItem derives the location-permission flag, stores the card, then runs
 * bindViews before bindData, since bindData reads the view fields bindViews sets. Tapping the
 * button first performs the card action, either a native login or the app settings page when fine
 * location is not granted, and then invokes the optional listener.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.data.ReminderCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ComponentRegistry;
import unnamed.LogReporter;
import unnamed.LoginService;
import unnamed.NightModePrefs;
import unnamed.ScreenUtil;

public class ReminderViewHolder extends BaseViewHolder<ReminderCard> implements View.OnClickListener {
    /**
     * Public field with no setter in this class; while it is null, button taps skip the callback.
     */
    public OnRemindButtonClickListener listener;
    /**
     * Derived from remind_btn_action on each bindItem; only a true value lets a tap open the
     * settings page.
     */
    public boolean needsLocationPermission;
    /**
     * Null until the first bindItem; bindData and handleButtonAction read it without a null check.
     */
    public ReminderCard card;

    public YdNetworkImageView backgroundView;
    public TextView titleView;
    public FrameLayout buttonView;
    public TextView buttonTextView;
    public YdNetworkImageView buttonBgView;

    public ReminderViewHolder(ViewGroup parent){
        super(parent, R.layout.card_reminder_login_card);
        init();
    }

    public final void init() {
        NightModePrefs.getInstance().isNightMode();
    }

    /**
     * Repeats the lookups and the click registration on every bind. The casts assume the layout
     * holds these exact widget types.
     */
    public final void bindViews() {
        backgroundView = (YdNetworkImageView) findView(R.id.remind_background);
        buttonBgView = (YdNetworkImageView) findView(R.id.remind_button_bg);
        buttonView = (FrameLayout) findView(R.id.remind_button);
        buttonView.setOnClickListener(this);
        titleView = (TextView) findView(R.id.remind_txt);
        buttonTextView = (TextView) findView(R.id.remind_button_txt);
    }

    /**
     * Title margins depend on the action: 85dp left and 97dp right for location_permission,
     * otherwise 47dp left and 0 right. When the title has no layout params, vertically centred
     * wrap-content params are created first.
     */
    public final void bindData() {
        RelativeLayout.LayoutParams txtLayoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        if (txtLayoutParams == null) {
            txtLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            txtLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        if ("location_permission".equalsIgnoreCase(card.remind_btn_action)) {
            txtLayoutParams.leftMargin = ScreenUtil.dp2px(85f);
            txtLayoutParams.rightMargin = ScreenUtil.dp2px(97f);
        } else {
            txtLayoutParams.leftMargin = ScreenUtil.dp2px(47f);
            txtLayoutParams.rightMargin = 0;
        }
        titleView.setLayoutParams(txtLayoutParams);
        // The background resource id wins over the URL; the view is hidden only when the URL is
        // empty and the id is 0.
        if (TextUtils.isEmpty(card.remind_bg_url) && card.remind_bg_res == 0) {
            backgroundView.setVisibility(View.GONE);
        } else if (card.remind_bg_res != 0) {
            backgroundView.setVisibility(View.VISIBLE);
            backgroundView.setImageResource(card.remind_bg_res);
        } else {
            backgroundView.setVisibility(View.VISIBLE);
            backgroundView.setImageUrl(card.remind_bg_url, 0, true);
        }

        if (TextUtils.isEmpty(card.remind_title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(card.remind_title);
            // A rejected colour string falls back to default_color; an empty one keeps whatever
            // colour the recycled view already had.
            if (!TextUtils.isEmpty(card.remind_title_color)) {
                try {
                    titleView.setTextColor(Color.parseColor(card.remind_title_color));
                } catch (Exception e) {
                    titleView.setTextColor(Color.parseColor(card.default_color));
                }
            }

        }
        if (TextUtils.isEmpty(card.remind_btn_title)) {
            buttonTextView.setVisibility(View.GONE);
        } else {
            buttonTextView.setVisibility(View.VISIBLE);
            buttonTextView.setText(card.remind_btn_title);
            if (!TextUtils.isEmpty(card.remind_btn_title_color)) {
                try {
                    buttonTextView.setTextColor(Color.parseColor(card.remind_btn_title_color));
                } catch (Exception e) {
                    buttonTextView.setTextColor(Color.parseColor(card.default_color));
                }
            }

        }
        // The remote image is used only for btn_style "icon" with a non-empty URL; anything else
        // shows the bundled button drawable.
        if ("icon".equalsIgnoreCase(card.btn_style) && !TextUtils.isEmpty(card.remind_btn_bg_url)) {
            buttonBgView.setImageUrl(card.remind_btn_bg_url, 4, false);
        } else {
            buttonBgView.setImageResource(R.drawable.reminder_button_bg);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the button frame is registered, so this id check is the single path to the card
        // action and the listener.
        if (v.getId() == R.id.remind_button) {
            handleButtonAction();
            if (listener != null) {
                listener.onRemindButtonClick();
            }
        }
    }

    // Starts the native login, or opens the app's settings page when location permission is missing.
    public final void handleButtonAction() {
        // Needs action "login" and actionType "native" (case-insensitive) for login. Otherwise the
        // settings page opens only when the flag is set and ACCESS_FINE_LOCATION is not granted;
        // when neither holds, a tap does nothing here.
        if ("login".equalsIgnoreCase(card.remind_btn_action)
                && "native".equalsIgnoreCase(card.remind_btn_actionType)) {
            LogReporter.logIntTriple(803, 0, 68);
            ComponentRegistry.get(LoginService.class)
                    .launchLogin(getContext(), NormalLoginPosition.LOGIN_CARD_HOME, false);
        } else if (needsLocationPermission && (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            // Opens this package's system details page. NEW_TASK allows starting from a
            // non-Activity context, and the other two flags keep the page out of history and
            // recents.
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void bindItem(ReminderCard data) {
        // The flag is computed from the incoming data before the card field is replaced, so both
        // describe the same card when bindData runs.
        needsLocationPermission = "location_permission".equalsIgnoreCase(data.remind_btn_action);
        this.card = data;
        bindViews();
        bindData();
    }

    /**
     * Invoked after the card action on every button tap.
     */
    public interface OnRemindButtonClickListener {
        void onRemindButtonClick();
    }
}
