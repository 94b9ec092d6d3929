/*
 * Keeps per-user task state in a SharedPreferences file named after the current account's user id.
 * The file holds two lists of read doc and video ids, newest first and capped at 100, plus
 * timestamps for limits and toasts that only count on the day they were saved. getList and
 * saveList store each list as one comma-joined string. isLimitReached reads a timestamp, compares
 * its day with today, and deletes a stale one on read.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * 默契任务相关的sp操作
 */
public class TacitTaskPrefs {

    private static final int LIST_MAX_COUNTS = 100;

    //默契任务相关需用到的已阅读的文章列表
    private static final String PREF_KEY_READ_DOC_LIST = "read_doc_list";
    //默契任务文章提醒toast是否弹出
    private static final String PREF_KEY_DOC_TOAST = "docToast";
    //默契任务文章达到上限时达到上限时要保存的时间
    private static final String PREF_KEY_DOC_TIME = "docReachLimitTime";
    //默契任务相关需用到的已阅读的小视频列表
    private static final String PREF_KEY_READ_VIDEO_LIST = "read_video_list";
    //默契任务小视频提醒toast是否弹出
    private static final String PREF_KEY_VIDEO_TOAST = "videoToast";
    //默契任务小视频达到上限时达到上限时要保存的时间
    private static final String PREF_KEY_VIDEO_TIME = "videoReachLimitTime";
    //默契任务发表评论达到上限时达到上限时要保存的时间
    private static final String PREF_KEY_COMMENT_TIME = "commentReachLimitTime";
    //默契任务文章分享达到上限时达到上限时要保存的时间
    private static final String PREF_KEY_SHARE_TIME = "shareReachLimitTime";


    public static boolean isDocRead(String docId) {
        return listContains(PREF_KEY_READ_DOC_LIST, docId);
    }

    public static boolean isVideoRead(String videoId) {
        return listContains(PREF_KEY_READ_VIDEO_LIST, videoId);
    }

    public static void markDocRead(String docId) {
        addToReadList(PREF_KEY_READ_DOC_LIST, docId);
    }

    public static void markVideoRead(String videoId) {
        addToReadList(PREF_KEY_READ_VIDEO_LIST, videoId);
    }

    /**
     * Reloads and splits the whole list from preferences on every call, then checks for an exact
     * string match.
     */
    public static boolean listContains(String key, String value) {
        List<String> list = getList(key);
        return list.contains(value);
    }

    /**
     * A new id goes to the front. At 100 entries, adding one makes 101 and the last, oldest entry
     * is dropped. An id already in the list is added again, not moved.
     */
    public static void addToReadList(String key, String itemId) {
        List<String> docs = getList(key);
        docs.add(0, itemId);
        while (docs.size() > LIST_MAX_COUNTS) {
            docs.remove(docs.size() - 1);
        }
        saveList(key, docs);
    }

    public static boolean isDocLimitReached() {
        return isLimitReached(PREF_KEY_DOC_TIME);
    }

    public static boolean isVideoLimitReached() {
        return isLimitReached(PREF_KEY_VIDEO_TIME);
    }

    public static boolean isCommentLimitReached() {
        return isLimitReached(PREF_KEY_COMMENT_TIME);
    }

    public static boolean isShareLimitReached() {
        return isLimitReached(PREF_KEY_SHARE_TIME);
    }

    /**
     * Uses the same day-scoped timestamp check as the limits: true once clearDocToast has run
     * today.
     */
    public static boolean isDocToastShown() {
        return isLimitReached(PREF_KEY_DOC_TOAST);
    }

    public static boolean isVideoToastShown() {
        return isLimitReached(PREF_KEY_VIDEO_TOAST);
    }

    /**
     * Saves the current time under the doc limit key. This makes isDocLimitReached true for the
     * rest of the day; the other clear methods work the same way for their keys.
     */
    public static void clearDocLimit() {
        saveCurrentTime(PREF_KEY_DOC_TIME);
    }

    public static void clearVideoLimit() {
        saveCurrentTime(PREF_KEY_VIDEO_TIME);
    }

    public static void clearCommentLimit() {
        saveCurrentTime(PREF_KEY_COMMENT_TIME);
    }

    public static void clearShareLimit() {
        saveCurrentTime(PREF_KEY_SHARE_TIME);
    }

    public static void clearDocToast() {
        saveCurrentTime(PREF_KEY_DOC_TOAST);
    }

    public static void clearVideoToast() {
        saveCurrentTime(PREF_KEY_VIDEO_TOAST);
    }

    /**
     * 0 means nothing was ever saved. A timestamp from another day is removed, so later reads
     * return false straight away.
     */
    public static boolean isLimitReached(String type) {
        SharedPreferences sp = getPrefs();
        long timeMills = sp.getLong(type, 0);
        if (timeMills == 0) {
            return false;
        }

        boolean isSameDay = isSameDay(timeMills);
        if (!isSameDay) {
            sp.edit().remove(type).apply();
        }

        return isSameDay;
    }

    public static void saveCurrentTime(String type) {
        getEditor().putLong(type, System.currentTimeMillis()).apply();
    }

    /**
     * Compares the DAY_OF_YEAR of the stored time with that of now, using the default time zone
     * and locale.
     */
    public static boolean isSameDay(long timeMills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMills);
        int targetDay = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTimeInMillis(System.currentTimeMillis());
        return targetDay == calendar.get(Calendar.DAY_OF_YEAR);
    }


    /**
     * Resolves the account on every call, so after a user switch, reads and writes go to that
     * user's file.
     */
    public static SharedPreferences getPrefs() {
        String currentUser = String.valueOf(UserDataStore.getInstance().getAccount().userId);
        return AppConfig.getInstance().getContext().getSharedPreferences("tacit_task_sp_" + currentUser, Context.MODE_PRIVATE);
    }

    @NonNull
    public static List<String> getList(String type) {
        List<String> list = new LinkedList<>();

        String targetStr = getPrefs().getString(type, null);

        if (!TextUtils.isEmpty(targetStr)) {
            // An id that contains a comma would be split into several entries.
            String[] tmpArray = targetStr.split(",");
            list.addAll(Arrays.asList(tmpArray));
        }
        return list;
    }

    /**
     * The list ["b","a"] builds ",b,a", and dropping the leading comma stores "b,a". A null or
     * empty list removes the key, so getList then returns an empty list.
     */
    public static void saveList(String type, List<String> listContent) {
        SharedPreferences.Editor editor = getEditor();
        if (listContent == null || listContent.isEmpty()) {
            editor.remove(type);
        } else {
            StringBuilder sb = new StringBuilder();
            for (String val : listContent) {
                sb.append(',').append(val);
            }
            sb.deleteCharAt(0);
            editor.putString(type, sb.toString());
        }
        editor.apply();
    }


    public static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }
}
