/*
 * Handles share requests carrying CopyShareData by putting their text on the system clipboard.
 * canHandle picks this handler by data type, and share reads the text through getCopyText. The
 * outcome goes to onShareFailed with code 1 or to onShareSuccess, each with a localized message.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.share.R;
import com.wellatro.share2.sharedata.CopyShareData;
import com.wellatro.share2.sharedata.IShareData;

public class CopyShareHandler extends ShareHandler {
    public static CharSequence getCopyText(IShareData shareData) {
        // Casts without a check, so any data type other than CopyShareData throws
        // ClassCastException; canHandle is what keeps other types out.
        return ((CopyShareData)shareData).getText();
    }

    @Override
    public boolean canHandle(IShareData shareData) {
        return shareData instanceof CopyShareData;
    }

    @Override
    public void share(@NonNull Activity activity, @NonNull ShareInfo2 shareInfo, @NonNull IShareData shareData) {
        try {
            CharSequence text = getCopyText(shareData);
            // Null or empty text is reported as a failure before the clipboard is touched.
            if (TextUtils.isEmpty(text)) {
                onShareFailed(1, ShareAppHelper.getStringById(R.string.copy_fail));
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text label", text);
            // getSystemService can return null, and that case is reported as failure code 1
            // instead of throwing.
            if(null == clipboard){
                onShareFailed(1, ShareAppHelper.getStringById(R.string.copy_fail));
            }else{
                clipboard.setPrimaryClip(clip);
                onShareSuccess(ShareAppHelper.getStringById(R.string.copy_success));
            }
        } catch (Exception e) {
            // Any exception, including a wrong data type, is only logged, so neither the success
            // nor the failure callback runs.
            LogUtils3.logException(e);
        }
    }
}
