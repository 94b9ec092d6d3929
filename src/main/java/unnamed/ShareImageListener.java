/*
 * Receives the result of loading a video card's cover image for sharing. On failure it closes the
 * loading dialog and shows a toast. On success it passes the image through ThreadUtil to
 * SharePictureProvider, which composes a share picture. The consumer then opens a VideoShareDialog
 * with the picture path and finally dismisses the loading dialog.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

public final class ShareImageListener implements ImageLoadListener2 {

    public final YdLoadingDialog dialog;
    public final Card card;
    public final String shareUrl;
    public final Context context;

    public ShareImageListener(YdLoadingDialog dialog, Card card, String shareUrl, Context context) {
        this.dialog = dialog;
        this.card = card;
        this.shareUrl = shareUrl;
        this.context = context;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget target, boolean isFirstResource) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtil.showToastIfNotEmpty("图片获取失败，请稍后再试", false);
        return false;
    }

    @Override
    public boolean onResourceReady(final Object resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
        // The provider reads card, shareUrl and context from this listener to build the picture.
        // An empty or null path in the consumer means the picture could not be composed.
        ThreadUtil.execute(new SharePictureProvider(this,resource), new ThreadUtil.Consumer2<String>() {
            @Override
            public void consume(String path) {
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.showToastIfNotEmpty(context.getString(R.string.share_pic_failed), false);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    return;
                }

                // The share dialog needs a FragmentActivity's fragment manager. With any other
                // context no dialog is shown, but the loading dialog is still dismissed below.
                if (context instanceof FragmentActivity) {
                    ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
                    builder.setShareDataAdapter(new ImageShareDataAdapter("视频分享", path, ""));
                    builder.setShareType(12);
                    // The same path is passed both to the image adapter and as the video picture
                    // URL.
                    builder.setVideoPicUrl(path);

                    VideoShareDialog dialog = VideoShareDialog.newInstance(builder);
                    dialog.show(((FragmentActivity) context).getSupportFragmentManager(), null);
                }

                // The VideoShareDialog local above is scoped to the if block, so dialog here
                // refers to the loading dialog field again.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        return false;
    }
}
