/*
 * Receives a video publish request and hands it to the publish manager. doPublish reads the
 * launching intent's "data" JSON and "callback" extras and copies every top-level JSON field into
 * an extras map. It stores the callback as the manager's pending title, then passes the media,
 * subtitles and extras on. Afterwards it starts this activity again; if that launch reaches this
 * instance through onNewIntent, the screen finishes.
 */
package com.wellatro.news.ui.newthememode.ui.reboot.publish.shorvideo;

import android.content.Intent;

import com.wellatro.news.plugin.ugc.BaseUgcReceiverActivity;
import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TextUtil;
import unnamed.UgcPublishManager;

public class RebootUgcReceiverActivity extends BaseUgcReceiverActivity {
    @Override
    public void doPublish(PublishVideoInfo mediaInfo, HashMap<String, Object> subtitleMap, final boolean isOrderPublish) {
        final Intent launchIntent = getIntent();
        String data = launchIntent.getStringExtra("data");
        String callback = launchIntent.getStringExtra("callback");

        Map<String, Object> extras = new HashMap<>();
        // A parse failure is only logged, and publishing still goes ahead. The JSONObject
        // constructor throws before any key is copied, so extras stays empty in that case.
        if (!TextUtil.isEmpty(data)) {
            try {
                JSONObject jsonData = new JSONObject(data);
                Iterator<String> keys = jsonData.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // opt keeps nested objects and arrays as JSONObject or JSONArray values, not
                    // as Java maps or lists.
                    extras.put(key, jsonData.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // RebootVideoUploadProgressInterface.onSuccess later reads this value as the name of the
        // page function to call.
        UgcPublishManager.getInstance().setPendingTitle(callback);
        UgcPublishManager.getInstance().publishWithExtras(mediaInfo, subtitleMap, extras);

        Intent it = new Intent(this, RebootUgcReceiverActivity.class);
        startActivity(it);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
    }

}
