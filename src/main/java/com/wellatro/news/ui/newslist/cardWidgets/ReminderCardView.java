/*
 * Shows a reminder card whose button either starts a native login or opens the app's system
 * settings page when fine location permission is missing. init inflates the layout through
 * ListLayoutHelper, passing this view as the LayoutInflatedListener whose getLayoutResId and
 * onInflated hooks it implements. setItemData stores the card, derives the location flag from the
 * button action, then runs bindViews and bindData in that order, because bindData dereferences the
 * view fields that bindViews fills. A tap on the button runs handleButtonAction first and only
 * then notifies the optional listener.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.data.ReminderCard;

import unnamed.ComponentRegistry;
import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.LoginService;
import unnamed.NightModePrefs;
import unnamed.ScreenUtil;

public class ReminderCardView extends RelativeLayout
        implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {
    /**
     * Optional callback; null, its initial value, means a button tap only performs the card
     * action.
     */
    public OnRemindButtonClickListener listener;
    /**
     * True when remind_btn_action equals "location_permission", ignoring case; it gates the
     * settings-page branch in handleButtonAction.
     */
    public boolean needsLocationPermission;
    /**
     * Null until setItemData receives a ReminderCard; bindData and handleButtonAction read it
     * without a null check.
     */
    public ReminderCard card;

    public YdNetworkImageView backgroundView;
    public TextView titleView;
    public FrameLayout buttonView;
    public TextView buttonTextView;
    public YdNetworkImageView buttonBgView;

    public ReminderCardView(Context context) {
        super(context);
        init(context);
    }

    public ReminderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReminderCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from every constructor, so inflation happens once per view instance, before any data
     * is bound.
     */
    public final void init(Context context) {
        NightModePrefs.getInstance().isNightMode();
        ListLayoutHelper.getInstance().inflateInto(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_reminder_login_card;
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    /**
     * Runs on every setItemData call. Only the button frame gets this view as its click listener,
     * which is why onClick only checks for that id.
     */
    public final void bindViews() {
        backgroundView = findViewById(R.id.remind_background);
        buttonBgView = findViewById(R.id.remind_button_bg);
        buttonView = findViewById(R.id.remind_button);
        buttonView.setOnClickListener(this);
        titleView = findViewById(R.id.remind_txt);
        buttonTextView = findViewById(R.id.remind_button_txt);
    }

    /**
     * The cast expects RelativeLayout params on the title. If none are set yet, wrap-content
     * params centred vertically are created. For a location_permission card the title is inset
     * 85dp left and 97dp right. For any other action it is inset 47dp left with no right margin.
     */
    public final void bindData() {
        RelativeLayout.LayoutParams txtLayoutParams = (LayoutParams) titleView.getLayoutParams();
        if (txtLayoutParams == null) {
            txtLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            txtLayoutParams.addRule(CENTER_VERTICAL);
        }
        if ("location_permission".equalsIgnoreCase(card.remind_btn_action)) {
            txtLayoutParams.leftMargin = ScreenUtil.dp2px(85f);
            txtLayoutParams.rightMargin = ScreenUtil.dp2px(97f);
        } else {
            txtLayoutParams.leftMargin = ScreenUtil.dp2px(47f);
            txtLayoutParams.rightMargin = 0;
        }
        titleView.setLayoutParams(txtLayoutParams);
        // A resource id takes priority over a URL, and the view is hidden only when both are
        // absent. Example: res 0 and url "" gives GONE; a non-zero res with a url set loads the
        // resource and ignores the url.
        if (TextUtils.isEmpty(card.remind_bg_url) && card.remind_bg_res == 0) {
            backgroundView.setVisibility(GONE);
        } else if (card.remind_bg_res != 0) {
            backgroundView.setVisibility(VISIBLE);
            backgroundView.setImageResource(card.remind_bg_res);
        } else {
            backgroundView.setVisibility(VISIBLE);
            backgroundView.setImageUrl(card.remind_bg_url, 0, true);
        }

        if (TextUtils.isEmpty(card.remind_title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(card.remind_title);
            // An empty colour string leaves the current text colour unchanged. A string
            // Color.parseColor rejects falls back to default_color, which is parsed outside the
            // try, so its failure is not caught here.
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
        // A remote button background is used only when btn_style is "icon" (any case) and the URL
        // is non-empty; otherwise the bundled drawable is used.
        if ("icon".equalsIgnoreCase(card.btn_style) && !TextUtils.isEmpty(card.remind_btn_bg_url)) {
            buttonBgView.setImageUrl(card.remind_btn_bg_url, 4, false);
        } else {
            buttonBgView.setImageResource(R.drawable.reminder_button_bg);
        }
    }

    @Override
    public void onClick(View v) {
        // The card action runs before the listener, so the listener sees the tap after login or
        // settings has already been started.
        if (v.getId() == R.id.remind_button) {
            handleButtonAction();
            if (listener != null) {
                listener.onRemindButtonClick();
            }
        }
    }

    /**
     * A null or non-ReminderCard argument fails instanceof and is ignored, so the view keeps
     * showing the previous card.
     */
    public void setItemData(Card card) {
        if (card instanceof ReminderCard) {
            this.card = (ReminderCard) card;
            // Putting the literal first makes a null action compare false instead of throwing.
            this.needsLocationPermission = "location_permission".equalsIgnoreCase(this.card.remind_btn_action);
            bindViews();
            bindData();
        }
    }

    // Starts the native login, or opens the app's settings page when location permission is missing.
    public final void handleButtonAction() {
        // The login branch needs both action "login" and actionType "native", ignoring case. It
        // logs before launching. The settings branch runs only when the flag is set and fine
        // location is not granted. In any other case, including permission already granted, a tap
        // does nothing here.
        if ("login".equalsIgnoreCase(card.remind_btn_action)
                && "native".equalsIgnoreCase(card.remind_btn_actionType)) {
            LogReporter.logIntTriple(803, 0, 68);
            ComponentRegistry.get(LoginService.class)
                    .launchLogin(getContext(), NormalLoginPosition.LOGIN_CARD_HOME, false);
        } else if (needsLocationPermission && (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            // Targets the system app-details screen for this package. NEW_TASK is needed because a
            // view's context need not be an Activity. NO_HISTORY and EXCLUDE_FROM_RECENTS keep the
            // settings screen out of the back stack and the recents list.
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

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnRemindButtonClickListener(OnRemindButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called after handleButtonAction on each button tap, whichever branch it took.
     */
    public interface OnRemindButtonClickListener {

        void onRemindButtonClick();
    }
}
