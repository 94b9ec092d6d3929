/*
 * Controls the top toolbar of a web content screen. The constructor inflates the toolbar layout
 * into the activity's addressBar_container and finds its views. bind turns a ChannelInfo3 into a
 * ToolBarHeader through the presenter and styles the title, back button, background and ad logo
 * from it. Background and logo images come from a cached file at a path derived from their URL,
 * downloaded there first if missing. resetToolbarStyle restores the plain day or night look when
 * no background applies or its download fails. show, hide and resume only run fade animations on
 * the address bar.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.nightmode.widget.YdImageButton;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import java.io.File;

public class WebToolbar implements ViewController, View.OnClickListener {

    public static final String TAG = WebToolbar.class.getSimpleName();

    public final YdRelativeLayout addressBar;
    public final YdImageButton backButton;
    public final TextView titleView;
    public final ContentToolBarPresenter presenter;
    public final ImageView adLogoView;
    public final ImageView moreButton;

    public WebToolbar(Activity activity, ContentToolBarPresenter presenter) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        FrameLayout toolbarContainer = (FrameLayout) activity.findViewById(R.id.addressBar_container);
        // Existing children are removed so building again on the same activity does not stack
        // toolbars; views are then looked up on the activity, and only moreButton is allowed to be
        // missing.
        toolbarContainer.removeAllViews();
        LayoutInflater.from(activity).inflate(R.layout.toolbar_content_view_web, toolbarContainer, true);
        this.presenter = presenter;
        this.addressBar = (YdRelativeLayout) activity.findViewById(R.id.addressBar);
        this.backButton = (YdImageButton) activity.findViewById(R.id.btnBack);
        this.titleView = (TextView) activity.findViewById(R.id.txtTitle);
        this.adLogoView = (ImageView) activity.findViewById(R.id.adLogo);
        this.moreButton = (ImageView) activity.findViewById(R.id.more_button);
        if (this.moreButton != null) {
            this.moreButton.setOnClickListener(this);
        }
    }

    @Override
    public void bind(ChannelInfo3 obj) {
        ToolBarHeader header = presenter.asFeedChannel(obj);
        // A null header leaves every view as previously bound.
        if (header == null) {
            return;
        }

        if (!TextUtils.isEmpty(header.title)) {
            titleView.setText(header.title);
            titleView.setVisibility(View.VISIBLE);
            titleView.setTextColor(titleView.getResources().getColor(R.color.panel_bg));
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(header.backgroundUrl)) {
            // mutate gives this button its own drawable state, so the tint does not spread to
            // other users of the same drawable resource. State flag 512L is added here and removed
            // in resetToolbarStyle, keeping the two styles paired.
            Drawable backButtonDrawable = backButton.getDrawable().mutate();
            backButton.addStateFlags(512L);
            backButton.setImageDrawable(ColorParser2.tint(backButtonDrawable,
                    backButton.getResources().getColorStateList(R.color.panel_bg)));
            loadBackground(header.backgroundUrl);
        } else {
            // resetToolbarStyle hides the ad logo, but the logo branch below runs afterwards and
            // decides its final visibility.
            resetToolbarStyle();
        }

        if (!TextUtils.isEmpty(header.logoUrl)) {
            adLogoView.setVisibility(View.VISIBLE);
            loadAdLogo(header.logoUrl);
        } else {
            adLogoView.setImageDrawable(null);
            adLogoView.setVisibility(View.GONE);
        }
    }

    public final void loadAdLogo(final String pic) {
        // The path is derived from the URL with fixed extra arguments, so an existing file there
        // is used without downloading.
        final String path = FileCacheUtil.buildImagePath(pic, 0, null);
        final File file = new File(path);
        if (file.exists()) {
            setAdLogoFromPath(path);
        } else {
            ResourceDownloader.download(pic, path, new EmptyTransferListener() {
                @Override
                public void onFileReady(String serialId, File savedFile) {
                    super.onFileReady(serialId, savedFile);
                    // A save that left no file hides the logo; onMessage below only logs, leaving
                    // the view as it was.
                    if (savedFile.exists()) {
                        setAdLogoFromPath(path);
                    } else {
                        adLogoView.setVisibility(View.GONE);
                        LogUtil2.e(TAG, "Download file error." + pic);
                    }
                }

                @Override
                public void onMessage(String url, String message) {
                    super.onMessage(url, message);
                    LogUtil2.e(TAG, "Download file error." + pic);
                }
            });
        }
    }

    public final void setAdLogoFromPath(String path) {
        if (adLogoView == null) {
            return;
        }
        Drawable drawable = null;
        try {
            if (!TextUtils.isEmpty(path)) {
                drawable = Drawable.createFromPath(path);
                float density = ScreenUtil.getDensity();
                // Size scales by density twice: intrinsic × (density / 3) × density. At density 3
                // a 40 px image becomes 120 px; at density 2 it becomes 53 px after the int cast.
                float factor = density / 3.0f;
                ViewGroup.LayoutParams lp = adLogoView.getLayoutParams();
                // If createFromPath returns null, getIntrinsicHeight throws, the catch logs it and
                // the previous logo stays; an empty path instead clears the image.
                lp.height = (int) (drawable.getIntrinsicHeight() * factor * density);
                lp.width = (int) (drawable.getIntrinsicWidth() * factor * density);
                adLogoView.setLayoutParams(lp);
            }

            adLogoView.setImageDrawable(drawable);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil2.e(TAG, "Serious error occurred.");
        }
    }

    public final void loadBackground(final String pic) {
        final String path = FileCacheUtil.buildImagePath(pic, 0, null);
        final File file = new File(path);
        if (file.exists()) {
            setBackgroundFromPath(path);
        } else {
            ResourceDownloader.download(pic, path, new EmptyTransferListener() {
                @Override
                public void onFileReady(String serialId, File savedFile) {
                    super.onFileReady(serialId, savedFile);
                    // A failed save falls back to the plain style, which also hides the ad logo
                    // even if bind showed one; onMessage leaves the toolbar unchanged.
                    if (savedFile.exists()) {
                        setBackgroundFromPath(path);
                    } else {
                        String error = "Download file error." + pic;
                        resetToolbarStyle();
                    }
                }

                @Override
                public void onMessage(String url, String message) {
                    super.onMessage(url, message);
                    String error = "Download file error." + pic;
                }
            });
        }
    }

    //set the background of top_toolbar to pic which from pic_url
    public final void setBackgroundFromPath(String path) {
        if (addressBar == null) {
            return;
        }
        Drawable drawable = null;
        try {
            if (!TextUtils.isEmpty(path)) {
                // An empty path leaves drawable null, which clears the background.
                drawable = Drawable.createFromPath(path);
            }
            // setBackground exists from API 16 (JELLY_BEAN); older devices need the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                addressBar.setBackground(drawable);
            } else {
                //noinspection deprecation
                addressBar.setBackgroundDrawable(drawable);
            }
            addressBar.addStableAttrs(1L);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil2.e(TAG, "Serious error occurred.");
        }
    }

    public final void resetToolbarStyle() {

        // Colours come from the night or day resource pair according to NightModePrefs at the
        // moment of the call.
        Resources resources = addressBar.getResources();
        int backgroundColor;
        int txtColor;
        if (NightModePrefs.getInstance().isNightMode()) {
            backgroundColor = resources.getColor(R.color.white_first_nt);
            txtColor = resources.getColor(R.color.title_text_nt);
        } else {
            backgroundColor = resources.getColor(R.color.white_first);
            txtColor = resources.getColor(R.color.title_text);
        }
        addressBar.setBackgroundColor(backgroundColor);
        titleView.setTextColor(txtColor);
        adLogoView.setVisibility(View.GONE);
        backButton.removeStateFlags(512L);
        backButton.setSrcAttr(R.attr.selector_big_back_black_button);
    }

    /**
     * reset, setVisible, clear, pause and release do nothing in this controller.
     */
    @Override
    public void reset() {
    }

    @Override
    public void setVisible(boolean isVisible) {

    }

    @Override
    public void show() {
        AnimationUtil.fadeIn(addressBar);
    }

    @Override
    public void hide() {
        AnimationUtil.fadeOutAndGone(addressBar);
    }

    @Override
    public void clear() {

    }

    @Override
    public void pause(){

    }

    @Override
    public void resume() {
        // Unlike show, resume fades the bar out.
        AnimationUtil.fadeOut(addressBar);
    }

    @Override
    public void release() {

    }

    @Override
    public void onClick(View v) {
        // Only clicks on moreButton are handled, and only when the view's context is a
        // HipuBasedCommentActivity; any other click is ignored.
        if (v == moreButton) {
            Context context = v.getContext();
            if (context instanceof HipuBasedCommentActivity) {
                HipuBasedCommentActivity activity = (HipuBasedCommentActivity) context;
                activity.onMoreClicked(v);
            }
        }
    }
}
