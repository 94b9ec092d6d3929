/*
 * Handles a tap on one row of the profile menu described by a NaviProfileLineData, opening the
 * matching screen or action and then reporting the click. handleItemClick saves the row's link
 * under its name, clears the row's new-icon flag in ProfileLineManager and on the row data, and
 * dispatches on the row type. Most types go through a ProfileActionRouter built on the same
 * context, and a statistics event is sent last. updateNewIcon sets the row's badge view. The
 * context is cast to Activity, and on the short-content path to FragmentActivity, so it has to be
 * one.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.plugin.ugc.CommonUgcReceiverActivity;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;
import com.wellatro.news.ui.newthememode.ui.reboot.publish.duanneirong.HomePagePublishDuanneirongActivity;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class NaviProfileActionHandler {
    /**
     * Must be an Activity whenever handleItemClick runs, because the router and several launches
     * cast it.
     */
    public final Context context;
    /**
     * Created on the first "mall" click and reused by later mall clicks on the same handler.
     */
    public Dialog loadingDialog;
    public final NaviProfileLineData lineData;
    /**
     * Anchor view passed to the publish menu for the "publish" and "publishEntrance" types.
     */
    public View iconView;

    public NaviProfileActionHandler(NaviProfileLineData naviProfileLineData, Context context, View view) {
        this.lineData = naviProfileLineData;
        this.context = context;
        iconView = view;
    }

    public void handleItemClick() {
        ProfileActionRouter router = new ProfileActionRouter(((Activity) context));
        // Runs before dispatch, so the link is saved for every row type, including types no case
        // handles.
        UserPreferences.getInstance().saveStringByKey(lineData.getName(), lineData.getLink());
        ProfileLineManager.getInstance().setNewIcon(lineData.getType(), false);

        // 只有切换夜间模式时才发送该事件
        boolean sendMineClickEvent = false;
        // Set only by the night-mode case, where it replaces the row name in the report.
        String mineIconName = null;
        // A type with no matching case does nothing here, but the row still has its new icon
        // cleared and the click is still reported.
        switch (lineData.getType()) {
            case "url":
                // The checks run in order and the first match wins. shortContent, littleVideo and
                // video are compared ignoring case, while the profile deep link must match
                // exactly.
                if (GameListUrlChecker.isGameAllListUrl(lineData.getLink())) {
                    EventBus.getDefault().post(new AdvertisementCardEvent(null));
                } else if (lineData.getLink().equalsIgnoreCase("shortContent")) {
                    Intent intent = new Intent(context, HomePagePublishDuanneirongActivity.class);
                    ActivityResultLauncher.of((FragmentActivity) context).launch(intent, null);
                } else if (lineData.getLink().equalsIgnoreCase("littleVideo")) {
                    new CapturePluginLauncher.PluginLauncher((Activity) context, CommonUgcReceiverActivity.class).launch();
                } else if (lineData.getLink().equalsIgnoreCase("video")) {
                    CapturePluginLauncher.PluginLauncher pluginLauncher = new CapturePluginLauncher.PluginLauncher((Activity) context, CommonUgcReceiverActivity.class);
                    // Same plugin launcher as littleVideo, but pointed at a media-chooser capture
                    // activity instead of its default one.
                    pluginLauncher.setCaptureActivity("com.wellatro.news.ugcplug.ChooseMediaActivity");
                    pluginLauncher.launch();
                } else if (!TextUtils.isEmpty(lineData.getLink()) && "wellatro://profile".equals(lineData.getLink())) {
                    // A userId of 0 is treated as signed out, so login starts instead of the
                    // profile page.
                    if (UserDataStore.getInstance().getAccount().userId == 0) {
                        ComponentRegistry.get(LoginService.class).login((Activity) context, NormalLoginPosition.UNKNOW);
                    } else {
                        ProfileFeedActivityV2.launchActivity(context, ProfileImageUtils.getCurrentUserId());
                    }
                } else if (!TextUtils.isEmpty(lineData.getLink()) && lineData.getLink().contains("my-paike")
                        && UserDataStore.getInstance().getAccount().userId == 0) {
                    // A my-paike link reaches here only when userId is 0; a signed-in user's
                    // my-paike link falls through to the generic openUrl at the end.
                    ComponentRegistry.get(LoginService.class).login((Activity) context, NormalLoginPosition.UNKNOW);
                } else if (!TextUtils.isEmpty(lineData.getLink()) && lineData.getLink().contains("sourcemp=clientDiscmp")) {
                    // Links carrying sourcemp=clientDiscmp open through the publishing launcher
                    // instead of the router.
                    new WemediaPublishLauncher(context).launchWithUrl(NormalLoginPosition.MINE_WEMEDIA, lineData.getLink());
                } else {
                    // Fallback for every url row not matched above.
                    router.openUrl(lineData.getLink(), lineData.getName());
                }
                break;
            case "wallet":
                router.openWallet(lineData.getLink());
                break;
            case "follow":
                router.openFollow();
                break;
            case "feedback":
                router.openFeedback();
                break;
            case "mall":
                if (loadingDialog == null) {
                    loadingDialog = new YdLoadingDialog(context);
                }
                // The one dialog instance is shown first and then passed to openMall along with
                // the request.
                loadingDialog.show();
                router.openMall(loadingDialog);
                break;
            case "special_selling":
                router.openSpecialSelling(lineData.getLink());
                break;
            case "manage_block":
                router.openManageBlock();
                break;
            case "manage_wemedia":
                router.openManageWemedia();
                break;
            case "purchase":
                router.openPurchase();
                break;
            case "theme":
                router.openTheme();
                break;
            case "version_update":
                AppSettings.getInstance().setVersionUpdateChecked(false);
                router.checkVersionUpdate(null);
                break;
            case "settings":
                router.openSettings();
                break;
            case "collection":
                router.openCollection();
                break;
            case "history":
                router.openHistory();
                break;
            case "notification":
                router.openNotification();
                break;
            case "download_manager":
                router.openDownloadManager();
                break;
            case "nightmode":
                // Read before toggling, so it names the mode being switched to: the day-mode label
                // while night mode is on, the night-mode label otherwise.
                mineIconName = NightModePrefs.getInstance().isNightMode() ? "日间模式" : "夜间模式";
                router.toggleNightMode();
                // The only case that sets this, so FlagEvent is posted only after a night-mode
                // toggle.
                sendMineClickEvent = true;
                break;
            case "publish":
            case "publishEntrance":
                // The publish menu (MineTabNavigator's form); the holder's context is the home activity.
                MineTabNavigator.showPublisher((Activity) context, iconView, false, 136);
                break;
        }
        // Cleared for every type. A later updateNewIcon therefore hides the badge for rows other
        // than the task-center row.
        lineData.setShowNewIcon(false);
        if (sendMineClickEvent) {
            EventBus.getDefault().post(new FlagEvent(false));
        }
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
        eventBuilder.setPage(136);
        eventBuilder.setElement(839);
        // The night-mode label is used when it was set, otherwise the row name, both as the
        // actionId param and as the action name.
        eventBuilder.addParam("actionId", TextUtils.isEmpty(mineIconName) ? lineData.getName() : mineIconName);
        eventBuilder.setActionName(TextUtils.isEmpty(mineIconName) ? lineData.getName() : mineIconName);
        eventBuilder.report();
    }

    /**
     * Does nothing for a null icon. A link containing taskCenter casts the icon to ImageView,
     * shows the get_gold drawable and hides it while the red dot is visible. Any other row shows
     * the icon only while its showNewIcon flag is set.
     */
    public void updateNewIcon(View icon) {
        if (icon != null) {
            // Worked out from the stored "mineProfileRedDot" string and the current time, even for
            // rows whose branch ignores it.
            boolean redDotVisible = RedDotChecker.isRedDotVisible(PreferenceStore.getString("mineProfileRedDot"), System.currentTimeMillis());
            if (!TextUtils.isEmpty(lineData.getLink()) && lineData.getLink().contains("taskCenter")) {
                ((ImageView) icon).setImageDrawable(context.getDrawable(R.drawable.get_gold));
                icon.setVisibility(redDotVisible ? View.GONE : View.VISIBLE);
            } else {
                icon.setVisibility(!lineData.getShowNewIcon() ? View.GONE : View.VISIBLE);
            }
        }
    }

}
