/*
 * Shows a shake prompt: it inflates a layout with a shake icon and a label, rocks the icon
 * endlessly about its centre, and creates a ShakeDetector. setOnShakeListener turns detected
 * shakes into one click on the caller's listener, filtered by a 300 ms debounce, the parent's
 * visibility and whether the hosting activity is finishing. Detaching cancels the rotation and
 * clears the detector's listener.
 */
package com.wellatro.ad.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;

import unnamed.ShakeDetector;

public class SplashShakeTabView extends ConstraintLayout {

    public ImageView shakeView;
    public RotateAnimation rotateAnimation;
    public ShakeDetector shakeDetector;
    /**
     * Time of the most recent shake callback, accepted or not; 0 until the first.
     */
    public long lastShakeTime;
    /**
     * Set on the first delivered click and never cleared here, so the listener fires at most once
     * per view.
     */
    public boolean clicked;
    public TextView dynamicTextView;

    public SplashShakeTabView(Context context) {
        super(context);
        initView();
    }

    public SplashShakeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SplashShakeTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_splash_shake_tab, this, true);
        shakeView = (ImageView) findViewById(R.id.splash_shake);
        dynamicTextView = (TextView) findViewById(R.id.tv_dynamic_text);
        shakeDetector = new ShakeDetector(getContext());
        rotateAnimation = new RotateAnimation(-25, 25, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // A repeat count of -1 repeats forever, and REVERSE swings back after each 500 ms pass
        // between -25 and 25 degrees, so one full rock takes 1000 ms.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        rotateAnimation.setDuration(500);
        shakeView.startAnimation(rotateAnimation);
    }

    /**
     * Stop rotating shake tip
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        if (shakeDetector != null) {
            shakeDetector.clearShakeListener();
        }
    }

    /**
     * @param listener called once when a shake is detected while the parent is visible
     */
    public void setOnShakeListener(final OnClickListener listener) {
        shakeDetector.setShakeListener(new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake() {
                long currentTime = System.currentTimeMillis();
                // The timestamp is updated even for rejected shakes, so only a pause longer than
                // 300 ms lets one through. Example: shakes at 1000, 1200 and 1450 ms accept only
                // the first, since the 200 and 250 ms gaps both fail.
                boolean accept = currentTime - lastShakeTime > 300;
                lastShakeTime = currentTime;
                // 判断Parent Visibility是否为View.VISIBLE
                if (getParent() instanceof View) {
                    View parent = (View) getParent();
                    accept = accept && (parent.getVisibility() == View.VISIBLE);
                }
                // A context that is not an Activity never delivers a click.
                if (listener != null && accept
                        && !clicked
                        && getContext() instanceof Activity
                        && !((Activity) getContext()).isFinishing()) {
                    clicked = true;
                    listener.onClick(SplashShakeTabView.this);
                }
            }
        });
    }

    // 动态更新内容
    public void setDynamicText(String dynamicText) {
        if (dynamicTextView != null) {
            dynamicTextView.setText(TextUtils.isEmpty(dynamicText) ?
                    getContext().getString(R.string.ad_click_launch_tip_default_1) : dynamicText);
        }
    }
}
