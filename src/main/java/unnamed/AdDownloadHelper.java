/*
 * Static helpers that start, cancel and gate ad app downloads through one shared
 * YDDownloadManager. handleDownloadClick is the entry point: it fills the monitor URL arrays,
 * cancels a stored task whose id differs from actionUrl, and decides from the card's download
 * status whether a new download may start. It then either asks for confirmation in a dialog or
 * calls doDownload directly. doDownload shows a toast, posts a DownloadEvent with code 104, and
 * after a 600 or 0 ms delay adds a task unless that id is already downloading. isValidForDownload
 * deletes expired cards through checkNotExpired, and it gates the toast, the delay and
 * getValidCards.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.download.AdInstallTipDialog;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.yddownload.download.YDDownloadManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AdDownloadHelper {

    /**
     * Singleton manager shared by every add, cancel and isDownloading call in this class.
     */
    public static YDDownloadManager mDownloadManager = YDDownloadManager.companion.getInstance();
    public static ArrayList<Long> executingGroupIds = new ArrayList<>();
    /** Ads whose install success was reported; cleared again when the app is gone. */
    public static final java.util.Set<Long> pendingIds = java.util.Collections.synchronizedSet(new java.util.HashSet<Long>());

    /**
     * Forwards straight to doDownload; the confirm button of the auto-download dialog comes
     * through here.
     */
    public static void startDownload(final Context context, final AdvertisementCard card, final int fromType,
                                     DownloadCallback callback) {
        doDownload(context, card, fromType, callback);
    }

    public static void handleDownloadClick(Context context, AdvertisementCard card, int fromType, DownloadCallback callback) {
        // A null card, or a card with neither an actionUrl nor a new download id, has nothing to
        // download and is ignored.
        if (card == null) {
            return;
        }
        if (TextUtils.isEmpty(card.actionUrl) && TextUtils.isEmpty(card.getNewDownloadId())) {
            return;
        }
        fillMonitorUrls(card);
        // Runs before the status check so that a stored task under a different id is cancelled
        // before any new download is decided.
        resolveDownloadUrl(context, card, fromType);

        String newGroupId = AdvertisementCardStore.getNewDownloadIdByAid(card);
        // Statuses 0, 4 and 2 can start directly; 16, and 8 without a local file, drop the old record first
        boolean canDownload = false;
        if (card.getDownloadStatus() == 0
                || card.getDownloadStatus() == 4
                || card.getDownloadStatus() == 2) {
            canDownload = true;
        } else if (card.getDownloadStatus() == 16) {
            AdvertisementCardStore.removeRecordsByNewDownloadId(newGroupId);
            canDownload = true;
        } else if (card.getDownloadStatus() == 8) {
            // Status 8 with an APK path already on disk leaves canDownload false, so the click
            // does nothing. Any status other than 0, 2, 4, 8 or 16 also does nothing.
            if (TextUtils.isEmpty(ApkInstaller2.getApkFilePath(card))) {
                canDownload = true;
                AdvertisementCardStore.removeRecordsByNewDownloadId(newGroupId);
            }
        }

        // These final copies exist so the anonymous dialog listener can capture the arguments.
        final AdvertisementCard lastCard = card;
        final int lastFromType = fromType;
        final Context lastContext = context;
        final DownloadCallback lastCallback = callback;
        if (canDownload) {
            // Status 2 skips the confirmation even on Wi-Fi. For example, status 0 on Wi-Fi shows
            // the dialog, while status 0 off Wi-Fi starts the download immediately.
            if (PushNewsConfig.isWifi() && card.getDownloadStatus() != 2) {
                // If context is not an Activity, or the Activity is finishing,
                // showAutoDownloadDialog shows nothing and no download starts from this path.
                showAutoDownloadDialog(context, new SimpleDialog.ButtonClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        dialog.dismiss();
                        startDownload(lastContext, lastCard, lastFromType, lastCallback);
                    }
                });
            } else {
                doDownload(context, card, fromType, lastCallback);
            }
        }
    }

    public static void doDownload(Context context, AdvertisementCard card, int fromType, DownloadCallback callback) {
        showDownloadTip(context, card, fromType, callback);
        String newDownloadId;
        // actionUrl is preferred over the new download id here, which is the reverse of the order
        // cancelDownload uses.
        if (TextUtils.isEmpty(card.actionUrl)) {
            newDownloadId = card.getNewDownloadId();
        } else {
            newDownloadId = card.actionUrl;
        }
        // The 104 event carries the current progress and is posted before the delayed task is
        // added.
        EventBus.getDefault().post(new DownloadEvent(newDownloadId, card.getPackageName(),
                104, card.getDownloadProgress()));
        // Downloadable cards wait 600 ms before the task is added; others are added after 0 ms.
        // isDownloadable is evaluated again here after showDownloadTip, and each call may delete
        // an expired card.
        boolean needWaitingTimer = isDownloadable(context, card, fromType);
        long countDownMilliSeconds = needWaitingTimer ? 600 : 0;

        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check runs when the delayed runnable fires, so an id that is already
                // downloading by then is not added a second time.
                if (mDownloadManager.isDownloading(newDownloadId)) {
                    return;
                }
                DownloadRequestBuilder builder = new DownloadRequestBuilder();
                builder.setUrl(newDownloadId);
                // The card's expire time is passed to the request builder as its delay.
                builder.setDelay(card.getExpireTime());
                ArticleRecord record = builder.build();
                mDownloadManager.addTask(record, new AdvertisementDownloadListener(context, card, fromType));
            }
        }, countDownMilliSeconds);
    }

    /**
     * Downloadable cards fire onDownloadStart and show the progress toast. Other cards show the
     * start toast only when fromType is 2; any other source shows nothing.
     */
    public static void showDownloadTip(Context context, AdvertisementCard card, int fromType, DownloadCallback callback) {
        if (isDownloadable(context, card, fromType)) {
            if (callback != null) {
                callback.onDownloadStart();
            }
            ToastUtil.showToastIfNotEmpty("正在下载，请在个人中心查看进度", true);
        } else if (fromType == 2) {
            ToastUtil.showToastIfNotEmpty("开始下载", true);
        }
    }

    /**
     * Passes the card's new download id to cancelTask with a fresh listener and false. An empty id
     * makes no call.
     */
    public static void startDownloadTask(Context context, AdvertisementCard card, int fromType) {
        if (!TextUtils.isEmpty(card.getNewDownloadId())) {
            mDownloadManager.cancelTask(card.getNewDownloadId(),
                    new AdvertisementDownloadListener(context, card, fromType), false);
        }
    }

    /**
     * Same as startDownloadTask, but for a caller-supplied URL; an empty URL makes no call.
     */
    public static void startDownloadUrl(Context context, AdvertisementCard card, String urlStr, int fromType) {
        if (!TextUtils.isEmpty(urlStr)) {
            mDownloadManager.cancelTask(urlStr,
                    new AdvertisementDownloadListener(context, card, fromType), false);
        }
    }


    /**
     * Each of the four arrays is rebuilt from the card's stored string only when it is null or
     * empty, so arrays that are already filled are kept.
     */
    public static void fillMonitorUrls(AdvertisementCard card) {
        if (card.startDownloadMonitorUrls == null || card.startDownloadMonitorUrls.length == 0) {
            card.startDownloadMonitorUrls = AdvertisementCard.convertStringArray(card.getStdMonitorUrlStr());
        }
        if (card.finishDownloadMonitorUrls == null || card.finishDownloadMonitorUrls.length == 0) {
            card.finishDownloadMonitorUrls = AdvertisementCard.convertStringArray(card.getFidMonitorUrlStr());
        }
        if (card.startInstallMonitorUrls == null || card.startInstallMonitorUrls.length == 0) {
            card.startInstallMonitorUrls = AdvertisementCard.convertStringArray(card.getStiMonitorUrlStr());
        }
        if (card.finishInstallMonitorUrls == null || card.finishInstallMonitorUrls.length == 0) {
            card.finishInstallMonitorUrls = AdvertisementCard.convertStringArray(card.getFiiMonitorUrlStr());
        }
    }

    public static void showAutoDownloadDialog(Context context, SimpleDialog.ButtonClickListener callback) {
        // The dialog is built only for a live Activity. The left button is cancel and the right
        // button is OK, which is the one handleDownloadClick uses to start the download.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            SimpleDialog.Builder builder = new SimpleDialog.Builder();
            builder.setMessage(context.getString(R.string.ad_tip_download_auto));
            builder.setLeftText(context.getString(R.string.ad_cancel));
            builder.setRightText(context.getString(R.string.ad_ok));
            builder.setListener(callback).build(context).show();
        }
    }

    public static boolean isDownloadable(Context context, AdvertisementCard card, int fromType) {
        // True only when the card passes isValidForDownload, its status is not 2 and fromType is
        // not 3.
        return (isValidForDownload(card, context) && (card.getDownloadStatus() != 2)
                && fromType != 3);
    }

    public static void dispatchCard(AdvertisementCard card) {
        AdCacheHandler handler = new AdCacheHandler();
        handler.scheduleCheck(card);
    }

    /**
     * Checks run in order, and any failure returns without a dialog: not expired (an expired card
     * is deleted), APK file present, no tip yet for this aid, home tip allowed, package not
     * installed. After the dialog shows, the aid is marked and home popups are disabled.
     */
    public static void showInstallTip(Activity context, @NonNull AdvertisementCard card) {
        if (!checkNotExpired(card)) {
            return;
        }
        if (TextUtils.isEmpty(ApkInstaller2.getApkFilePath(card))) {
            return;
        }
        if (AppSettings.getInstance().hasShownInstallTip(card.getAid())) {
            // Has shown for this card
            return;
        }

        if (!PopupTipsManager.getInstance().canShowHomeTip()) {
            return;
        }

        if (AdReporter.isPackageInstalled(card.getPackageName(), context)) {
            return;
        }

        Bundle args = new Bundle();
        args.putSerializable("ad_card", card);
        AdInstallTipDialog dialog = AdInstallTipDialog.newInstance(args);
        dialog.show(context.getFragmentManager(), "ad_install_tip");
        AppSettings.getInstance().markInstallTipShown(card.getAid());
        PopupTipsManager.getInstance().setHomePageDisabled(true);
    }

    public static void resolveDownloadUrl(Context context, AdvertisementCard card, int fromType) {
        // Cancels the stored task only when its id is non-empty and differs from actionUrl; when
        // the two match, the task is left running.
        String newGroupId = AdvertisementCardStore.getNewDownloadIdByAid(card);
        if (!TextUtils.isEmpty(newGroupId) && !TextUtils.equals(newGroupId, card.actionUrl)) {
            startDownloadUrl(context, card, newGroupId, fromType);
        }
    }

    public static void cancelDownload(AdvertisementCard card) {
        // The new download id is preferred and actionUrl is the fallback. cancelTask gets a null
        // listener and false.
        String newDownloadId;
        if (!TextUtils.isEmpty(card.getNewDownloadId())) {
            newDownloadId = card.getNewDownloadId();
        } else {
            newDownloadId = card.actionUrl;
        }
        mDownloadManager.cancelTask(newDownloadId, null, false);
    }

    public static boolean checkNotExpired(AdvertisementCard card) {
        long now = System.currentTimeMillis();
        long cardExpires = card.getExpireTime();
        // A card counts as expired only when its expire time is strictly earlier than now. Expired
        // cards are also deleted from AdvertisementCardStore as a side effect.
        if (cardExpires < now) {
            // Remove the expired card
            AdvertisementCardStore.deleteCard(card);
            return false;
        }
        return true;
    }

    /**
     * Keeps the pending cards that pass isValidForDownload. Filtering can delete expired pending
     * cards from the store as it goes.
     */
    public static ArrayList<AdvertisementCard> getValidCards(Context context) {
        ArrayList<AdvertisementCard> cardArrayList = AdvertisementCardStore.findPendingCards();
        ArrayList<AdvertisementCard> cards = new ArrayList<>();
        for (int i = 0; i < cardArrayList.size(); i++) {
            AdvertisementCard card = cardArrayList.get(i);
            if (isValidForDownload(card, context)) {
                cards.add(card);
            }
        }
        return cards;
    }

    public static boolean isValidForDownload(AdvertisementCard card, Context context) {
        // The && chain short-circuits, so checkNotExpired runs first. An expired card is deleted
        // and the other three checks are skipped.
        return checkNotExpired(card) && ThirdAdData.isLingXiAd(card)
                && FloatingAdManager2.getInstance().isBuoyEligible(card)
                && !AdReporter.canOpenAd(card, context);
    }


    /**
     * Invoked only from showDownloadTip, and only when the card is downloadable.
     */
    public interface DownloadCallback {
        void onDownloadStart();
    }

}
