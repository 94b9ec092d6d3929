/*
 * Shares content to QQ through the Tencent SDK. buildParams turns the share data into the SDK's
 * parameter bundle, and the data type decides the request type, the flag and whether the app name
 * is sent. share starts the SDK call, and when the activity can host a result receiver it routes
 * the returned result back to the same listener, which turns the SDK callbacks into success,
 * failure or cancel.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.wellatro.news.share.R;
import com.wellatro.share2.sharedata.IShareData;
import com.wellatro.share2.sharedata.QQShareData;

public class QqShareHelper extends ShareHandler {

    public static Bundle buildParams(@NonNull IShareData shareData) {

        // Cast needs a QQShareData; canHandle is the check that lets only such data reach this
        // handler.
        QQShareData qqShareData = (QQShareData) shareData;
        Bundle bundle = new Bundle();

        String targetUrl = qqShareData.getTargetUrl();
        if (!TextUtils.isEmpty(targetUrl)) {
            bundle.putString("targetUrl", targetUrl);
        }

        String title = qqShareData.getTitle();
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title);
        }

        String summary = qqShareData.getSummary();
        if (!TextUtils.isEmpty(summary)) {
            bundle.putString("summary", summary);
        }

        String imageUrl = qqShareData.getImageUrl();
        // Only remote addresses starting with "http" go as imageUrl; a local file goes separately
        // under imageLocalUrl.
        if (!TextUtils.isEmpty(imageUrl) && (imageUrl.startsWith("http") || imageUrl.startsWith("https"))) {
            bundle.putString("imageUrl", imageUrl);
        }

        String imagePath = qqShareData.getImageLocalPath();
        if (!TextUtils.isEmpty(imagePath)) {
            bundle.putString("imageLocalUrl", imagePath);
        }

        String appName = getAppName(qqShareData);
        if (!TextUtils.isEmpty(appName)) {
            bundle.putString("appName", appName);
        }

        // -1 from the helpers below means the key is left out of the bundle.
        int shareType = getRequestType(qqShareData);
        if (shareType != -1) {
            bundle.putInt("req_type", shareType);
        }

        int flag = getShareFlag(qqShareData);
        if (flag != -1) {
            bundle.putInt("cflag", flag);
        }

        return bundle;
    }

    public static int getShareFlag(IShareData iShareData) {
        // Image shares send no cflag; every other type sends 2.
        switch (iShareData.getDataType()) {
            case IMAGE:
                return -1;
            default:
                return 2;
        }
    }

    public static int getRequestType(IShareData iShareData) {
        // Image shares use request type 5 and all other types use 1, so an IMAGE bundle carries
        // req_type 5 with no cflag and no appName.
        switch (iShareData.getDataType()) {
            case IMAGE:
                return 5;
            default:
                return 1;
        }
    }

    public static String getAppName(IShareData data) {
        // Image shares omit the app name; other types send the app's own name string.
        switch (data.getDataType()) {
            case IMAGE:
                return null;
            default:
                return ShareAppHelper.getStringById(R.string.app_name);
        }
    }

    @Override
    public boolean canHandle(IShareData data) {
        return data instanceof QQShareData;
    }

    @Override
    public void share(@NonNull Activity activity, @NonNull ShareInfo2 info, @NonNull IShareData data) {
        // A new SDK instance is made for each share from the app id in the share info.
        Tencent mTencent = Tencent.createInstance(info.getQQAppId(), activity.getApplicationContext());

        final IUiListener listener = createListener();

        // Other activities get no receiver, so the SDK's activity result is not routed back
        // through this listener from here.
        if (activity instanceof LoginReceiverHost) {
            final LoginReceiverHost host = (LoginReceiverHost) activity;
            host.setReceiver(new ActivityResultReceiver() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // The receiver removes itself after the first result, so it handles one share
                    // only.
                    boolean consumed = Tencent.onActivityResultData(requestCode, resultCode, data, listener);
                    host.setReceiver(null);
                    return consumed;
                }
            });
        }
        mTencent.shareToQQ(activity, buildParams(data), listener);
    }

    public final IUiListener createListener() {
        return new IUiListener() {
            @Override
            public void onComplete(Object response) {
                QqShareHelper.this.onShareSuccess(ShareAppHelper.getStringById(R.string.share_success));
            }

            @Override
            public void onError(UiError uiError) {
                String errorMsg = null;
                if (uiError != null && !TextUtils.isEmpty(uiError.errorMessage)) {
                    errorMsg = uiError.errorMessage;
                }
                // Failure is reported with code 2 and the SDK's message, or null when the SDK
                // gives no message.
                QqShareHelper.this.onShareFailed(2, errorMsg);
            }

            @Override
            public void onCancel() {
                QqShareHelper.this.onShareCancel();
            }
        };
    }
}
