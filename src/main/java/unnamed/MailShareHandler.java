/*
 * Shares content by opening a mail composer through an ACTION_SENDTO mailto intent that carries
 * the body and subject of a MailShareData. canHandle accepts only MailShareData. share reports
 * success once the activity starts, or failure with a not-found message when it cannot start.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.share.R;
import com.wellatro.share2.sharedata.IShareData;
import com.wellatro.share2.sharedata.MailShareData;

public class MailShareHandler extends ShareHandler {
    /**
     * Casts without checking, so callers must pass a MailShareData, as canHandle ensures. An empty
     * body or subject is left out of the bundle.
     */
    public static Bundle buildExtras(@NonNull IShareData data) {
        MailShareData mailData = (MailShareData) data;
        Bundle bundle = new Bundle();
        String body = mailData.getBody();
        if (!TextUtils.isEmpty(body)) {
            bundle.putString(Intent.EXTRA_TEXT, body);
        }
        String subject = mailData.getSubject();
        if (!TextUtils.isEmpty(subject)) {
            bundle.putString(Intent.EXTRA_SUBJECT, subject);
        }

        return bundle;
    }

    @Override
    public boolean canHandle(IShareData data) {
        if (data instanceof MailShareData) {
            return true;
        }
        return false;
    }

    @Override
    public void share(@NonNull final Activity activity, @NonNull ShareInfo2 shareInfo2, @NonNull IShareData shareData) {
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_SENDTO);
        mIntent.setData(Uri.parse("mailto:" + Uri.encode("")));
        mIntent.putExtras(buildExtras(shareData));
        try {
            activity.startActivity(mIntent);
            onShareSuccess((String) null);
        } catch (Exception e) {
            e.printStackTrace();
            onShareFailed(1, ShareAppHelper.getStringById(R.string.share_mail_not_found));
        }
    }
}
