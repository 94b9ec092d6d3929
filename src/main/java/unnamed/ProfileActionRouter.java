package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.message.presentation.ui.MessageListActivity;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.profile.naviprofile.download.DownloadManagerActivity;
import com.wellatro.news.ui.newthememode.ui.HotThemeAndMyThemeActivity;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;
import com.wellatro.news.ui.settings.SettingsActivity;
import com.wellatro.news.ui.settings.block.BlockManagementActivity;
import com.wellatro.news.ui.settings.history.HistoryActivity;
import com.wellatro.news.ui.settings.mypurchase.PurchaseRecordActivity;

/**
 * Opens the pages behind the lines and buttons of the "mine" tab (profile header, line list):
 * web links, wallet, followed accounts, feedback, the points mall, block and we-media management,
 * purchases, themes, settings, favorites, history, messages and downloads; also the update check
 * and the night-mode switch. Pages slide in from the right as the settings pages do.
 */
public class ProfileActionRouter {

    public final Activity activity;

    public ProfileActionRouter(Activity activity) {
        this.activity = activity;
    }

    /** Opens a line's link in the app's web view, with the line name as title. */
    public void openUrl(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(activity);
        builder.setUrl(url);
        builder.setTitle(title);
        HipuWebViewActivity.launch(builder);
    }

    /** The line's own link when it has one, otherwise the standard wallet page. */
    public void openWallet(String url) {
        if (TextUtils.isEmpty(url)) {
            PromotionManager.openWallet(activity);
        } else {
            openUrl(url, "");
        }
    }

    public void openFollow() {
        MyFollowedActivity.launchActivity(activity, ProfileImageUtils.getCurrentUserId(), true, true);
    }

    public void openFeedback() {
        FeedbackMessageActivity.launch(activity);
    }

    /**
     * Asks the server for the mall's logon url of the current account and opens it; the loading
     * dialog that the caller showed is dismissed when the answer is in.
     */
    public void openMall(final Dialog loadingDialog) {
        new EscapeLogonRequest(new TaskCallback<BaseTask>() {
            @Override
            public void onTaskFinished(BaseTask task) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                EscapeLogonRequest request = (EscapeLogonRequest) task;
                if (activity.isFinishing()) {
                    return;
                }
                if (request.getResult().isSuccessful() && request.getApiResult().isSuccess()
                        && !TextUtils.isEmpty(request.getResult2())) {
                    openUrl(request.getResult2(), "");
                } else {
                    ToastUtil.showToastIfNotEmpty(activity.getString(R.string.network_error), false);
                }
            }
        }).dispatch();
    }

    public void openSpecialSelling(String url) {
        openUrl(url, "");
    }

    public void openManageBlock() {
        BlockManagementActivity.launch(activity);
    }

    public void openManageWemedia() {
        new WemediaPublishLauncher(activity).launchPublish(NormalLoginPosition.MINE_WEMEDIA);
    }

    /** Anonymous users log in first; the purchase record opens once they have. */
    public void openPurchase() {
        if (UserDataStore.getInstance().getAccount().isAnonymous()) {
            ComponentRegistry.get(LoginService.class).launchLogin(activity, new IntentCallback() {
                @Override
                public void onIntent(Intent intent) {
                    if (!activity.isFinishing()) {
                        startPage(PurchaseRecordActivity.class);
                    }
                }

                @Override
                public void onComplete() {
                }
            }, -1, NormalLoginPosition.PURCHASE_RECORD);
        } else {
            startPage(PurchaseRecordActivity.class);
        }
    }

    public void openTheme() {
        startPage(HotThemeAndMyThemeActivity.class);
    }

    /** A check the user asked for: the manager reports the result, also when there is no update. */
    public void checkVersionUpdate(ClientUpdateManager.UpdateCallback callback) {
        new ClientUpdateManager(activity, callback, true, false).checkUpdate();
    }

    public void openSettings() {
        startPage(SettingsActivity.class);
    }

    public void openCollection() {
        startPage(FavoritesListActivity.class);
    }

    public void openHistory() {
        startPage(HistoryActivity.class);
    }

    public void openNotification() {
        startPage(MessageListActivity.class);
    }

    /** The profile header's message button: the same message center as the notification line. */
    public void openMessage() {
        openNotification();
    }

    public void openDownloadManager() {
        startPage(DownloadManagerActivity.class);
    }

    public void toggleNightMode() {
        NightModeHelper.toggleNightMode();
    }

    public final void startPage(Class<? extends Activity> page) {
        activity.startActivity(new Intent(activity, page));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }
}
