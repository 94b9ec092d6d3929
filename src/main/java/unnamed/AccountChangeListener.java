/*
 * Resets per-user state across the app when the signed-in account changes. onAccountChanged first
 * branches on the account type. Type 0 reports a first guest entry and uploads any saved interest
 * choice in the background. Other types set the display mode, update the profile line and start a
 * network report. Every type then resets models, clears local favorites, history, feedback and
 * caches, refreshes channels and posts an event. Last, on a worker thread, it sets the analytics
 * user id and fetches account and points data.
 */
package unnamed;

import com.networkbench.agent.impl.NBSAppAgent;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.guide.GuestLoginApi;
import com.wellatro.news.ui.offline.OfflineSetting;
import com.wellatro.news.util.RefreshControlUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AccountChangeListener implements AccountListener {
    @Override
    public void onAccountChanged(AccountCookie accountCookie) {
        LoginLogger.logAccountChange(accountCookie);
        ReportLogger.logDebug("AccountChangeListener");
        HipuAccount account = accountCookie.account;
        String cookie = accountCookie.cookie;
        // Type 2 clears the pending-sync flag and zeroes the last sync time before the shared
        // reset below; the channels-dirty flag is set again later for all types.
        if (account.accountType == 2) {
            SessionState.setSyncPending(false);
            SessionState.setChannelsDirty(true);
            SessionState.setLastSyncTime(0L);
        }

        if (account.accountType == 0) {
            ImeiManager.getInstance().onAccountChanged(account, cookie);
            // The report reason is built from fixed values: agreed, reason "auto", code 0, source
            // 1, the OTHER guest-login api name as detail, and an empty position.
            GuestEnterReporter.ReportReason.ReportReasonBuilder builder = new GuestEnterReporter.ReportReason.ReportReasonBuilder();
            builder.setAgreed(true);
            builder.setReason("auto");
            builder.setCode(0);
            builder.setSource(1);
            builder.setDetail(GuestLoginApi.OTHER.getApiName());
            builder.setPosition("");
            boolean status = GuestEnterReporter.reportFirstEnterReason(builder.build());
            InterestConfigManager.getInstance().recordNewUserLogin();
            // The static login time is stamped only on the type 0 path.
            HipuAccount.loginTime = System.currentTimeMillis();

            // The saved interest choice is read, sent by SplashInterestLogTask, and then stored as
            // null, all off the calling thread.
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    JSONObject json = InterestConfigManager.getInstance().getInterestChoiceResult();

                    if (json != null) {
                        new SplashInterestLogTask(json, null).dispatch();
                        InterestConfigManager.getInstance().saveInterestChoiceResult((JSONObject) null);
                    }
                }
            });
        } else {
            DisplayModeManager.getInstance().setMode(1);
            ProfileLineManager.getInstance().updateAccount(account);
            NetworkReporter.getInstance().runAsync();
        }

        ComponentRegistry.get(AccountModel.class).reset();
        LogReporter.getInstance().onAccountSwitched();

        HipuApplication.getInstance().loadUserInfoAsync();
        ExperimentManager.getInstance().checkAccountChanged();

        DeepLinkManager.getInstance().resetLoadedState();
        ComponentRegistry.get(PopupViewContract.class).setVisible(!PrivacyGuard.needsConsent());

        PushHelper.getInstance().syncPushSettings();
        PushHelper.getInstance().runVendorTask();
        // Channel-class notification, channel reload and the wifi report run only when the current
        // permission strategy reports fine-location permission.
        if (PermissionStrategyFactory.INSTANCE.currentStrategy().hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
            ClassRegistry.getInstance().notifyRegistered();
            NewsApiRequests.reloadChannelsIfNeeded(true);
            WifiReporter.reportInBackground();
        }

        ChannelManager.getInstance().refreshChannels(true);
        PopularChannelTipsManager.stopAndHide();
        ReadTracker.getInstance().clear();
        // The last sync time is zeroed here for every account type, not only type 2.
        SessionState.setLastSyncTime(0L);

        // Per-user local data is wiped in sequence: doc and joke favorites, the ReadRecorder
        // values for 1 and 10 (set to 0), history docs, feedback messages, coins, messages and app
        // data, then app data is reloaded.
        FavoriteDao2.clearDocFavorites();
        FavoriteDao2.clearJokeFavorites();
        ReadRecorder.recordValue(0L, 1);
        ReadRecorder.recordValue(0L, 10);
        HipuDBUtil.clearHistoryDocs();
        FeedbackMessageDao.deleteAll();
        CoinManager.reset();
        MessageCache.getInstance().clear();
        AppDataManager.getInstance().clearUserData();
        AppDataManager.getInstance().clearCache();
        AppDataManager.getInstance().reload(true, false);

        EventBus.getDefault().post(new BaseEvent2());
        RedDotChecker.needsCheck = true;
        SessionState.setProfileDirty(true);

        SessionState.setChannelsDirty(true);
        ComponentHolder.getInstance().reset();
        RefreshControlUtil.recordOperation(RefreshControlUtil.OPERATION.LOGIN);
        AnalyticsReporter.reportProfileSignIn(String.valueOf(account.userId));
        // The user id is read back from UserDataStore rather than taken from the passed account;
        // the account fetch, points request and stopping of the offline download all run off the
        // calling thread.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                NBSAppAgent.setUserIdentifier(String.valueOf(UserDataStore.getInstance().getAccount().userId));
                ComponentRegistry.get(AccountModel.class).fetch();
                PointsAccountTask task = new PointsAccountTask(null);
                task.enableGetAction();
                task.dispatch();

                OfflineSetting.getInstance().stopCurrentDownloadService();
            }
        });
        ReportLogger.log("AccountChangeListener");
    }
}
