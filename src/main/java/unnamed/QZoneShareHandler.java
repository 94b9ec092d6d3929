/*
 * Shares content to QZone through the Tencent SDK. share creates a Tencent client for the QQ app
 * id and builds a listener that forwards cancel, complete and error to the ShareHandler callbacks.
 * When the activity can host a result receiver, activity results are routed to the SDK until one
 * is handled. Image data is sent with publishToQzone and every other type with shareToQzone, both
 * using the Bundle from buildParams.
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
import com.wellatro.share2.YdShareDataType;
import com.wellatro.share2.sharedata.IShareData;
import com.wellatro.share2.sharedata.QZoneShareData;

import java.util.ArrayList;

public class QZoneShareHandler extends ShareHandler {

    /**
     * These static notify helpers let the anonymous listener below route its events to the
     * handler's own callbacks through QZoneShareHandler.this.
     */
    public static void notifyCancel(QZoneShareHandler handler) {
        handler.onShareCancel();
    }

    public static void notifySuccess(QZoneShareHandler handler, String message) {
        handler.onShareSuccess(message);
    }

    public static void notifyError(QZoneShareHandler handler, int errorType, String message) {
        handler.onShareFailed(errorType, message);
    }

    @Override
    public boolean canHandle(IShareData shareData) {
        return shareData instanceof QZoneShareData;
    }

    @Override
    public void share(@NonNull final Activity activity, @NonNull ShareInfo2 shareInfo, @NonNull IShareData shareData) {
        Tencent tencent = Tencent.createInstance(shareInfo.getQQAppId(), activity);
        final IUiListener listener = createListener();
        // Only a LoginReceiverHost activity gets a receiver; for any other activity, results are
        // not passed to Tencent.onActivityResultData here.
        if (activity instanceof LoginReceiverHost) {
            final LoginReceiverHost host = (LoginReceiverHost) activity;
            host.setReceiver(new ActivityResultReceiver() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    boolean handled = Tencent.onActivityResultData(requestCode, resultCode, data, listener);
                    if (handled) {
                        // The receiver removes itself once the SDK handles a result, so it handles
                        // at most one SDK result.
                        host.setReceiver(null);
                    }
                    return handled;
                }
            });
        }

        if (shareData.getDataType() == YdShareDataType.IMAGE) {
            tencent.publishToQzone(activity, buildParams(shareData), listener);
        } else {
            tencent.shareToQzone(activity, buildParams(shareData), listener);
        }
    }

    public final IUiListener createListener() {
        return new IUiListener() {
            @Override
            public void onCancel() {
                notifyCancel(QZoneShareHandler.this);
            }

            @Override
            public void onComplete(Object o) {
                notifySuccess(QZoneShareHandler.this, ShareAppHelper.getStringById(R.string.share_success));
            }

            @Override
            public void onError(UiError e) {
                // A null error or an empty message becomes a null message; the error type passed
                // on is always 2.
                String message = e != null && !TextUtils.isEmpty(e.errorMessage) ? e.errorMessage : null;
                notifyError(QZoneShareHandler.this, 2, message);
            }
        };
    }

    public static Bundle buildParams(IShareData data) {
        // The cast requires QZoneShareData, which canHandle checks; any other IShareData throws
        // ClassCastException.
        QZoneShareData qzoneData = (QZoneShareData) data;

        Bundle bundle = new Bundle();
        String targetUrl = qzoneData.getTargetUrl();
        // Each field is put only when it is non-empty, so absent values leave their keys out of
        // the Bundle entirely.
        if (!TextUtils.isEmpty(targetUrl)) {
            bundle.putString("targetUrl", targetUrl);
        }

        String title = qzoneData.getTitle();
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title);
        }

        String summary = qzoneData.getSummary();
        if (!TextUtils.isEmpty(summary)) {
            bundle.putString("summary", summary);
        }

        ArrayList<String> imageUrls = qzoneData.getImageUrls();
        if (imageUrls != null && !imageUrls.isEmpty()) {
            bundle.putStringArrayList("imageUrl", imageUrls);
        }

        int reqType = getShareType(qzoneData);
        if (reqType != -1) {
            bundle.putInt("req_type", reqType);
        }

        return bundle;
    }

    /**
     * IMAGE maps to request type 3, and every other data type maps to 1.
     */
    public static int getShareType(IShareData data) {
        int reqType = 1;
        switch (data.getDataType()) {
            case IMAGE:
                reqType = 3;
                break;
            default:
                break;
        }
        return reqType;
    }
}
