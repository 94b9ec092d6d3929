/*
 * Replaces the contents of the activity's address-bar container with a picture-gallery toolbar and
 * drives its back button, more button, address bar and recommended-pictures view through the
 * ViewController callbacks. The constructor inflates the layout and looks the views up at once, so
 * the activity's views must already exist when it runs. hide records the back button's and address
 * bar's visibilities before changing them and sets wasHidden; the next show restores those values
 * instead of fading the address bar in. Several callbacks, such as pause, release and bind, do
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.nightmode.widget.YdFrameLayout;

public class PictureGalleryToolbar implements ViewController, View.OnClickListener, YdProgressButton.OnButtonClickListener {
    public final NewsActivity activity;
    public final View addressBar;
    public final View backButton;
    public final ImageView moreButton;
    public final View recommendedPics;
    /**
     * Index 0 holds the back button's visibility and index 1 the address bar's, written by hide
     * and read back by show.
     */
    public final int[] savedVisibility = new int[2];
    /**
     * True from a hide until the next show; it picks between restoring saved visibilities and
     * fading the address bar in.
     */
    public boolean wasHidden;

    @Override
    public void onClickInSelectedState(View button) {
    }

    @Override
    public void onClickInUnSelectedState(View button) {
    }

    public PictureGalleryToolbar(NewsActivity activity, ContentToolBarPresenter contentToolBarPresenter) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        // The container is emptied before the gallery layout is inflated into it with attachToRoot
        // true, so the new views are its only children and the findViewById calls below find them.
        YdFrameLayout container = (YdFrameLayout) activity.findViewById(R.id.addressBar_container);
        container.removeAllViews();
        container.setBackgroundColor(activity.getResources().getColor(R.color.picture_gallery_title_background));
        container.addStateFlags(new long[]{1L});
        SystemBarUtil2.setLightStatusBar(activity);
        LayoutInflater.from(activity).inflate(R.layout.toolbar_content_view_picture_gallery, container, true);
        this.activity = activity;
        this.addressBar = activity.findViewById(R.id.addressBar);
        // INVISIBLE, so these views keep their layout space.
        activity.findViewById(R.id.user_info).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.subscribeBtn).setVisibility(View.INVISIBLE);
        this.backButton = activity.findViewById(R.id.btnBack);
        this.moreButton = (ImageView) activity.findViewById(R.id.more_button);
        this.recommendedPics = activity.findViewById(R.id.recommendedPics);
        // The more button may be absent, so its listener is attached only when found; the back
        // button gets no such check and must exist in the layout.
        if (this.moreButton != null) {
            this.moreButton.setOnClickListener(this);
        }
        this.backButton.setOnClickListener(this);
    }

    @Override
    public void reset() {
    }

    @Override
    public void onClick(View v) {
        // A more-button click is forwarded only when the view's context is a
        // HipuBasedCommentActivity; in any other context it is ignored.
        if (v == this.moreButton) {
            Context context = v.getContext();
            if (context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity) context).onMoreClicked(v);
            }
        } else if (v == this.backButton) {
            this.activity.onBackClicked(v);
        }
    }

    @Override
    public void resume() {
        // Fades the address bar out with a duration of 300, no end callback and no interpolator;
        // show fades it back in with the same values.
        AnimationUtil.fadeOut(this.addressBar, 300, null, AnimationUtil.InterpolatorType.NONE);
    }

    @Override
    public void pause() {
    }

    @Override
    public void release() {
    }

    @Override
    public void clear() {
    }

    @Override
    public void bind(ChannelInfo3 channelInfo) {
    }

    @Override
    public void show() {
        // Example: if the back button was VISIBLE and the address bar GONE when hide ran, show
        // puts back VISIBLE and GONE and clears wasHidden, so a second show fades the address bar
        // in instead.
        if (this.wasHidden) {
            this.backButton.setVisibility(this.savedVisibility[0]);
            this.addressBar.setVisibility(this.savedVisibility[1]);
            this.wasHidden = false;
        } else {
            AnimationUtil.fadeIn(this.addressBar, 300, null, AnimationUtil.InterpolatorType.NONE);
        }
        this.recommendedPics.setVisibility(View.GONE);
    }

    @Override
    public void hide() {
        // Each visibility is read before being overwritten so show can restore it; a second hide
        // before any show records GONE and VISIBLE, the values the first hide set.
        this.savedVisibility[0] = this.backButton.getVisibility();
        this.backButton.setVisibility(View.GONE);
        this.savedVisibility[1] = this.addressBar.getVisibility();
        // The address bar stays shown while hidden.
        this.addressBar.setVisibility(View.VISIBLE);
        this.wasHidden = true;
        // The recommended-pictures view is shown only while hidden; show sets it back to GONE.
        this.recommendedPics.setVisibility(View.VISIBLE);
    }

    @Override
    public void setVisible(boolean visible) {
    }
}
