package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.ui.content.HipuWebViewActivity;

/**
 * Shows a share received from another app: opens its link (ShareValidator) in the app's web page
 * screen. Runs on the main thread; started from a service, so the screen opens in a new task.
 */
public class ShowShareTask implements Runnable {
    private final Context context;

    public ShowShareTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        String url = ShareValidator.getReceivedUrl();
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        intent.putExtra("url", url);
        String title = ShareValidator.getReceivedTitle();
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
