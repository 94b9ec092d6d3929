/*
 * A share handler for SysShareData that sends a plain-text ACTION_SEND intent through the system
 * chooser. canHandle accepts only SysShareData, and share casts without checking, so it relies on
 * that test having passed. The outcome is reported through the inherited onShareSuccess and
 * onShareFailed callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.share2.sharedata.IShareData;
import com.wellatro.share2.sharedata.SysShareData;

public class SystemShareHandler extends ShareHandler {
    @Override
    public boolean canHandle(IShareData shareData) {
        if (shareData instanceof SysShareData) {
            return true;
        }
        return false;
    }

    @Override
    public void share(@NonNull Activity activity, @NonNull ShareInfo2 shareInfo, @NonNull IShareData shareData) {
        SysShareData sysShareData = (SysShareData) shareData;

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String title = sysShareData.getTitle();
        // The subject and text extras are added only when non-empty, so an empty title or content
        // leaves that extra out.
        if (!TextUtils.isEmpty(title)) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        }

        String content = sysShareData.getContent();
        if (!TextUtils.isEmpty(content)) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        }
        Intent oriIntent = Intent.createChooser(shareIntent, sysShareData.getChooserTitle());

        try {
            activity.startActivity(oriIntent);
            // Success means the chooser started, not that a share was completed. Any exception
            // from startActivity is reported as failure code 1.
            onShareSuccess(null);
        } catch (Exception e) {
            e.printStackTrace();
            onShareFailed(1, null);
        }
    }
}
