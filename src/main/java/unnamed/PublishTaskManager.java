/*
 * Keeps the list of video upload tasks, starts new ones and reports each outcome to statistics.
 * publishWithListener creates a PublishVideoUploadTask for the current account. It registers an
 * internal listener that deletes temp files on success and calls reportPublishStats on success or
 * failure, then adds the caller's listener, appends the task and resumes it. publish and
 * publishWithExtras are shorter forms that supply a toast listener. createUploadCards turns the
 * current account's tasks into UploadVideoCards, and clearFinishedTasks and removeTask prune the
 * shared LinkedList under the manager's lock.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ugcvideo.UploadVideoCard;
import com.wellatro.news.ugcvideo.mediainfo.CaptureVideoInfo;
import com.wellatro.news.ugcvideo.mediainfo.CutVideoInfo;
import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;
import com.wellatro.news.ugcvideo.mediainfo.TopicInfo;
import com.wellatro.news.ugcvideo.mediainfo.VideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Publish video task list manager.
 */
public class PublishTaskManager {
    /**
     * Shared between callers; every method that reads or changes it, other than createUploadCards
     * through getUserTasks, is synchronized on the manager.
     */
    public final List<PublishVideoUploadTask> tasks = new LinkedList<>();

    public List<UploadVideoCard> createUploadCards() {
        List<PublishVideoUploadTask> userVideoTasks = getUserTasks();
        List<UploadVideoCard> videoCards = new ArrayList<>();
        if (userVideoTasks == null || userVideoTasks.isEmpty()) {
            return videoCards;
        }
        for (int i = 0; i < userVideoTasks.size(); i++) {
            UploadVideoCard card = new UploadVideoCard(userVideoTasks.get(i).getVideoInfo(), userVideoTasks.get(i));
            // Only succeeded tasks have their card inflated; the cards keep the order of the task
            // list.
            if (userVideoTasks.get(i).isSucceeded()) {
                card.inflate();
            }
            videoCards.add(card);
        }
        return videoCards;
    }

    public final synchronized List<PublishVideoUploadTask> getUserTasks() {
        // Tasks are filtered by the current account on each call, so switching accounts changes
        // the result without touching the list.
        HipuAccount account = UserDataStore.getInstance().getAccount();
        List<PublishVideoUploadTask> userTasks = new ArrayList<>();
        for (int i = 0; i < tasks.size(); i++) {
            if (AccountUtils.isSameAccount(account, tasks.get(i).getAccount())) {
                userTasks.add(tasks.get(i));
            }
        }
        return userTasks;
    }

    public synchronized void publish(final PublishVideoInfo videoPublishInfo, HashMap<String, Object> params) {
        publishWithExtras(videoPublishInfo, params, null);
    }

    public synchronized void publishWithExtras(final PublishVideoInfo videoPublishInfo,
                                               final HashMap<String, Object> params,
                                               final Map<String, Object> extras) {
        // The anonymous listener shows only the success toast; publish reaches here with null
        // extras.
        publishWithListener(videoPublishInfo, params, extras, new ProgressiveTask.NoOpTaskListener() {
            @Override
            public void onSuccess(ProgressiveTask<?, ?> finishedTask) {
                // Only display the success message.
                ToastUtil2.show(ContextHolder4.getCurrentContext(), ResourceUtil.getString(R.string.video_upload_successful));
            }
        });
    }

    public synchronized void publishWithListener(final PublishVideoInfo videoPublishInfo,
                                                 final HashMap<String, Object> params,
                                                 final Map<String, Object> extras,
                                                 ProgressiveTask.TaskListener listener) {
        /* Just for reporting statistics. */
        final long startTime = SystemClock.uptimeMillis();

        // Copies values from params into extras under other keys: music_title becomes ugc_bgm_name
        // when non-empty, and activity_id is copied unless null or -1. E.g. params with
        // music_title "x" and activity_id -1 add only ugc_bgm_name. A caller's extras map is
        // modified in place, and null extras get a new map only when params hold entries.
        Map<String, Object> compatibleExtras = extras;
        if (params != null && !params.isEmpty()) {
            if (compatibleExtras == null) {
                compatibleExtras = new HashMap<>();
            }
            // These casts require music_title to be a String and activity_id an Integer, otherwise
            // ClassCastException is thrown.
            String bgmTitle = (String) params.get("music_title");
            Integer topicId = (Integer) params.get("activity_id");
            if (!TextUtils.isEmpty(bgmTitle)) {
                compatibleExtras.put("ugc_bgm_name", bgmTitle);
            }
            if (topicId != null && topicId != -1) {
                compatibleExtras.put("activity_id", topicId);
            }
        }

        final PublishVideoUploadTask task = new PublishVideoUploadTask(videoPublishInfo,
                UserDataStore.getInstance().getAccount(), compatibleExtras);
        // The internal listener is registered before the caller's, and it reports statistics on
        // both success and failure.
        task.addListener(new ProgressiveTask.NoOpTaskListener() {
            @Override
            public void onSuccess(ProgressiveTask<?, ?> finishedTask) {
                videoPublishInfo.cleanTempFiles();
                reportPublishStats(task, videoPublishInfo, params, startTime);
            }

            @Override
            public void onFailure(ProgressiveTask<?, ?> finishedTask) {
                reportPublishStats(task, videoPublishInfo, params, startTime);
            }
        });
        task.addListener(listener);
        // The task is listed before resume, so it is already visible to getUserTasks while it
        // runs.
        tasks.add(task);
        task.resume();
    }

    public synchronized void clearFinishedTasks() {
        // Removing through the iterator avoids ConcurrentModificationException; only succeeded
        // tasks are dropped and failed ones stay listed.
        Iterator<PublishVideoUploadTask> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            PublishVideoUploadTask task = iterator.next();
            if (task.isSucceeded()) {
                iterator.remove();
            }
        }
    }

    public synchronized void removeTask(PublishVideoUploadTask task) {
        tasks.remove(task);
    }

    /* Just for reporting statistics. */
    public final void reportPublishStats(PublishVideoUploadTask task, PublishVideoInfo videoPublishInfo, HashMap<String, Object> params, long startTime) {
        // Walks the video parts: the last cut or capture part decides the source label, and each
        // capture part appends its filter and prop ids followed by a space. E.g. two capture parts
        // with filters 3 and 7 give "3 7 ".
        String fromCameraOrUpload = "";
        // The filter flag is also on when the publish as a whole has a filter effect, even if no
        // part has one.
        boolean isFilterProcess = videoPublishInfo.getFilterEffectInfo() != null;
        boolean isPropProcess = false;
        StringBuilder filterIdSB = new StringBuilder();
        StringBuilder propIdSB = new StringBuilder();
        List<VideoInfo> videoInfoList = videoPublishInfo.getVideoInfoList();
        if (videoInfoList != null && !videoInfoList.isEmpty()) {
            int i = 0;
            while (i < videoInfoList.size()) {
                VideoInfo currInfo = videoInfoList.get(i);
                if (currInfo instanceof CutVideoInfo) {
                    fromCameraOrUpload = "upload";
                } else if (currInfo instanceof CaptureVideoInfo) {
                    CaptureVideoInfo currCaptureInfo = (CaptureVideoInfo) currInfo;
                    if (currCaptureInfo.getFilterEffectInfo() != null) {
                        isFilterProcess = true;
                        filterIdSB.append(currCaptureInfo.getFilterEffectInfo().getId()).append(" ");
                    }
                    if (currCaptureInfo.getPropEffectInfo() != null) {
                        isPropProcess = true;
                        propIdSB.append(currCaptureInfo.getPropEffectInfo().getId()).append(" ");
                    }
                    fromCameraOrUpload = "Capture";
                }
                i++;
            }
        }

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(4001);
        builder.setSourceType(4003);

        builder.setActionName("microvideo_Publish");

        builder.addParam("state_publish_geogra", videoPublishInfo.getLocationInfo() == null ? "off" : "on");
        // Elapsed uptime in milliseconds since publishWithListener was called.
        builder.addParam("state_publish_duration", String.valueOf(SystemClock.uptimeMillis() - startTime));
        builder.addParam("state_publish_filter", isFilterProcess ? "on" : "off");
        builder.addParam("state_publish_props", isPropProcess ? "on" : "off");
        builder.addParam("state_publish_from", fromCameraOrUpload);


        Context ctx = null;
        HashMap<String, String> compatibleParams = new HashMap<>();
        // Any label other than "upload", including the empty label from an empty part list, maps
        // to "camera".
        String fromCameraOrUploadCompatible = "album";
        if ("upload".equals(fromCameraOrUpload)) {
            fromCameraOrUploadCompatible = "album";
        } else {
            fromCameraOrUploadCompatible = "camera";
        }
        compatibleParams.put("from", fromCameraOrUploadCompatible);
        // One map is cleared before each of the four analytics events, so each event carries only
        // its own key.
        AnalyticsReporter.reportEventWithParams(ctx, "svideo_record", compatibleParams);

        if (!filterIdSB.toString().isEmpty()) {
            compatibleParams.clear();
            compatibleParams.put("filterId", filterIdSB.toString());// 滤镜对应编号
            AnalyticsReporter.reportEventWithParams(ctx, "svideo_filter", compatibleParams);
        }

        if (!propIdSB.toString().isEmpty()) {
            compatibleParams.clear();
            compatibleParams.put("pasterId", propIdSB.toString());// 道具对应编号
            AnalyticsReporter.reportEventWithParams(ctx, "svideo_paster", compatibleParams);
        }

        compatibleParams.clear();
        compatibleParams.put("success", task.isSucceeded() ? "1" : "0");// 是否成功
        AnalyticsReporter.reportEventWithParams(ctx, "svideo_upload", compatibleParams);

        // The first topic supplies the from id; the topic list must be non-null.
        if (!videoPublishInfo.getTopicInfoList().isEmpty()) {
            builder.addParam("state_publish_lab_theme", "on");
            builder.setFromId(((TopicInfo) videoPublishInfo.getTopicInfoList().get(0)).getFromId());
        } else {
            builder.addParam("state_publish_lab_theme", "off");
        }

        // Encodes where a failed task stopped: 1 for QueryTokenTask, 2 and 3 for active cover and
        // video uploads inside ConcurrentTask (both may append, giving "23"), and 4 for
        // UploadLittleVideoUrlsTask. Any other active task name gives an empty value.
        if (task.isFailed() && task.findActiveTask() != null) {
            ProgressiveTask<?, ?> offWhereTask = task.findActiveTask();
            StringBuilder offWhere = new StringBuilder();
            if (TextUtils.equals(offWhereTask.getName(), "QueryTokenTask")) {
                offWhere.append('1');
            } else if (TextUtils.equals(offWhereTask.getName(), "ConcurrentTask")) {
                ConcurrentTask concurrentTask = (ConcurrentTask) offWhereTask;
                List<ProgressiveTask> activeTasks = concurrentTask.getActiveChildren();
                for (int j = 0; j < activeTasks.size(); ++j) {
                    if (TextUtils.equals(activeTasks.get(j).getName(), "UploadCoverImageTask")) {
                        offWhere.append('2');
                    } else if (TextUtils.equals(activeTasks.get(j).getName(), "UploadVideoTask")) {
                        offWhere.append('3');
                    }
                }
            } else if (TextUtils.equals(offWhereTask.getName(), "UploadLittleVideoUrlsTask")) {
                offWhere.append('4');
            }
            builder.addParam("state_publish_off_res", offWhere.toString());
        }

        /* Whether the user interacted with choosing the topic. */
        if (params != null && !params.isEmpty()) {
            // Non-empty params must hold a Boolean under hasInteractionWithChoosingTopic; a
            // missing key unboxes null and throws NullPointerException.
            boolean isSelectTopic = (boolean) params.get("hasInteractionWithChoosingTopic");
            builder.addParam("state_publish_lab_action", isSelectTopic ? "on" : "off");
        } else {
            builder.addParam("state_publish_lab_action", "off");
        }

        // Both branches send the event; only the state_publish value differs.
        if (task.isSucceeded()) {
            builder.addParam("state_publish", "on");
            builder.send();
        } else {
            builder.addParam("state_publish", "off");
            builder.send();
        }
    }
}
