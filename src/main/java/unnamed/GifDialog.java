/*
 * Shows a GIF in a dialog: createContentView inflates the layout, bindContentView finds the image
 * view, and loadGif hands the URL to it with a fade-in. loadGif needs bindContentView to have run
 * first, since gifImage is null until then.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * GIF view
 */

public class GifDialog extends ScreenAdaptDialog {
    public YdNetworkImageView gifImage;

    public GifDialog(Context context, String gifUrl) {
        super(context);
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.slidegifview_layout, null);
    }

    public void setupDialog() {
        applyWindowAnimation();
        showDialog();
    }

    /**
     * Sets the window animation style, then writes the window's layout params back unchanged.
     */
    public void applyWindowAnimation() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);

    }

    @Override
    public void bindContentView(View contentView) {
        gifImage = (YdNetworkImageView) contentView.findViewById(R.id.iv_gif);
    }

    public void loadGif(String gifUrl) {
        gifImage.setFallbackUrl2(gifUrl).setFadeIn(true).build();
    }

    @Override
    public void onDialogDismissed() {

    }
}
