/*
 * Processes media chosen through an Intent. It parses the selected items from the intent extras
 * through MediaUploadHelper. For each item whose type is "video", in any letter case, that
 * prepareVideoItem accepts, it first creates the thumbnail and then submits the upload.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import java.util.List;

/**
 * 封装由 Intent 选择的视频的处理流程
 */
public class IntentVideoTask implements Runnable {
    public final MediaUploadHelper handler;
    public final Intent intent;
    public final FragmentActivity activity;

    public IntentVideoTask(MediaUploadHelper handler, Intent intent, FragmentActivity activity) {
        this.handler = handler;
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public void run() {
        List<UploadFileInfo> items = MediaUploadHelper.parseSelectedItems(handler, intent.getExtras());
        for (final UploadFileInfo item : items) {
            // Items of other types, and videos that fail preparation, are skipped without any
            // message.
            if ("video".equalsIgnoreCase(item.type) && MediaUploadHelper.prepareVideoItem(handler, activity, item, null)) {
                MediaUploadHelper.runVideoThumbnail(handler, activity, item, null);
                MediaUploadHelper.runSubmitUpload(handler, activity, item);
            }
        }
    }
}
