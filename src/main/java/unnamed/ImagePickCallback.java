/*
 * Permission callback for storage access. If the permission is granted, it opens the system image
 * picker from the web view's activity. If the permission is denied for good, it shows a toast
 * asking the user to turn storage permission on.
 */
package unnamed;

import android.content.Intent;

import com.oppo.news.R;
import com.wellatro.news.ui.content.WmPublishWebActivity;
import com.wellatro.news.ui.content.web.EnhancedJsInterface;

import java.util.List;

/**
 * Storage permission callback that opens the image picker once granted.
 */
public class ImagePickCallback extends PermissionCallbackAdapter{
    public final EnhancedJsInterface webInterface;
    public final long uploadSize;

    public ImagePickCallback(EnhancedJsInterface webInterface, long uploadSize) {
        this.webInterface = webInterface;
        this.uploadSize = uploadSize;
    }

    @Override
    public void onPermanentlyDenied(List<String> permanentlyDeniedPermissions) {
        ToastUtil.showToastById(R.string.user_need_turn_on_storage_permission, false);
    }

    @Override
    public void onGranted() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        // The picked image returns to that activity's onActivityResult with request code 257.
        webInterface.webView.activity.startActivityForResult(pickIntent, 257);

        // Only a positive size is forwarded, and only to a WmPublishWebActivity. The shift
        // multiplies by 1024, so 5 becomes 5120.
        if (uploadSize > 0 && webInterface.webView.activity instanceof WmPublishWebActivity) {
            ((WmPublishWebActivity) webInterface.webView.activity).setUploadSize(uploadSize << 10);
        }
    }
}
