/*
 * Runs offline news downloads inside a bound Android service. A client binds through LocalBinder
 * and registers a ProgressCallback, which is held weakly. It then calls fetchContentForChannels,
 * which refuses to start while isRunning is set. DownloadTask walks each group of the channel
 * choice on a pool thread, loading cards and news per channel, then optionally queues every image
 * through PageDownloader and blocks until its result listener drains pendingCount. ChannelStateMap
 * snapshots flow to onProgressUpdate, which averages them, reports to the callback and stores the
 * latest values in progressMap so reportLastProgress can replay them; onPostExecute turns the
 * integer result into a callback or toast and clears isRunning.
 */
package com.wellatro.news.ui.offline;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.push.YdPushUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChannelStateMap;
import unnamed.ChannelNewsLoader4;
import unnamed.ContextHolder4;
import unnamed.FileCacheUtil;
import unnamed.LogUtil2;
import unnamed.OfflineProgressCalculator;
import unnamed.PageDownloader;
import unnamed.PreferenceStore;
import unnamed.PushNewsConfig;
import unnamed.ToastUtil;

public class OfflineDownloadService extends Service {
    /**
     * Key under which the averaged overall progress is stored in progressMap and passed to the
     * callback as the channel id.
     */
    public static final String TOTAL_PROGRESS = "tp";

    /**
     * Options for one run; channelChoice maps a group name to its channel ids, and groups are
     * processed in the map's insertion order.
     */
    public static class FetchParams {
        public final boolean withImage;

        public final boolean wifiOnly;

        public final LinkedHashMap<String, ArrayList<String>> channelChoice;

        public FetchParams(boolean withImage,
                           LinkedHashMap<String, ArrayList<String>> channelChoice,
                           boolean wifiOnly) {
            this.withImage = withImage;
            this.wifiOnly = wifiOnly;
            this.channelChoice = channelChoice;
        }

        public LinkedHashMap<String, ArrayList<String>> getChannelChoice() {
            return channelChoice;
        }
    }

    /**
     * Receives progress on the main thread; when needTotalProgress returns true, only the averaged
     * value is sent, with a null group.
     */
    public interface ProgressCallback {
        void onOperationProgress(String groupId, String channelId, int progress);

        void onCompleted();

        void onError(int errorCode, String extraInfo);

        boolean needTotalProgress();
    }

    public class LocalBinder extends Binder {
        public OfflineDownloadService getService() {
            return OfflineDownloadService.this;
        }
    }

    /**
     * Shared state: pendingCount is lowered by the downloader's listener and polled by
     * awaitPending, while lock guards the per-group pending and done maps that the listener and
     * the final failure tally both touch.
     */
    public class DownloadTask extends AsyncTask<FetchParams, ChannelStateMap, Integer> {
        public FetchParams params;
        /**
         * Polled at checkpoints in doInBackground and inside the callbacks; setting it does not
         * interrupt a blocking load, it only makes the next checkpoint return code 1.
         */
        public volatile boolean cancelled;

        public final Object lock = new Object();
        public volatile ChannelStateMap progressInfo;
        public PageDownloader downloader;
        public int cardCount;
        /**
         * Channel id to fetched news for the current group, filled only when images are requested
         * and rebuilt for each group.
         */
        public Map<String, List<News>> channelCards;

        /**
         * Sum of images queued over all groups of the run.
         */
        public int totalCount;
        public volatile int pendingCount;

        /**
         * Failed images summed after each group's wait; any nonzero value turns a successful
         * result into code 3.
         */
        public volatile int imageFailCount;

        public DownloadTask() {
            downloader = new PageDownloader(getApplicationContext());
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            startForeground(0, buildNotification("test"));
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);

            // Emptying the replay map means a screen that reattaches after the run ends gets
            // nothing from reportLastProgress.
            if (progressMap != null) {
                progressMap.clear();
            }
            stopSelf();
            stopForeground(true);
            // The weak callback may already be gone, in which case codes 0 to 3 report nothing;
            // code 4 shows its toast either way.
            ProgressCallback callback = null;
            if (callbackRef != null) {
                callback = callbackRef.get();
            }
            // result codes: 0 completed, 1 cancelled, 2 no network, 3 image failures, 4 no wifi
            switch (result) {
                case 0:
                    if (callback != null) {
                        callback.onCompleted();
                    }
                    break;
                case 1:
                    if (callback != null) {
                        callback.onError(1,
                                getString(R.string.offline_cancelled_tip));
                    }
                    break;
                case 2:
                    if (callback != null) {
                        callback.onError(2,
                                getString(R.string.offline_cancel_due_to_no_network));
                    }
                    break;
                case 3:
                    if (callback != null) {
                        // For example, with 5 failed images the message is the completion text,
                        // then ", 5", then the failure note.
                        String desc = getString(R.string.offline_download_complete) + ", " + imageFailCount + "张图片下载失败";
                        callback.onError(3, desc);
                    }
                    break;
                case 4:
                    ToastUtil.showToastIfNotEmpty("自动离线下载时没有WIFI，下载取消", false);
                    break;
            }
            // Cleared only after the result is delivered, so a new fetch cannot start before this
            // one has reported.
            isRunning = false;
        }

        @Override
        public Integer doInBackground(final FetchParams... params) {
            // The map outlives runs; it is cleared or created here, before the first
            // publishProgress can write to it.
            if (progressMap != null) {
                progressMap.clear();
            } else {
                progressMap = new HashMap<>();
            }
            if (cancelled) {
                return 1;
            }
            this.params = params[0];

            // One progress calculator per chosen channel is built from the choice and the image
            // flag, then mutated in place and republished as the run advances.
            this.progressInfo = ChannelStateMap.create(this.params.getChannelChoice(), this.params.withImage);
            // The network type comes from the PushNewsConfig network label and is compared with "wifi"
            // ignoring case.
            boolean isCurrentWifi = "wifi".equalsIgnoreCase(PushNewsConfig.getNetworkLabel());
            if (this.params.wifiOnly && !isCurrentWifi) {
                return 4;
            }
            FileCacheUtil.initImageDir();
            // Each group runs in two phases: text for all its channels first, then, if requested,
            // images for all of them.
            for (final String key : this.params.getChannelChoice().keySet()) {
                cardCount = 0;
                if (this.channelCards != null) {
                    this.channelCards.clear();
                }
                this.channelCards = new HashMap<>();

                for (String channelId : this.params.getChannelChoice().get(key)) {
                    // A null list is treated as a network failure (code 2); an empty list is
                    // valid, and the channel still completes with no news fetched.
                    List<Card> cards = ChannelNewsLoader4.loadChannelNews(channelId);
                    if (cards == null) {
                        return 2;
                    }
                    // Each channel publishes a started and a completed snapshot before any image
                    // work begins.
                    progressInfo.markStarted(key, channelId);
                    publishProgress(progressInfo);

                    cardCount += cards.size();

                    List<News> newses = null;
                    if (!cards.isEmpty()) {
                        newses = ChannelNewsLoader4.fetchNewsForCards(cards);
                        if (newses == null) {
                            return 2;
                        }
                    }
                    progressInfo.markCompleted(key, channelId);
                    publishProgress(progressInfo);
                    if (cancelled) {
                        return 1;
                    }
                    // News are kept only when images are wanted, because the image phase reads
                    // them from channelCards.
                    if (newses != null && this.params.withImage) {
                        channelCards.put(channelId, newses);
                    }
                }

                if (this.params.withImage) {
                    final Map<String, List<String>> pending = new HashMap<>();
                    final Map<String, List<String>> done = new HashMap<>();

                    // A new listener is installed per group, capturing this group's key and its
                    // pending and done maps, so results are counted against the current group
                    // only.
                    downloader.setListener(new PageDownloader.ResultListener() {
                        @Override
                        public void onResult(String url, String chnId, boolean isSuccess) {
                            synchronized (lock) {
                                // Only the first result for a URL still listed as pending lowers
                                // pendingCount, so a repeated result for the same URL cannot count
                                // twice.
                                if (pending.containsKey(chnId) && pending.get(chnId).contains(url)) {
                                    pending.get(chnId).remove(url);
                                    --pendingCount;
                                    LogUtil2.debug("OfflineDebugger", ("OfflineNewDone For" + String.valueOf(pendingCount)));
                                    progressInfo.setCount(key, chnId, pending.get(chnId).size());
                                }
                                // done collects failed URLs per channel; a later success for the
                                // same URL removes it, so only images whose latest result failed
                                // are tallied.
                                if (isSuccess) {
                                    if (done.containsKey(chnId)) {
                                        done.get(chnId).remove(url);
                                    }
                                } else {
                                    // A failure for a channel with no done list yet is not
                                    // recorded.
                                    if (done.get(chnId) != null) {
                                        if (!done.get(chnId).contains(url)) {
                                            done.get(chnId).add(url);
                                        }
                                    }
                                }
                                // Forcing the count to zero makes the next awaitPending poll
                                // return 0, ending the wait early.
                                if (cancelled) {
                                    pendingCount = 0;
                                }
                            }
                        }
                    });

                    if (cancelled) {
                        return 1;
                    }

                    // The network is rechecked per channel, because a wifi-only run must stop if
                    // wifi is lost mid-run; the URLs returned by fetchNewsImages are the ones
                    // expected back through the listener.
                    for (String channelId : this.params.getChannelChoice().get(key)) {
                        boolean currentWifi = "wifi".equalsIgnoreCase(PushNewsConfig.getNetworkLabel());
                        if (this.params.wifiOnly && !currentWifi) {
                            return 4;
                        }
                        List<News> block = channelCards.get(channelId);
                        List<String> all = new ArrayList<>();
                        if (block != null) {
                            for (News news: block) {
                                List<String> result = ChannelNewsLoader4.fetchNewsImages(news, downloader, channelId);
                                if (result != null) {
                                    all.addAll(result);
                                }
                            }
                        }
                        // Every channel gets a pending list, even an empty one, so the tally loop
                        // below sets an index for each channel.
                        pending.put(channelId, all);
                        done.put(channelId, new ArrayList<String>());
                    }

                    if (cancelled) {
                        return 1;
                    }

                    // Recounted from zero for this group; for example, channels with 3 and 4
                    // queued images give pendingCount 7, which also raises totalCount by 7.
                    pendingCount = 0;
                    Map<String, Integer> sizes = new HashMap<>();
                    for (String ch: pending.keySet()) {
                        int count = 0;
                        if (pending.get(ch) != null) {
                            count = pending.get(ch).size();
                            pendingCount += count;
                            progressInfo.setIndex(key, ch, count);
                        }
                        sizes.put(ch, count);
                    }

                    this.totalCount += pendingCount;

                    if (cancelled) {
                        return 1;
                    }
                    // With no images queued the wait is skipped, but one snapshot is still
                    // published so the group's final state reaches the UI.
                    if (pendingCount > 0) {
                        boolean currentWifi = "wifi".equalsIgnoreCase(PushNewsConfig.getNetworkLabel());
                        if (this.params.wifiOnly && !currentWifi) {
                            return 4;
                        }
                        downloader.dispatch();
                        // awaitPending keeps polling this count; a snapshot is published only when
                        // the polled value is a multiple of ten, including zero, which limits UI
                        // updates during long image queues.
                        downloader.awaitPending(new PageDownloader.PendingCounter() {
                            @Override
                            public int getPendingCount() {
                                if (pendingCount % 10 == 0) {
                                    publishProgress(progressInfo);
                                }
                                LogUtil2.debug("OfflineDebugger", ("OfflineNewWait For" + String.valueOf(pendingCount)));
                                if(cancelled) {
                                    pendingCount = 0;
                                }
                                return pendingCount;
                            }
                        });
                    } else {
                        publishProgress(progressInfo);
                    }
                    // Summed under the lock because the listener may still be writing to the done
                    // lists.
                    synchronized (lock) {
                        for (List<String> failed : done.values()) {
                            imageFailCount += failed.size();
                        }
                    }
                }

                if (cancelled) {
                    return 1;
                }
            }

            // Reached only when every group finished without cancellation, network loss or a wifi
            // stop.
            return imageFailCount > 0 ? 3 : 0;
        }

        @Override
        public void onProgressUpdate(final ChannelStateMap... values) {
            super.onProgressUpdate(values);

            ProgressCallback callback = null;
            if (callbackRef != null) {
                callback = callbackRef.get();
            }
            if (callback == null) {
                return;
            }
            final String totalProgressTag = TOTAL_PROGRESS;
            int average = 0;
            // The average is taken over all channels of all groups; for example, three channels at
            // 100, 50 and 0 give 50. A missing entry throws NullPointerException, and that
            // snapshot is dropped.
            try {
                int count = 0;
                int sum = 0;
                for (String g : values[0].channelStates.keySet()) {
                    for (String chn : values[0].channelStates.get(g).keySet()) {
                        ++count;
                        sum += values[0].channelStates.get(g).get(chn).getProgress();
                    }
                }
                average = sum / count;
            } catch (NullPointerException e) {
                return;
            }
            // Keeps the reported total at 2 or more; an average of 0 or 1 is sent as 2.
            int finalProgress = average >= 2 ? average : 2;

            // Putting null returns the previous node while clearing the slot; an existing node is
            // updated and put back, otherwise a new node is created with the literal group "null".
            ChannelProgress progressNode = progressMap.put(totalProgressTag, null);
            if (progressNode == null) {
                progressMap.put(totalProgressTag, new ChannelProgress("null", totalProgressTag, finalProgress));
            } else {
                progressNode.progress = finalProgress;
                progressMap.put(totalProgressTag, progressNode);
            }
            // Callbacks that want only the total stop here, so per-channel entries in progressMap
            // are not refreshed for them.
            if (callback.needTotalProgress()) {
                callback.onOperationProgress(null, totalProgressTag, finalProgress);
                return;
            }
            try {
                for (String g : values[0].channelStates.keySet()) {
                    for (String chn : values[0].channelStates.get(g).keySet()) {
                        OfflineProgressCalculator calculator = values[0].channelStates.get(g).get(chn);

                        callback.onOperationProgress(g, chn, calculator.getProgress());
                        // Entries are keyed by channel id alone, so the same id in two groups
                        // shares one stored entry, holding the group written last.
                        ChannelProgress channelProgressNode = progressMap.put(chn, null);
                        if (channelProgressNode == null) {
                            progressMap.put(chn,
                                    new ChannelProgress(g, chn, calculator.getProgress()));
                        } else {
                            channelProgressNode.progress = calculator.getProgress();
                            progressMap.put(chn, channelProgressNode);
                        }
                    }
                }
            } catch (NullPointerException e) {
                LogUtil2.debug("OfflineDebugger", "null exception ");
                return;
            }
        }
    }

    /**
     * Held weakly so the service does not keep the registering screen alive.
     */
    public WeakReference<ProgressCallback> callbackRef;

    public DownloadTask downloadTask;
    public volatile boolean isRunning;
    /**
     * Latest progress per channel id plus the TOTAL_PROGRESS entry, written on the main thread by
     * onProgressUpdate and read by reportLastProgress.
     */
    public volatile Map<String, ChannelProgress> progressMap;

    public final IBinder binder = new LocalBinder();

    /**
     * A null argument is ignored, and the previous callback stays registered.
     */
    public void setCallback(ProgressCallback callback) {
        if (callback != null) {
            this.callbackRef = new WeakReference<>(callback);
        }
    }

    public void fetchContentForChannels(FetchParams params) {
        // Check-and-set under the service monitor, so concurrent calls cannot both start a task.
        synchronized (this) {
            if (isRunning) {
                return;
            } else {
                isRunning = true;
            }
        }
        downloadTask = new DownloadTask();
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        downloadTask.cancelled = false;
        // Stores the choice in OfflineSetting's memory only; it reaches the cache file only when
        // saveToCacheFile is called.
        OfflineSetting.getInstance().setUserChoice(params.getChannelChoice());
    }

    /**
     * Only raises the flag; the task ends at its next checkpoint and reports code 1.
     */
    public void cancelFetchContentForChannels() {
        if (downloadTask != null) {
            downloadTask.cancelled = true;
        }
    }

    public boolean isRunning() {
        return isRunning;
    }

    public OfflineDownloadService() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only intents carrying a true autoDownload extra start a run, using the remembered
        // choice; the image preference is passed both as withImage and as wifiOnly, so an
        // automatic run with images also requires wifi.
        boolean isAutoDownload = intent != null && intent.getBooleanExtra("autoDownload", false);
        if (isAutoDownload) {
            boolean withImage = PreferenceStore.getBoolean("offline_with_image2", true);
            LinkedHashMap<String, ArrayList<String>> params = OfflineSetting.getInstance().getCurrentUserChoice();
            if (params != null) {
                fetchContentForChannels(new FetchParams(withImage, params, withImage));
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * In select mode, only the total entry is replayed; otherwise, every stored entry is replayed,
     * including the total.
     */
    public void reportLastProgress(boolean isSelectMode) {
        ProgressCallback cb = null;
        if (callbackRef != null) {
            cb = callbackRef.get();
        }
        if (cb == null) {
            return;
        }
        if (progressMap == null || progressMap.isEmpty()){
            return;
        }
        if(cb==null){
            return;
        }
        if(isSelectMode){
            for (String key : progressMap.keySet()) {
                if (TextUtils.equals(TOTAL_PROGRESS,key)) {
                    ChannelProgress progress = progressMap.get(key);
                    cb.onOperationProgress(progress.group, progress.channelId, progress.progress);
                }
            }
        }else {
            for (String key : progressMap.keySet()) {
                ChannelProgress progress = progressMap.get(key);
                cb.onOperationProgress(progress.group, progress.channelId, progress.progress);
            }
        }
    }

    /**
     * Mutable holder that onProgressUpdate updates in place for each stored key.
     */
    public static class ChannelProgress {
        public String group;
        public String channelId;
        public int progress;

        public ChannelProgress(String group, String channelId, int progress) {
            this.group = group;
            this.channelId = channelId;
            this.progress = progress;
        }
    }

    /**
     * Creates the silent notification channel first, then builds an ongoing notification with the
     * system download icon and fixed texts.
     */
    public final Notification buildNotification(String fetchingChannelText) {
        YdPushUtil.createSilentChannel(ContextHolder4.getCurrentContext());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "oppo_2");

        builder.setOngoing(true);
        builder.setContentTitle("如果置0").setContentText("则这些字符串")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setTicker("都不会显示");
        return builder.build();
    }
}
