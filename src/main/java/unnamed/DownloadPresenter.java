/*
 * Starts an APK download for the URL carried by an action event. init stores the context, and
 * setProvider moves to a background thread, skips empty URLs and URLs already downloading, then
 * queues a download task. The task gets an ApkInstallListener built from the stored context and
 * the event's allowMobile flag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.yddownload.download.YDDownloadManager;

public class DownloadPresenter implements ActionListener2<DownloadPresenter.DownloadRequest> {

    public YDDownloadManager downloadManager = YDDownloadManager.Companion.getInstance();
    public Context context;

    @Override
    public void setProvider(final ActionEvent2<DownloadRequest> actionEvent) {
        if (actionEvent == null) {
            return;
        }
        final DownloadRequest downloadRequest = actionEvent.getData();
        final String url = downloadRequest.url;
        final boolean allowMobile = downloadRequest.allowMobile;
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(url)) {
                    // A URL that is already downloading is skipped, so such an event adds no task.
                    if (!downloadManager.isDownloading(url)) {
                        DownloadRequestBuilder builder = new DownloadRequestBuilder();
                        builder.setUrl(url);
                        ArticleRecord request = builder.build();
                        downloadManager.addTask(request, new ApkInstallListener(context, allowMobile));
                    }
                }
            }
        });
    }

    @Override
    public void init(RefreshData data, Context context) {
        // init must run before setProvider, because the background task reads this field when it
        // builds the listener.
        this.context = context;
    }

    public static class DownloadRequest implements ActionData {
        public String url;
        public boolean allowMobile;

    }
}
