/*
 * A screen listing recommended apps. A list cached in a file is shown immediately. FriendAppsTask
 * fetches a fresh list when the refresh control says one is due or nothing is cached. A new result
 * is applied, marked as run and saved only when it differs from the current array. The loading
 * animation appears only when there is no cache. Tapping a row or its download button opens the
 * app's link with ACTION_VIEW and reports an analytics event. Swiping back or the back action
 * closes the screen with a slide-out animation.
 */
package com.wellatro.news.ui.settings;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.data.RecommendedApp;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.util.RefreshControlUtil;

import unnamed.AnalyticsReporter;
import unnamed.ContextHolder4;
import unnamed.FileCacheUtil;
import unnamed.FriendAppsTask;
import unnamed.HistoryStorage;
import unnamed.TaskCallback;

public class AppRecommendationActivity extends HipuBaseAppCompatActivity implements SwipableVerticalLinearLayout
        .OnSwipingListener {

    public ListView listView;
    public View loadingView;
    /**
     * Starts as an empty array so getCount returns 0 before any data arrives; it is only ever
     * replaced whole, never changed in place.
     */
    public RecommendedApp[] apps = new RecommendedApp[]{};
    public AppRecommendationAdapter adapter;

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the closing activity uses the slide-out-right exit
        // animation.
        overridePendingTransition(0, R.anim.slide_out_right);

    }

    // Page id of the app recommendation screen
    @Override
    public int getPageEnumId() {
        return 11;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_recommendation_layout);
        setToolbarTitleText(getString(R.string.app_recommendation));
        ((SwipableVerticalLinearLayout) findViewById(R.id.rootView)).setOnSwipingListener(this);
        listView = (ListView) findViewById(R.id.listview);
        loadingView = findViewById(R.id.loadingAnimation);
        adapter = new AppRecommendationAdapter();
        listView.setAdapter(adapter);
        // The cached array is read synchronously before deciding whether to fetch.
        RecommendedApp[] savedApps = restoreRecommendedAppFromFile();
        boolean needRefresh = RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.REC_APP_LIST, true);
        if (savedApps != null) {
            apps = savedApps;
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
        // The fetch runs when the refresh control allows it or when nothing was cached.
        if (needRefresh || savedApps == null) {
            new FriendAppsTask(new TaskCallback() {
                @Override
                public void onTaskFinished(BaseTask task) {
                    // The list is applied only when both the task result and the API result report
                    // success; the loading view is hidden only in that case.
                    if (task.getResult().isSuccessful()) {
                        FriendAppsTask friendAppsTask = (FriendAppsTask) task;
                        if (friendAppsTask.getApiResult().isSuccess()) {
                            loadingView.setVisibility(View.GONE);
                            final RecommendedApp[] apps = friendAppsTask.getApps();
                            // When the fetched array matches the current one, nothing below runs:
                            // no refresh mark, no redraw and no file write.
                            if (isSameAs(apps)) {
                                return;
                            }
                            RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.REC_APP_LIST);
                            // The local apps shadows the field, so the field is set through the
                            // outer instance.
                            AppRecommendationActivity.this.apps = apps;
                            adapter.notifyDataSetChanged();
                            // Writing the file is deferred by 600 ms through a Handler; the array
                            // is captured as a final local.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    saveRecommendedAppToFile(apps);
                                }
                            }, 600);
                        }
                    }
                }
            }).dispatch();
        }
    }

    /**
     * The file shares its path under the temp directory with saveRecommendedAppToFile. Anything
     * that is not a RecommendedApp array, including a missing file loaded as null, yields null,
     * which onCreate treats as no cache.
     */
    public RecommendedApp[] restoreRecommendedAppFromFile() {
        String path = FileCacheUtil.getTempDir() + "/recommendedAppv4";
        Object object = HistoryStorage.load(path);
        try {
            if (object instanceof RecommendedApp[]) return (RecommendedApp[]) object;
        } catch (Exception ex) {
        }
        return null;
    }

    public void saveRecommendedAppToFile(RecommendedApp[] apps) {
        // A null array is ignored, so an existing cache file is left as it was.
        if (apps == null) return;
        String path = FileCacheUtil.getTempDir() + "/recommendedAppv4";
        HistoryStorage.save(apps, path);
    }

    @Override
    public void showNextItem() {

    }

    @Override
    public void showPreviousItem() {
        onBackPressed();
    }

    /**
     * Compares element by element with equals, so order matters. Example: current [A, B] against
     * new [A, B] gives true; against [B, A] or [A] it gives false, and null always gives false.
     */
    public final boolean isSameAs(RecommendedApp[] newApps) {
        if (newApps == null || apps.length != newApps.length) {
            return false;
        }
        for (int i = 0; i < apps.length; ++i) {
            if (!apps[i].equals(newApps[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDoubleClicked() {

    }

    /**
     * Cached in each row's tag so getView looks up the child views only once per inflated row.
     */
    public static class AppViewHolder {
        public TextView nameView;
        public YdNetworkImageView iconView;
        public TextView descriptionView;
        public TextView downloadButton;
    }

    public class AppRecommendationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return apps.length;
        }

        @Override
        public Object getItem(int position) {
            return apps[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AppViewHolder viewHolder = null;
            // Inflates a new row only when ListView offers none to recycle; otherwise the holder
            // stored in the tag is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_recommended_item, parent, false);
                viewHolder = new AppViewHolder();
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
                viewHolder.iconView = (YdNetworkImageView) convertView.findViewById(R.id.imgIcon);
                viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.description);
                viewHolder.downloadButton = (TextView) convertView.findViewById(R.id.downloadBtn);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AppViewHolder) convertView.getTag();
            }
            final RecommendedApp data = apps[position];
            viewHolder.nameView.setText(data.name);
            viewHolder.descriptionView.setText(data.description);
            viewHolder.iconView.setImageUrl(data.icon, 4, true);
            // A new listener is made on each bind and captures this position's data, so a recycled
            // row opens the right link. The row and its download button share it.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    it.setData(Uri.parse(data.link));
                    startActivity(it);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("name", data.name);
                    // The event is reported after the link's activity is started.
                    AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(),
                            "clickAppRecommendation",
                            "appRecommend");
                }
            };
            convertView.setOnClickListener(listener);
            viewHolder.downloadButton.setOnClickListener(listener);
            return convertView;
        }
    }
}
