package com.wellatro.news.widget;

import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.oppo.news.R;
import com.wellatro.news.helper.ImageFormat;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ContextHolder4;
import unnamed.ImageUrlBuilder;
import unnamed.JsonUtils;
import unnamed.LogUtil2;
import unnamed.NewsApiRequests;

/**
 * Fetches news in the background, stores it for the app widget and refreshes the widgets.
 */
@Deprecated
public class WidgetContentUpdateService extends IntentService {

    public static final String TAG = WidgetContentUpdateService.class.getSimpleName();

    public WidgetContentUpdateService() {
        super(TAG);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    // will be called asynchronously by Android
    @Override
    public void onHandleIntent(Intent intent) {
        fetchNews();
    }

    public final void fetchNews() {
        // On success the widget state is always updated; the list is refreshed and pruned only if
        // at least one new item was written.
        NewsApiRequests.fetchNewsList("other parameters, so far, nothing here.", new NewsApiRequests.JsonCallback() {
            @Override
            public void onResult(int code, JSONObject json) {
                int count = insertNewsItems(json);
                updateWidgetStateFor(WidgetContentUpdateService.this, count);
                // Pruning to 30 rows runs only after new items arrive, so a fetch with nothing new
                // leaves the stored list untouched.
                if (count > 0) {
                    // refresh UI
                    refreshWidgets();

                    // clear old content
                    clearOldContentFor(WidgetContentUpdateService.this);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // display UI
                updateWidgetStateFor(WidgetContentUpdateService.this, 0);
            }
        });
    }


    public final void updateWidgetState(int count) {
        final RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_layout);
        AppWidgetManager instance = AppWidgetManager.getInstance(ContextHolder4.getCurrentContext());
        ComponentName componentName = new ComponentName(ContextHolder4.getCurrentContext(), WellatroAppWidgetProvider.class);

        // turn off the progress indicator and set the 'button' to visible
        views.setViewVisibility(R.id.btnUpdate, View.VISIBLE);
        views.setViewVisibility(R.id.progressBar, View.GONE);

        // new contents to be added at the start of the data set
        if (count == 0) {
            views.setRelativeScrollPosition(R.id.appWidgetListView, 0);
        } else {
            // Scroll back by 20 items, the most the factory lists, so the list lands at the start
            // where new items appear.
            views.setRelativeScrollPosition(R.id.appWidgetListView, -20);
        }

        // Tell the widget manager
        instance.updateAppWidget(componentName, views);
    }

    public final void clearOldContent() {
        // Delete fetched data only if the old has been replaced by new
        getContentResolver().delete(WidgetContentProvide.CONTENT_URI, null, null);
    }

    /**
     * @param json The json for news
     * @return the number of inserted news items
     */
    public final int insertNewsItems(JSONObject json) {
        // Both checks must pass: status equal to "success" ignoring case and code 0; anything else
        // inserts nothing.
        if (!"success".equalsIgnoreCase(JsonUtils.optString(json, "status"))) {
            return 0;
        }

        if (JsonUtils.optInt(json, "code", -1) != 0) {
            return 0;
        }
        int count = 0;

        try {
            // A missing "result" array throws and ends in the outer catch, which returns 0.
            JSONArray result = json.getJSONArray("result");
            if (result == null || result.length() == 0) {
                return 0;
            }

            ContentResolver resolver = getContentResolver();

            // And return to the caller how many entries were actually written out
            for (int i = result.length() - 1; i >= 0; i--) {
                JSONObject newsObj = result.getJSONObject(i);
                String ctype = newsObj.getString("ctype");
                if (!"news".equalsIgnoreCase(ctype)) {
                    continue;
                }
                String docId = newsObj.getString("docid");
                if (TextUtils.isEmpty(docId)) {
                    continue;
                }

                // find whether the docId has exist?
                String selection = "docId = ?";
                // A docId already stored is skipped and not counted.
                Cursor cursor = resolver.query(WidgetContentProvide.CONTENT_URI, null, selection, new String[]{docId}, null);
                if (cursor.getCount() != 0) {
                    // if exist, return to the loop
                    cursor.close();
                    continue;
                }
                cursor.close();

                // if not exists, ready for insert
                ContentValues newsItem = new ContentValues();
                try {
                    newsItem.put("title", newsObj.getString("title"));
                    // Any item that lacks a required field throws here; it is logged and skipped,
                    // and the loop goes on.
                    newsItem.put("imageUrl", ImageUrlBuilder.buildImageUrl(newsObj.getString("image"), ImageFormat.JPEG, 3, false, null));
                    newsItem.put("docId", docId);
                    newsItem.put("date", newsObj.getString("date"));
                    // Passing null gives the current time, so dateLong is the insertion time, not
                    // the item's "date" string.
                    newsItem.put("dateLong", parseDateMillis(null));
                    newsItem.put("more", newsObj.toString());

                    resolver.insert(WidgetContentProvide.CONTENT_URI, newsItem);
                    count++;
                } catch (JSONException | UnsupportedEncodingException e) {
                    LogUtil2.e(TAG, TAG + "insertContent():JSONException|UnsupportedEncodingException");
                }
            }
        } catch (Exception e) {
            // Rows written before the exception stay in the table and are included in the count
            // returned.
            return count;// What if some of the new content has been inserted????
        }

        return count;
    }

    /**
     * Returns the current time when the string is null, empty or not in "yyyy-MM-dd HH:mm:ss"
     * form.
     */
    public final long parseDateMillis(String date) {
        Date pubDate = null;
        if (TextUtils.isEmpty(date)) {
            pubDate = new Date(System.currentTimeMillis());
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
            try {
                pubDate = sdf.parse(date);
            } catch (Exception e) {
                pubDate = new Date(System.currentTimeMillis());
            }
        }
        return pubDate.getTime();
    }

    public static void updateWidgetStateFor(WidgetContentUpdateService service, int count) {
        service.updateWidgetState(count);
    }

    public static void clearOldContentFor(WidgetContentUpdateService service) {
        service.clearOldContent();
    }

    public static int insertNewsFrom(WidgetContentUpdateService service, JSONObject jsonArray) {
        return service.insertNewsItems(jsonArray);
    }

    public static void refreshWidgets() {
        updateAppWidgets();
    }

    /**
     * Rebinds the list of every placed widget; with no widgets placed the loop does nothing.
     */
    public static void updateAppWidgets() {
        Context app = ContextHolder4.getCurrentContext();
        // Get all ids
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(app);
        ComponentName thisWidget = new ComponentName(app, WellatroAppWidgetProvider.class);
        int[] allWidgetIds = widgetManager.getAppWidgetIds(thisWidget);

        // For each widget update the list view
        for (int widgetId : allWidgetIds) {
            // Create intent to launch the query
            Intent intent = new Intent(app, WidgetRemoteViewsService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);


            // Get the layout for the parent activity
            final RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.widget_layout);
            views.setRemoteAdapter(widgetId, R.id.appWidgetListView, intent);

            // The empty view is displayed when the collection has no items.
            // It should be in the same layout used to instantiate the RemoteViews
            // object above.
            views.setEmptyView(R.id.appWidgetListView, R.id.widget_empty_text);


            // Here we setup the a pending intent template. Individuals items of a collection
            // cannot setup their own pending intents, instead, the collection as a whole can
            // setup a pending intent template, and the individual items can set a fillInIntent
            // to create unique behavior on an item to item basis.
            Intent launchIntent = new Intent(app, WellatroAppWidgetProvider.class);
            launchIntent.setAction("open.doc");
            launchIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            // Request code 0 and one action for every widget yield one shared PendingIntent;
            // FLAG_UPDATE_CURRENT rewrites its extras, so it holds the id of the last widget in
            // the loop.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(app, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            views.setPendingIntentTemplate(R.id.appWidgetListView, pendingIntent);

            // Here we update the widget
            widgetManager.updateAppWidget(widgetId, views);

            // Trigger the listview update code in the factory class, so that
            // onDataSetChanged() is called after this.
            widgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.appWidgetListView);
        }
    }


}
