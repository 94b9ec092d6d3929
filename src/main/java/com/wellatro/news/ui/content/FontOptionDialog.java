/*
 * Shows a small settings page for the open article with a four-step font size bar, a night mode
 * switch and dislike reports. A font change is saved to FontSizeManager and preferences, and
 * broadcast, only when the snapped level differs from the current one. The night mode switch and
 * toggle flip the mode read at start, store it, and finish with an OK result carrying
 * nightModeChanged. Each dislike path ends in submitDislike, which sends a DislikeRequest, reports
 * it, removes the article from FavoriteStore and finishes with a "delete" result. launch opens
 * this page for a CardData and passes the extras it reads.
 */
package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import color.support.v7.widget.SwitchCompat;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseActivity;

import unnamed.ActionReporter;
import unnamed.AdCommentItem;
import unnamed.AppManager;
import unnamed.CardData;
import unnamed.DislikeRequest;
import unnamed.ErrorToast;
import unnamed.EventTracker;
import unnamed.FavoriteStore;
import unnamed.PreferenceStore;
import unnamed.SpecialCommentItem;
import unnamed.FontSizeManager;

/**
 * 字体选择
 */
public class FontOptionDialog extends HipuBaseActivity implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Night mode at creation; it picks the layout and is copied to wasNightMode.
     */
    boolean isNightMode = false;
    private SwitchCompat nightSwitch;
    private SeekBar fontSeekBar;
    /**
     * Saved font level, 0 to 3; saveFontSize compares new choices against it.
     */
    int fontSizeLevel = 0;
    boolean wasNightMode = false;
    /**
     * Level chosen by the seek bar's latest progress; it is applied when the touch ends.
     */
    int pendingFontLevel = 0;
    boolean newNightMode = false;
    private String logMeta = null;
    private String impId = null;
    private String docId;
    private String channelId;
    private int sourceType;
    private int displayType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPageName = "uiFontOption";
        mPageType = 29;
        super.onCreate(savedInstanceState);

        mShowMask = false;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        isNightMode = HipuApplication.getInstance().nightMode;

        if (isNightMode) {
            setContentView(R.layout.font_option_page_night);
        } else {
            setContentView(R.layout.font_option_page);
        }
        fontSizeLevel = FontSizeManager.getFontSize();
        wasNightMode = isNightMode;
        fontSeekBar = (SeekBar) findViewById(R.id.font_seekbar);
        fontSeekBar.setOnSeekBarChangeListener(this);
        // Runs after the change listener is attached, so moving the bar to the saved level also
        // sets pendingFontLevel to that level, and a touch with no change saves nothing. Level 0
        // needs no callback, since progress and pendingFontLevel both start at 0.
        registerTopReceiver();
        nightSwitch = (SwitchCompat) findViewById(R.id.night_switch);
        nightSwitch.setOnCheckedChangeListener(this);
        Intent intent = getIntent();
        // A "close" extra finishes the page at once; onNewIntent honours the same extra for a page
        // that is already open.
        if (intent.getBooleanExtra("close", false)) {
            finish();
        } else {
            docId = intent.getStringExtra("docid");
            channelId = intent.getStringExtra("channelid");
            // Missing extras leave sourceType at -1 and displayType at 0.
            sourceType = intent.getIntExtra("source_type", -1);
            displayType = intent.getIntExtra("displayType", 0);
            logMeta = intent.getStringExtra("logmeta");
            impId = intent.getStringExtra("impid");
            ActionReporter.reportPageView(getPageType(), (ContentValues) null);
        }
    }

    public void registerTopReceiver() {
        // Maps the saved level to the bar's snap points 0, 33, 66 and 100; any other level leaves
        // the bar unchanged.
        switch (fontSizeLevel) {
            case 0:
                fontSeekBar.setProgress(0);
                break;
            case 1:
                fontSeekBar.setProgress(33);
                break;
            case 2:
                fontSeekBar.setProgress(66);
                break;
            case 3:
                fontSeekBar.setProgress(100);
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Splits 0 to 100 at 17, 50 and 82, roughly halfway between snap points; for example,
        // progress 45 gives level 1 and progress 90 gives level 3.
        if (progress < 17) {
            pendingFontLevel = 0;
        } else if (progress < 50) {
            pendingFontLevel = 1;
        } else if (progress < 82) {
            pendingFontLevel = 2;
        } else {
            pendingFontLevel = 3;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Snaps the released bar to its step using the same bounds, so 45 snaps to 33, before
        // saving the pending level.
        if (seekBar.getProgress() < 17) {
            seekBar.setProgress(0);
        } else if (seekBar.getProgress() < 50) {
            seekBar.setProgress(33);
        } else if (seekBar.getProgress() < 82) {
            seekBar.setProgress(66);
        } else {
            seekBar.setProgress(100);
        }
        saveFontSize(pendingFontLevel);

    }

    /**
     * 保存字体大小
     */
    private void saveFontSize(int fontLevel) {
        // Nothing is written or broadcast when the level is unchanged. Otherwise the level goes to
        // FontSizeManager and the "font_size" preference, and a font_size_changed broadcast is
        // sent.
        if (pendingFontLevel != fontSizeLevel) {
            FontSizeManager.setFontSize(fontLevel);
            PreferenceStore.putInt("font_size", fontLevel);
            fontSizeLevel = pendingFontLevel;
            Intent intent = new Intent();
            intent.setAction("com.hipu.wellatro.news_activity.font_size_changed");
            sendBroadcast(intent);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("close", false))
            finish();
    }

    private void updateNightIcon(boolean nightMode) {
        ImageView button = (ImageView) findViewById(R.id.night_switch);
        if (nightMode) {
            button.setImageResource(R.drawable.btn_toggle_night);
        } else {
            button.setImageResource(R.drawable.btn_toggle);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The new mode is the inverse of wasNightMode. It is saved in the application state and
        // the "nightMode" preference, nightModeToggled is flipped, and the page finishes with
        // nightModeChanged set to 1.
        newNightMode = !wasNightMode;
        HipuApplication.getInstance().nightMode = newNightMode;
        HipuApplication.getInstance().nightModeToggled = !HipuApplication.getInstance().nightModeToggled;

        PreferenceStore.putBoolean("nightMode", HipuApplication.getInstance().nightMode);
        Intent intent = new Intent();
        intent.putExtra("nightModeChanged", 1);
        setResult(RESULT_OK, intent);

        finish();
    }

    public void onClickToggle(View view) {
        // Same steps as onCheckedChanged, after first updating the toggle icon.
        newNightMode = !wasNightMode;
        updateNightIcon(newNightMode);
        HipuApplication.getInstance().nightMode = newNightMode;
        HipuApplication.getInstance().nightModeToggled = !HipuApplication.getInstance().nightModeToggled;

        PreferenceStore.putBoolean("nightMode", HipuApplication.getInstance().nightMode);
        Intent intent = new Intent();
        intent.putExtra("nightModeChanged", 1);
        setResult(RESULT_OK, intent);

        finish();
    }

    public void onCancel(View view) {
        finish();
        overridePendingTransition(R.anim.none, R.anim.dynamic_exit_anim_to_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.none, R.anim.dynamic_exit_anim_to_right);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Applied on pause too, so every way of leaving slides out to the right.
        overridePendingTransition(R.anim.none, R.anim.dynamic_exit_anim_to_right);
    }

    public static void launch(Activity activity, CardData cardData, int requestCode, int sourceType) {
        // Nothing starts when the activity is missing or finishing, or when cardData is null.
        if (activity != null && !activity.isFinishing()) {
            if (cardData == null) {
                return;
            }
            Intent intent = new Intent(activity, FontOptionDialog.class);
            intent.putExtra("docid", cardData.docId);
            intent.putExtra("source_type", sourceType);
            // Channel id and display type are sent only for SpecialCommentItem cards; for other
            // cards this page reads null and 0.
            if (cardData instanceof SpecialCommentItem){
                SpecialCommentItem item = (SpecialCommentItem) cardData;
                intent.putExtra("channelid", item.channelId);
                intent.putExtra("displayType", item.displayType);
            }
            intent.putExtra("logmeta", cardData.logMeta);
            intent.putExtra("impid", cardData.impId);

            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(R.anim.dynamic_enter_anim_from_bottom, 0);
        }
    }

    /**
     * 无兴趣提交
     * 注意提交后就要关闭当前页面
     */
    public void noInterestReport(View view) {
        // Shows a toast, reports event 3054 and tracks the click, then submitDislike with option 1
        // also closes the page.
        ErrorToast.show(R.string.dislike_no_interest, true);
        ActionReporter.reportEvent(3054);
        ContentValues cv = new ContentValues();
        cv.put("groupId", mUserId);
        cv.put("groupFromId", mSessionId);
        ActionReporter.reportEvent(3054);
        EventTracker.trackClickEvent(view != null ? view.getContext() : null, "clickDislikeInDoc");

        submitDislike(1);
    }

    /**
     * 文章内容夸张提交
     * 注意提交后就要关闭当前页面
     */
    public void fakeInfoReport(View view) {
        // Same steps as noInterestReport, but submits option 16.
        ErrorToast.show(R.string.dislike_not_believable, true);
        ActionReporter.reportEvent(3054);
        ContentValues cv = new ContentValues();
        cv.put("groupId", mUserId);
        cv.put("groupFromId", mSessionId);
        ActionReporter.reportEvent(3054);
        EventTracker.trackClickEvent(view != null ? view.getContext() : null, "clickDislikeInDoc");

        submitDislike(16);
    }

    /**
     * 详细反馈
     */
    public void detailReport(final View view) {
        // Opens the detailed feedback page with request code 102; the option chosen there comes
        // back through onActivityResult.
        Intent intent = new Intent(this, DocFeedbackActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("channelid", channelId);
        startActivityForResult(intent, 102);

        ContentValues cv = new ContentValues();
        cv.put("groupId", mUserId);
        cv.put("groupFromId", mSessionId);
        ActionReporter.reportEvent(3054);
        EventTracker.trackClickEvent(view.getContext(), "clickDislikeInDoc");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // A missing "option" extra submits -1.
                    int option = data.getIntExtra("option", -1);
                    submitDislike(option);
                }
            }
        }
    }

    public void submitDislike(int option) {

        // Without a network a toast is shown, but the request, reporting and local removal below
        // still run.
        if (!HipuApplication.getInstance().isNetworkAvailable()) {
            ErrorToast.show(R.string.brand_network_except, false);
        }
        DislikeRequest request = new DislikeRequest(null);
        request.setParams(docId, channelId, sourceType, option, true, null, logMeta, impId);
        addListener(request);
        request.dispatch();
        // The doc is marked disliked locally right after dispatch, without waiting for the
        // response.
        AppManager.getInstance().markDisliked(docId);

        // 上报数据
        int pageType = getPageType();
        CardData dislikeItem = new CardData();
        dislikeItem.docId = docId;
        dislikeItem.logMeta = logMeta;
        dislikeItem.impId = impId;
        dislikeItem.channelId = channelId;
        ContentValues cv = new ContentValues();
        cv.put("actionSrc", "newsContentView");
        cv.put("channelId", channelId);
        cv.put("option", String.valueOf(option));

        ActionReporter.reportDislike(pageType, dislikeItem, cv);
        EventTracker.trackEvent(this, "newsContentView");

        // The disliked doc id is stored on the application object after the report.
        HipuApplication.getInstance().dislikedDocId = docId;

        // process dislike
        CardData item;
        // displayType 10 builds an AdCommentItem instead of a plain CardData; either way only
        // docId is set before FavoriteStore.remove.
        if (displayType == 10) {
            item = new AdCommentItem();
        } else {
            item = new CardData();
        }
        item.docId = docId;

        FavoriteStore.remove(item);

        // The "delete" extra is returned to the caller with RESULT_OK, then the page finishes.
        Intent intent = new Intent();
        intent.putExtra("delete", true);
        setResult(RESULT_OK, intent);
        finish();
    }
}
