package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * Opens an ad link that a web page hands over (AdDownloadHelper2.handleAdClick): apk links start a
 * download of the card through AdDownloadHelper, other links open through the card's click
 * handler (AdCardBase).
 */
public final class AdLinkOpener {
    private AdLinkOpener() {
    }

    /** The file name of the link without its extension (e.g. "app" for ".../app.apk"), else its host. */
    public static String getDefaultTitle(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        String name = uri.getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            return uri.getHost() == null ? url : uri.getHost();
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Starts the download of the card's actionUrl, under the given title. The download manager names
     * the file from the link itself, so fileName is only the fallback title. With needConfirm the
     * user is asked first.
     */
    public static void startApkDownload(final Context context, final AdvertisementCard card, String title,
                                        String fileName, boolean needConfirm, final int fromType) {
        card.title = TextUtils.isEmpty(title) ? fileName : title;
        if (needConfirm) {
            AdDownloadHelper.showAutoDownloadDialog(context, new com.wellatro.news.ui.widgets.dialog.SimpleDialog.ButtonClickListener() {
                @Override
                public void onLeftClick(android.app.Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(android.app.Dialog dialog) {
                    dialog.dismiss();
                    AdDownloadHelper.startDownload(context, card, fromType, null);
                }
            });
        } else {
            AdDownloadHelper.startDownload(context, card, fromType, null);
        }
    }

    /**
     * Opens a non-apk ad link: in the app through the card's click handler (fromType below 0 opens
     * with theme 0), else in the system browser. needConfirm applies to downloads only, so a plain
     * link opens without asking.
     */
    public static void openAd(Context context, AdvertisementCard card, boolean needConfirm, boolean openInApp,
                              int fromType) {
        if (!openInApp) {
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(card.actionUrl));
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        AdCardBase.create(card).openAd(context, Math.max(fromType, 0), null);
    }
}
