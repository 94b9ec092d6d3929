/*
 * Shows a generated video share picture. showVideoLivePicture displays a loading dialog and
 * requests a sized cover image for a VideoLiveCard, and ShareImageListener turns the loaded image
 * into a picture file and opens this dialog. Once its view exists, the share dialog reads the
 * picture path from its arguments and shows it in a nested PictureDialogFragment placed above the
 * bottom edge. An empty path closes the dialog with a toast instead.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

public class VideoShareDialog extends ShareDialogFragment {

    /**
     * A borderless preview dialog that shows one image. The URL given to newInstance is kept in
     * the fragment's arguments and read back in onViewCreated.
     */
    public static class PictureDialogFragment extends DialogFragment {
        public String imageUrl;
        public YdNetworkImageView imageView;

        public static PictureDialogFragment newInstance(String url) {
            PictureDialogFragment fragment = new PictureDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("image_url", url);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.fragment_share_video_picture, container, false);

            Dialog dialog = getDialog();
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Window features must be requested before the dialog's content is set, and for a
                // DialogFragment that happens after onCreateView, so the window is configured
                // here.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                // Not-touch-modal lets touches outside this preview reach the windows behind it,
                // such as the share dialog.
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);   //对话框背后不变暗
                params.format = PixelFormat.TRANSLUCENT;
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                params.y = ScreenUtil.dp2px(327.0F);   //设置对话框底部距离为327dp
                window.setAttributes(params);

                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));   //设置window背景为透明色
            }

            return root;
        }

        @CallSuper
        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            imageUrl = getArguments().getString("image_url");
            imageView = view.findViewById(R.id.image);
            imageView.setImageURI(Uri.parse(imageUrl));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final String url = getArguments().getString("key_video_pic_url");
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToastIfNotEmpty("图片生成失败", false);
            dismiss();
            return;
        }

        PictureDialogFragment df = PictureDialogFragment.newInstance(url);
        // The child fragment manager ties the preview's lifetime to this share dialog, so the
        // preview goes away when this dialog is dismissed.
        df.show(getChildFragmentManager(), null);
    }

    public static VideoShareDialog newInstance(ShareDialogFragment.ShareDialogBuilder builder) {
        VideoShareDialog dialog = new VideoShareDialog();
        if (builder != null) {
            dialog.setArguments(builder.build());
        }
        return dialog;
    }

    public static void showVideoLivePicture(Context context, Card card) {
        // The loading dialog is shown before the image request starts. ShareImageListener
        // dismisses it when loading fails or when the share picture has been handled, and a touch
        // outside cannot cancel it.
        final YdLoadingDialog dialog = new YdLoadingDialog(context);
        dialog.setText("图片生成...");
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        if (card instanceof VideoLiveCard) {
            // The share URL is the article address with the card id appended, and it is passed to
            // QrCodeHandler along with the picture.
            final String shareUrl = "https://www.news-site.example/article/" + card.id;

            ImageRequest2.ImageRequestBuilder builder = ImageRequest2.builder();
            builder.setUrl(ImageEnhanceUtil.appendEnhanceParam(card.image));
            // The extra string requests a 297 by 167 dp image sized in pixels with a trailing
            // ampersand. For example, at a density factor of 3 it becomes 891x501&.
            builder.setExtra(ScreenUtil.dp2px(297.0F) + "x" + ScreenUtil.dp2px(167.0F) + "&");

            ReportInfoBuilder loaderBuilder = ImageLoaderProxy.getInstance().getLoader(context);

            loaderBuilder.setAction(builder.build());
            loaderBuilder.submit(new ShareImageListener(dialog, card, shareUrl, context));
        }
    }
}
