/*
 * Shares XinMeiTongShareData as plain text with one fixed target app through an ACTION_SEND
 * intent. It reports success once the activity starts and failure when the activity cannot start.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.share.R;
import com.wellatro.share2.sharedata.IShareData;
import com.wellatro.share2.sharedata.XinMeiTongShareData;

public class XinMeiTongShareHandler extends ShareHandler {
    @Override
    public boolean canHandle(IShareData shareData) {
        return shareData instanceof XinMeiTongShareData;
    }

    @Override
    public void share(@NonNull Activity activity, @NonNull ShareInfo2 shareInfo, @NonNull IShareData shareData) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Because the intent is limited to one package, startActivity throws when that app is
        // absent, and the catch below turns this into failure code 1.
        intent.setPackage("cn.fxtone.activity");
        intent.putExtras(buildShareBundle(shareData));
        try {
            activity.startActivity(intent);
            // Success is reported as soon as the target starts, not when the share completes.
            onShareSuccess(null);
        } catch (Exception e) {
            e.printStackTrace();
            onShareFailed(1, ShareAppHelper.getStringById(R.string.share_xinmeitong_not_found));
        }
    }

    public static Bundle buildShareBundle(@NonNull IShareData shareData) {
        // The cast assumes canHandle returned true for this data, so any other IShareData type
        // throws ClassCastException.
        XinMeiTongShareData xinMeiTongShareData = (XinMeiTongShareData) shareData;
        Bundle bundle = new Bundle();
        String title = xinMeiTongShareData.getTitle();
        // An empty title, content or link is left out of the bundle rather than sent as an empty
        // extra.
        if (!TextUtils.isEmpty(title)) {
            bundle.putString(Intent.EXTRA_TEXT, title);
        }
        String description = xinMeiTongShareData.getContent();
        if (!TextUtils.isEmpty(description)) {
            bundle.putString(Intent.EXTRA_SUBJECT, description);
        }
        String url = xinMeiTongShareData.getLink();
        if (!TextUtils.isEmpty(url)) {

            bundle.putString(Intent.EXTRA_SHORTCUT_ICON, url);
        }
        return bundle;
    }
}
