package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.wellatro.share2.sharedata.IShareData;
import com.wellatro.share2.sharedata.SmsShareData;

/**
 * Shares SmsShareData through the messaging app: opens a new text message with the content as its
 * body. Success means the messaging app opened; without one, failure code 1 is reported.
 */
public class SmsShareHandler extends ShareHandler {
    @Override
    public boolean canHandle(IShareData shareData) {
        return shareData instanceof SmsShareData;
    }

    @Override
    public void share(@NonNull Activity activity, @NonNull ShareInfo2 config, @NonNull IShareData shareData) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", ((SmsShareData) shareData).getContent());
        try {
            activity.startActivity(intent);
            onShareSuccess(null);
        } catch (Exception e) {
            e.printStackTrace();
            onShareFailed(1, null);
        }
    }
}
