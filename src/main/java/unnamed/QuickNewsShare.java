/*
 * Builds a shareable image for a quick-news card and opens a share dialog with it. share() shows a
 * loading dialog, fills the share layout with time, text and a QR code, and downloads up to three
 * images. Every download callback, success or not, goes through onImageLoaded, which counts them
 * in loadedCount; on the last one it snapshots shareView through createShareAdapter and hands the
 * result to launchShareDialog. Cards without images skip the downloads, and generateShareImage
 * builds the layout, QR code and snapshot instead. The fields hold the state of the latest share()
 * call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;
import com.wellatro.share2.YdSocialMedia;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickNewsShare extends CardItemHelper<QuickNewsCard> {
    /**
     * Card of the latest share; createShareAdapter passes it into the adapter.
     */
    public QuickNewsCard card;
    /**
     * QR share URL returned by fillQrCode, which onImageLoaded later passes to the adapter.
     */
    public String shareUrl;
    /**
     * Inflated share layout that receives the downloaded images and that onImageLoaded snapshots.
     */
    public View shareView;
    /**
     * Counts finished image downloads of any outcome. incrementAndGet hands out distinct values,
     * so exactly one callback sees the count reach imageCount.
     */
    public AtomicInteger loadedCount = new AtomicInteger();
    /**
     * Number of downloads expected, at most 3. It is set before any download starts, so every
     * callback compares against the final value.
     */
    public int imageCount = 0;
    public YdLoadingDialog loadingDialog = null;

    public static QuickNewsShare create() {
        return new QuickNewsShare();
    }

    public RefreshData getRefreshData() {
        return this.refreshData;
    }

    /**
     * Appends a fixed path segment to the configured share base URL and adds the card id as the
     * docid query parameter, which Uri.Builder encodes.
     */
    public final String buildShareUrl(QuickNewsCard quickNewsCard) {
        Uri.Builder builder = Uri.parse(ShareManager.getInstance().getShareConfig().getShareBaseUrl() + "t2433472").buildUpon();
        builder.appendQueryParameter("docid", quickNewsCard.id);
        return builder.toString();
    }

    public void share(final Context context, String text, QuickNewsCard quickNewsCard) {
        this.card = quickNewsCard;
        String date = quickNewsCard.date;
        // Joins characters 5–6 and 8–9 with a slash, then two spaces, then characters 11–15. A
        // date shorter than 16 characters throws StringIndexOutOfBoundsException, and a null date
        // throws NullPointerException.
        String timeText = date.substring(5, 7) + "/" + date.substring(8, 10) + "  " + date.substring(11, 16);
        this.loadingDialog = new YdLoadingDialog(context);
        this.loadingDialog.setText("图片生成...");
        this.loadingDialog.setCanceledOnTouchOutside(false);
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
        final List<String> list = quickNewsCard.imageUrls;
        // A null or empty image list takes the no-download path through generateShareImage.
        if (list != null && list.size() > 0) {
            this.shareView = ViewUtils.inflate(context, R.layout.card_quick_news_share);
            TextView timeView = (TextView) this.shareView.findViewById(R.id.time);
            TextView contentView = (TextView) this.shareView.findViewById(R.id.content);
            ImageView imageView = (ImageView) this.shareView.findViewById(R.id.qr_code);
            timeView.setText(timeText);
            contentView.setText(text);
            this.shareUrl = buildShareUrl(quickNewsCard);
            // fillQrCode may replace the docid URL with an article URL. It returns the built share
            // URL, which replaces shareUrl and is the URL the adapter carries.
            this.shareUrl = fillQrCode(imageView, this.shareUrl, quickNewsCard);
            final View shareRoot = this.shareView;
            List<String> imageUrls = quickNewsCard.imageUrls;
            final LinearLayout linearLayout = (LinearLayout) shareRoot.findViewById(R.id.image_area);
            this.imageCount = Math.min(3, imageUrls.size());
            // Reset because the instance may be reused. A count left over from an earlier share
            // would make the equality check in onImageLoaded fire early or never.
            this.loadedCount.set(0);
            for (int index = 0; index < Math.min(3, imageUrls.size()); index++) {
                final View imageItem = ViewUtils.inflate(context, R.layout.card_quick_news_share_image);
                final YdNetworkImageView ydNetworkImageView = (YdNetworkImageView) imageItem.findViewById(R.id.image_share);
                ydNetworkImageView.setPlaceholderColor(context.getResources().getColor(R.color.transparent));
                ydNetworkImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int width = ScreenUtil.dpToPx(300.0f);
                int height = ScreenUtil.dpToPx(168.75f);
                // The pixel size comes from 300 by 168.75 dp, a 16:9 ratio (300 / 168.75 ≈ 1.78).
                // It is appended to the image id as the requested webp size.
                String imageUrl = "http://i3.imagehost.example/image/" + imageUrls.get(index) + "?type=webp_" + width + "x" + height;
                // All three callbacks end in onImageLoaded, so a failed download still counts
                // toward imageCount and the share goes on with fewer pictures.
                ResourceDownloader.download(imageUrl, FileCacheUtil.buildImagePath(imageUrl, 0, null), new DownloadCallback2() {
                    @Override
                    public void onFailure(String key) {
                        QuickNewsShare.this.onImageLoaded(key, context);
                    }

                    @Override
                    public void onError(String key, String message) {
                        QuickNewsShare.this.onImageLoaded(key, context);
                    }

                    @Override
                    public void onSuccess(String key, File file) {
                        // A file that fails to decode adds no picture but is still counted.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (bitmap != null) {
                            ydNetworkImageView.setImageBitmap(QuickNewsShare.this.roundCorners(bitmap, ScreenUtil.dpToPx(4.0f)));
                            // Images are appended in the order their downloads finish, not in list
                            // order.
                            linearLayout.addView(imageItem);
                            // loadedCount is incremented only afterwards, in onImageLoaded. With 3
                            // images, the first two callbacks to finish see 0 and 1 (both < 2) and
                            // add a divider, and the third sees 2 and adds none. Failed downloads
                            // also advance the count.
                            if (QuickNewsShare.this.loadedCount.get() < QuickNewsShare.this.imageCount - 1) {
                                linearLayout.addView(ViewUtils.inflate(context, R.layout.card_quick_news_share_dividing_line));
                            }
                        }
                        QuickNewsShare.this.onImageLoaded(key, context);
                    }
                });
            }
        } else {
            generateShareImage(context, text, quickNewsCard, timeText, this.loadingDialog);
        }
        // The event is reported as soon as the work starts, before any image or dialog is ready.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(20);
        eventBuilder.setPageId(quickNewsCard.pageId);
        eventBuilder.setDocId(quickNewsCard.docid);
        eventBuilder.report();
    }

    public void onImageLoaded(final String key, final Context context) {
        int loaded = this.loadedCount.incrementAndGet();
        // Only the callback whose increment equals imageCount goes on. share() reaches downloads
        // only with at least one image, so imageCount is at least 1 here.
        if (loaded == this.imageCount) {
            // The snapshot is taken and saved inside the provider, and the result goes to the
            // consumer, which opens the dialog. The built news share URL is passed on as the
            // adapter's share URL.
            ThreadUtil.execute(new ThreadUtil.Provider<ImageShareDataAdapter>() {
                @Override
                @SuppressLint({"WrongThread"})
                @Nullable
                public ImageShareDataAdapter provide() {
                    return QuickNewsShare.this.createShareAdapter(QuickNewsShare.this.shareUrl, QuickNewsShare.this.shareView);
                }
            }, new ThreadUtil.Consumer2<ImageShareDataAdapter>() {
                @Override
                public void consume(ImageShareDataAdapter imageShareDataAdapter) {
                    QuickNewsShare.this.launchShareDialog(imageShareDataAdapter, context, QuickNewsShare.this.loadingDialog);
                }
            });
        }
    }

    /**
     * Closes the loading dialog on every path. A null adapter shows nothing else. An empty image
     * path shows the share_pic_failed toast. A context that is not a FragmentActivity can't host
     * the bottom sheet, so it gets a failure toast instead.
     */
    public void launchShareDialog(ImageShareDataAdapter imageShareDataAdapter, Context context, YdLoadingDialog ydLoadingDialog) {
        if (imageShareDataAdapter != null) {
            if (TextUtils.isEmpty(imageShareDataAdapter.getImagePath())) {
                ToastUtil.showToastIfNotEmpty(context.getString(R.string.share_pic_failed), false);
            } else {
                ShareDialogFragment.ShareDialogBuilder shareDialogBuilder = new ShareDialogFragment.ShareDialogBuilder();
                shareDialogBuilder.setAdapter(imageShareDataAdapter);
                shareDialogBuilder.setActionSrc("select_text");
                shareDialogBuilder.setShareType(11);
                BaseBottomSheetDialogFragment dialog = ShareDialogFragment.newInstance(shareDialogBuilder);
                if (context instanceof FragmentActivity) {
                    dialog.show(((FragmentActivity) context).getSupportFragmentManager(), (String) null);
                } else {
                    ToastUtil.showToastIfNotEmpty("分享失败", true);
                }
            }
        }
        if (ydLoadingDialog != null && ydLoadingDialog.isShowing()) {
            ydLoadingDialog.dismiss();
        }
    }

    /**
     * Used when the card has no images. The layout, QR code and snapshot are all built inside the
     * provider, so the download count and shareView play no part. The QR URL goes straight to the
     * adapter and is not stored in shareUrl.
     */
    public void generateShareImage(final Context context, final String text, final QuickNewsCard quickNewsCard, final String timeText, final YdLoadingDialog ydLoadingDialog) {
        ThreadUtil.execute(new ThreadUtil.Provider<ImageShareDataAdapter>() {
            @Override
            @SuppressLint({"WrongThread"})
            @Nullable
            public ImageShareDataAdapter provide() {
                View shareLayout = ViewUtils.inflate(context, R.layout.card_quick_news_share);
                TextView timeView = (TextView) shareLayout.findViewById(R.id.time);
                TextView contentView = (TextView) shareLayout.findViewById(R.id.content);
                ImageView imageView = (ImageView) shareLayout.findViewById(R.id.qr_code);
                timeView.setText(timeText);
                contentView.setText(text);
                String newsUrl = QuickNewsShare.this.buildShareUrl(quickNewsCard);
                return QuickNewsShare.this.createShareAdapter(QuickNewsShare.this.fillQrCode(imageView, newsUrl, quickNewsCard), shareLayout);
            }
        }, new ThreadUtil.Consumer2<ImageShareDataAdapter>() {
            @Override
            public void consume(ImageShareDataAdapter imageShareDataAdapter) {
                QuickNewsShare.this.launchShareDialog(imageShareDataAdapter, context, ydLoadingDialog);
            }
        });
    }

    /**
     * For "doc" and "topic" actions whose actionParams hold a non-empty docid, the given URL is
     * replaced by ShareUtil.getArticleUrlWithSn(docid, title_sn). Malformed JSON keeps the given URL.
     * The returned value is ShareUtil.buildShareUrl's result even when it is empty. The QR code is
     * drawn only for a non-empty URL, and a drawing failure is logged and leaves the view without
     * a code.
     */
    public String fillQrCode(ImageView imageView, String url, QuickNewsCard quickNewsCard) {
        if (!TextUtils.isEmpty(quickNewsCard.actionParams)) {
            try {
                JSONObject jSONObject = new JSONObject(quickNewsCard.actionParams);
                if (TextUtils.equals(quickNewsCard.action, "doc") || TextUtils.equals(quickNewsCard.action, "topic")) {
                    String docid = jSONObject.optString("docid");
                    if (!TextUtils.isEmpty(docid)) {
                        url = ShareUtil.getArticleUrlWithSn(docid, quickNewsCard.title_sn);
                    }
                }
            } catch (JSONException unused) {
            }
        }
        String qrUrl = ShareUtil.buildShareUrl(url, (YdSocialMedia) null);
        if (!TextUtils.isEmpty(qrUrl)) {
            try {
                imageView.setImageBitmap(QrCodeHandler.createQrBitmap(qrUrl, 200));
            } catch (Exception e) {
                LogUtils3.logException(e);
            }
        }
        return qrUrl;
    }

    /**
     * Renders the view to a bitmap, saves it through ShareUtil, and wraps the resulting path with
     * the URL and the current card. launchShareDialog checks that path for emptiness.
     */
    public ImageShareDataAdapter createShareAdapter(String url, View view) {
        Bitmap snapshot = ViewUtils.captureView(view);
        return new ImageShareDataAdapter("", ShareUtil.saveBitmapToCache(snapshot), url, this.card);
    }

    /**
     * Runs a card action through a new TemplatePresenter. Nothing happens when action or params is
     * empty, and params that aren't valid JSON are logged and dropped.
     */
    public void performAction(Context context, String action, String params) {
        if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(params)) {
            try {
                JSONObject paramsJson = new JSONObject(params);
                TemplatePresenter templatePresenter = new TemplatePresenter();
                templatePresenter.setTemplateListener(new AdvertisementCardDelegate(null, context));
                templatePresenter.dispatchCardAction(null, action, paramsJson);
            } catch (JSONException e) {
                LogUtils3.logException(e);
            }
        }
    }

    /**
     * Draws an opaque rounded rectangle as a mask on a transparent canvas. SRC_IN then keeps the
     * source pixels only inside the mask, which leaves the corners transparent. ARGB_4444 uses
     * half the memory of ARGB_8888 at lower colour depth. The radius is in pixels.
     */
    public final Bitmap roundCorners(Bitmap bitmap, float radius) {
        Bitmap rounded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(rounded);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Source and destination use the same rect, so the bitmap is copied onto the mask without
        // scaling.
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return rounded;
    }
}
