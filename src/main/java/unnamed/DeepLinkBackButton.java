/*
 * Shows a floating button near the bottom of the activity window that returns through
 * DeepLinkBackHelper.goBack. show adds the view to the decor view and posts hideRunnable for three
 * seconds later, which collapses the button by sliding its text container left. Three flags shared
 * by the click listener, the runnable and hide track its state: canGoBack means expanded,
 * hidePending a posted collapse, and backViewAttached that the view is in the window.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.common.R;

public class DeepLinkBackButton {

    public FrameLayout decorView;
    public Activity activity;
    public View backView;
    public View textContainer;
    public TextView buttonText;

    public boolean canGoBack = true;
    /**
     * Set when hideRunnable is posted; hide and taps clear it while removing the posted runnable.
     */
    public boolean hidePending;
    public boolean backViewAttached;

    public String label;

    public DeepLinkBackButton(Activity activity) {
        this.activity = activity;
        // Read only here, so show uses the label as it was at construction time.
        label = DeepLinkBackHelper.getBackButtonText();

        initViews();
    }

    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            canGoBack = false;
            slideOut();
        }
    };

    /**
     * A second call does nothing, since both flags are already cleared.
     */
    public void hide() {
        if (hidePending) {
            hidePending = false;
            ThreadUtil.removeCallbacks(hideRunnable);
        }

        if (decorView != null && backView != null && backViewAttached) {
            decorView.removeView(backView);
            backViewAttached = false;
        }
    }

    public final void initViews() {
        backView = LayoutInflater.from(activity).inflate(R.layout.deeplink_back_view, null);
        textContainer = backView.findViewById(R.id.text_container);
        buttonText = (TextView) backView.findViewById(R.id.button_text);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hidePending) {
                    hidePending = false;
                    ThreadUtil.removeCallbacks(hideRunnable);
                }

                // A tap on the expanded button goes back; a tap on the collapsed one expands it again.
                if (canGoBack) {
                    canGoBack = false;

                    // Success removes the button; failure collapses it and shows a toast, so a
                    // later tap expands it again.
                    if (DeepLinkBackHelper.goBack(activity)) {
                        hide();
                    } else {
                        slideOut();
                        ToastUtil.showToastIfNotEmpty("\u8fd4\u56de\u5931\u8d25", false);
                    }
                } else {
                    canGoBack = true;
                    slideIn();
                    hidePending = true;
                    ThreadUtil.postDelayed(hideRunnable, 3000L);
                }
            }
        });

        // The FrameLayout cast lets show place the button with FrameLayout gravity and margins.
        decorView = (FrameLayout) activity.getWindow().getDecorView();
    }

    public final void slideIn() {
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                buttonText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        // Starts shifted left by the container width less 26dp, e.g. a 200px container with 26dp =
        // 52px starts at -148, then slides to 0 over 300ms; fillAfter keeps the final position.
        Animation slideInAnimation = new TranslateAnimation(-(textContainer.getWidth() - ScreenUtil.dp2px(26.0F)), 0, 0, 0);
        slideInAnimation.setAnimationListener(listener);
        slideInAnimation.setFillAfter(true);
        slideInAnimation.setDuration(300);
        textContainer.startAnimation(slideInAnimation);
    }

    public final void slideOut() {
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The text is hidden as soon as the slide starts, while slideIn shows it only once
                // its slide ends.
                buttonText.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        // Reverse of slideIn, leaving only a 26dp-wide strip of the container in view.
        Animation slideOutAnimation = new TranslateAnimation(0, -(textContainer.getWidth() - ScreenUtil.dp2px(26.0F)), 0, 0);
        slideOutAnimation.setAnimationListener(listener);
        slideOutAnimation.setFillAfter(true);
        slideOutAnimation.setDuration(300);
        textContainer.startAnimation(slideOutAnimation);
    }

    public void show() {
        if (!DeepLinkBackHelper.isBackButtonEnabled()) {
            return;
        }

        // Removes any earlier attachment and posted collapse first, so the view is not added twice
        // and only one collapse is queued.
        hide();

        if (backView != null && decorView != null) {
            // A non-empty label from DeepLinkBackHelper wins. Otherwise a default text is used, which
            // depends on RomUtil's device check.
            if (!TextUtils.isEmpty(label)) {
                buttonText.setText(label);
            } else if (RomUtil.isVivoDevice()) {
                buttonText.setText("\u8fd4\u56de\u5a92\u4f53");
            } else {
                buttonText.setText("\u8fd4\u56de");
            }

            // Width is the measured label width plus 32dp and height is 26dp, the same 26dp strip
            // the slide animations leave visible.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    (int) buttonText.getPaint().measureText(buttonText.getText().toString()) + ScreenUtil.dp2px(32.0F), ScreenUtil.dp2px(26.0F));
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.bottomMargin = ScreenUtil.dp2px(100.0F);

            backView.setLayoutParams(layoutParams);
            decorView.addView(backView);
            backViewAttached = true;
            hidePending = true;

            ThreadUtil.postDelayed(hideRunnable, 3000L);
        }
    }
}
