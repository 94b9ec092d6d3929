/*
 * Renders a home-screen news widget whose list rows come from WidgetContentProvide, a content
 * provider filled from a news API response. onEnabled schedules a repeating alarm and, once a
 * guest account exists, fetches news. The refresh button and list-item taps come back to this
 * provider as broadcasts handled in onReceive. A fetch runs requestWidgetNews → insertNewsItems →
 * showWidgetContent; when rows were added, every widget is rebound and its list is told to reload.
 * The static methods share one context, taken from ContextHolder4.getCurrentContext().
 */
package com.wellatro.news.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.helper.ImageFormat;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ChannelQuery;
import unnamed.ComponentRegistry;
import unnamed.ContextHolder4;
import unnamed.ImageUrlBuilder;
import unnamed.JsonUtils;
import unnamed.LogReporter;
import unnamed.LogUtil2;
import unnamed.LogUtils3;
import unnamed.LoginError;
import unnamed.LoginService;
import unnamed.NewsApiRequests;
import unnamed.PageEnumProvider;
import unnamed.AnalyticsReporter;
import unnamed.UserDataStore;

public class WellatroAppWidgetProvider extends AppWidgetProvider {

    /**
     * These fields live only as long as one provider instance. onDisabled rebuilds an equal
     * PendingIntent (same receiver class, request code 0) when they are null, so cancel still
     * matches the alarm set in onEnabled.
     */
    public PendingIntent pendingIntent;
    public AlarmManager alarmManager;

    public static final String TAG = WellatroAppWidgetProvider.class.getSimpleName();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Rebinds the layout and click intents for each id; it does not fetch news.
        final int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
            refreshWidget(appWidgetManager, appWidgetIds[i]);
        }
    }

    //-----------------------以下 代码为网络数据加载处理相关-----------------------------------------------------

    public static int handleNewsResponse(JSONObject response) {
        return insertNewsItems(response);
    }

    /**
     * Returns how many rows were inserted. It returns 0 when status is not "success" (case
     * ignored) or code is missing (read as -1) or non-zero. Example: three items, one with ctype
     * "video" and one whose docid is already stored, give 1.
     */
    public static int insertNewsItems(JSONObject result) {
        int insertedCount = 0;

        String statusValue = JsonUtils.optString(result, "status");
        if (!"success".equalsIgnoreCase(statusValue)) {
            return insertedCount;
        }

        int code = JsonUtils.optInt(result, "code", -1);
        if (code != 0) {
            return insertedCount;
        }

        try {
            // A missing "result" key throws here and lands in the outer catch, which returns 0.
            JSONArray jsonArray = result.getJSONArray("result");
            if (jsonArray == null || jsonArray.length() == 0) {
                return insertedCount;
            }

            ContentResolver resolver = ContextHolder4.getCurrentContext().getContentResolver();

            // Walks from the last element to the first, so the last element is inserted first.
            for (int i = jsonArray.length() - 1; i >= 0; i--) {
                JSONObject item = jsonArray.getJSONObject(i);

                // A missing ctype or docid throws outside the per-item try and ends the whole
                // loop; the outer catch then returns the count reached so far.
                String type = item.getString("ctype");
                if (!"news".equalsIgnoreCase(type)) {
                    continue;
                }

                String docid = item.getString("docid");
                if (TextUtils.isEmpty(docid)) {
                    continue;
                }

                // An item is skipped when any row already has this docId, so repeated fetches
                // don't duplicate rows.
                String condition = "docId = ?";
                Cursor cursor = resolver.query(WidgetContentProvide.CONTENT_URI, null, condition, new String[]{docid}, null);
                if (cursor.getCount() != 0) {
                    cursor.close();
                    continue;
                }

                cursor.close();

                ContentValues values = new ContentValues();
                // A missing image, title or date fails only this item: it is logged and the loop
                // goes on.
                try {
                    String image = item.getString("image");
                    String imageUrl = ImageUrlBuilder.buildImageUrl(image, ImageFormat.JPEG, 3, false, null);
                    values.put("title", item.getString("title"));
                    values.put("imageUrl", imageUrl);
                    values.put("docId", docid);
                    values.put("date", item.getString("date"));

                    // A null argument takes the empty branch of parseDateMillis, so dateLong is
                    // the insertion time, not the item's date string.
                    long dateMillis = parseDateMillis(null);

                    values.put("dateLong", dateMillis);
                    // Keeps the whole item JSON so other code can read fields that have no column.
                    values.put("more", item.toString());
                    resolver.insert(WidgetContentProvide.CONTENT_URI, values);

                    ++insertedCount;
                } catch (JSONException | UnsupportedEncodingException e) {
                    LogUtil2.log(TAG, TAG + "insertContent():" + "JSONException|UnsupportedEncodingException");
                }
            }
        } catch (Exception e) {
            return insertedCount;
        }
        return insertedCount;
    }

    /**
     * Always restores the update button, with 0 on failure, so the progress bar never stays
     * visible.
     */
    public static void onRequestFinished(int newItemCount) {
        showWidgetContent(newItemCount);
    }

    public static void requestWidgetNews() {
        String widgetRequestUrl = "other parameters, so far, nothing here.";
        // On success, widgets are rebound and notifyAppWidgetViewDataChanged makes each list's
        // RemoteViews factory reload only when at least one row was inserted.
        NewsApiRequests.fetchNewsList(widgetRequestUrl, new NewsApiRequests.JsonCallback() {
            @Override
            public void onResult(int statusCode, JSONObject response) {
                int itemCount = handleNewsResponse(response);
                onRequestFinished(itemCount);

                if (itemCount > 0) {
                    Context context = ContextHolder4.getCurrentContext();
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    ComponentName componentName = new ComponentName(context, WellatroAppWidgetProvider.class);
                    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
                    for (int appWidgetId : appWidgetIds) {
                        refreshWidget(appWidgetManager, appWidgetId);
                        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.appWidgetListView);
                    }
                    replaceWidgetData();
                }
            }

            @Override
            public void onFailure(int errorType, String reason) {
                onRequestFinished(0);
            }
        });
    }

    public static void replaceWidgetData() {
        deleteWidgetData();
    }

    /**
     * Null or empty input, or text the "yyyy-MM-dd HH:mm:ss" pattern can't parse, gives the
     * current time. The pattern is read in the default time zone.
     */
    public static long parseDateMillis(String date) {
        final Date dateTemp;
        if (TextUtils.isEmpty(date)) {
            dateTemp = new Date(System.currentTimeMillis());
        } else {
            final SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd' 'HH:mm:ss");
            try {
                dateTemp = dateFormat.parse(date);
            } catch (Exception ignored) {
                return new Date(System.currentTimeMillis()).getTime();
            }
        }
        return dateTemp.getTime();
    }

    /**
     * widget 刷新
     *
     * @param appWidgetManager  widget管理
     * @param appWidgetId       对应widget的id
     */
    public static void refreshWidget(AppWidgetManager appWidgetManager, int appWidgetId) {
        // The list is bound to WidgetRemoteViewsService, with the widget id passed as an extra.
        Context context = ContextHolder4.getCurrentContext();
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_layout);
        //listview 转为 远程view
        Intent remoteViewIntent = new Intent(context,
                WidgetRemoteViewsService.class);
        remoteViewIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                appWidgetId);
        remoteViews.setRemoteAdapter(R.id.appWidgetListView, remoteViewIntent);
        //empty view
        remoteViews.setEmptyView(R.id.appWidgetListView, R.id.widget_empty_text);
        //更新按钮
        Intent iUpdate = new Intent(context, WellatroAppWidgetProvider.class);
        iUpdate.setAction("automaticWidgetSyncButtonClick");
        iUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                appWidgetId);
        // Both broadcasts use request code 0 with FLAG_UPDATE_CURRENT; their different actions
        // keep them apart.
        PendingIntent pendingSync = PendingIntent.getBroadcast(context, 0,
                iUpdate, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.btnUpdate, pendingSync);
        //数据单个项的点击
        Intent openDocIntent = new Intent(context,
                WellatroAppWidgetProvider.class);
        openDocIntent.setAction("open.doc");
        openDocIntent.putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);   //每个项都点击打开详情页面
        PendingIntent openDocPendingIntent = PendingIntent
                .getBroadcast(context, 0, openDocIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        // onReceive expects the merged intent of a tapped item to carry "will.open.id" and
        // "title".
        remoteViews.setPendingIntentTemplate(R.id.appWidgetListView,
                openDocPendingIntent);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Run after each fetch: it hides the progress bar, shows the button again and scrolls the list
     * for every instance of this provider.
     */
    public static void showWidgetContent(int num) {
        RemoteViews remoteViews = new RemoteViews(ContextHolder4
                .getCurrentContext().getPackageName(), R.layout.widget_layout);
        AppWidgetManager appWidgetManager = AppWidgetManager
                .getInstance(ContextHolder4.getCurrentContext());

        ComponentName componentName = new ComponentName(ContextHolder4.getCurrentContext(), WellatroAppWidgetProvider.class);

        remoteViews.setViewVisibility(R.id.btnUpdate, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.progressBar, View.GONE);
        // With 0 new items the list doesn't move; with any positive count, such as 1 or 50, it
        // scrolls up by 20 positions.
        if (num == 0) {
            remoteViews.setRelativeScrollPosition(R.id.appWidgetListView, 0);
        } else {
            remoteViews.setRelativeScrollPosition(R.id.appWidgetListView, -20);
        }
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The super call comes first so standard widget broadcasts still reach onUpdate,
            // onEnabled and onDisabled; any exception here is logged and swallowed.
            super.onReceive(context, intent);

            String action = intent.getAction();
            if ("automaticWidgetSyncButtonClick".equals(intent.getAction())) {
                //Button
                AnalyticsReporter.reportEvent(context, "WidgetUpdate");

                RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                        R.layout.widget_layout);
                ComponentName watchWidget = new ComponentName(context, WellatroAppWidgetProvider.class);

                // Swaps the button for the progress bar until showWidgetContent swaps it back.
                remoteViews.setViewVisibility(R.id.btnUpdate, View.GONE);
                remoteViews.setViewVisibility(R.id.progressBar, View.VISIBLE);
                // 更新AppWidget
                AppWidgetManager.getInstance(context).updateAppWidget(watchWidget, remoteViews);
                // 需要更新所有的Widget
                requestWidgetNews();
            } else if (!".widget.UPDATE_ALL".equals(action) && "open.doc".equals(action)) {
                String strOpenId = intent.getStringExtra("will.open.id");
                String title = intent.getStringExtra("title");

                Intent intentOpen = new Intent(
                        ContextHolder4.getCurrentContext(),
                        NewsActivity.class);
                // NEW_TASK is required when starting an activity from a receiver context.
                intentOpen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentOpen.putExtra("docid", strOpenId);
                intentOpen.putExtra("title", title);
                intentOpen.putExtra("source_type", 20);
                context.startActivity(intentOpen);
                Card card = new Card();
                card.id = strOpenId;
                card.groupFromId = AppConfig.getInstance().groupFromId;
                card.groupId = AppConfig.getInstance().groupId;
                // The page id is read only when the context is a HipuBaseAppCompatActivity;
                // otherwise 0 is sent.
                LogReporter.logCardContextEvent(context instanceof HipuBaseAppCompatActivity ?
                                ((PageEnumProvider) context).getPageEnumId() : 0,
                        card, 20, null, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId);
                AnalyticsReporter.reportDocClick(context, WellatroAppWidgetProvider.TAG);
            }
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        // The first attempt comes 900000 ms (15 minutes) after enabling, then about hourly. RTC
        // alarms don't wake a sleeping device.
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + 1000 * 60 * 15, AlarmManager.INTERVAL_HOUR, pendingIntent);  // 每一个小时尝试更新一次

        //首先登录
        if (!UserDataStore.getInstance().isAccountVerified()) {
            ComponentRegistry.get(LoginService.class).createGuestAccount(new ChannelQuery(true, "", 5, GuestLoginPosition.YD_APP_PROVIDER.getPosition()), null, new ICreateGuestPresenter.EmptyGuestLoginListener() {
                @Override
                public void onLoginSucceeded(ChannelQuery channelQuery, LoginError error) {
                    //加载widget内容
                    requestWidgetNews();
                }
            });
        } else {
            requestWidgetNews();
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // 每次广播都会创建新的Provider实例，需要重新获取
        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            pendingIntent = PendingIntent.getBroadcast(context, 0,
                    new Intent(context, AlarmManagerBroadcastReceiver.class), 0);
        }
        if (alarmManager != null) {
            // Cancel removes every alarm whose PendingIntent matches this one.
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * A null selection deletes every row in the widget's content provider.
     */
    public static void deleteWidgetData() {
        Context context = ContextHolder4.getCurrentContext();
        context.getContentResolver().delete(
                WidgetContentProvide.CONTENT_URI, null, null);
    }
}
