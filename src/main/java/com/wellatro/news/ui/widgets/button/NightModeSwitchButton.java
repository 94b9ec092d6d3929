/*
 * Renders a day/night toggle whose click plays a two-phase animation and only then flips the
 * stored mode through NightModeHelper. The constructor order matters: views are found first,
 * iconOffset is computed from them, and both AnimatorSets capture that offset when built. Each set
 * slides the icon down by iconOffset while fading the text, and swaps image and label at the end
 * of that phase. It then slides the icon back with a rotation, toggles the mode and sets the icon
 * tint. Clicks are ignored while either set runs, and updateModeState resyncs the display with
 * NightModePrefs on creation and on theme change.
 */
package com.wellatro.news.ui.widgets.button;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.NightModeHelper;
import unnamed.NightModePrefs;

public class NightModeSwitchButton extends YdFrameLayout implements View.OnClickListener {

    public View container;
    public ImageView icon;
    public TextView stateText;

    /**
     * Built once in the constructor and reused for every click; whether they are running decides
     * if onClick acts.
     */
    public AnimatorSet toNightAnimator;
    public AnimatorSet toDayAnimator;
    /**
     * Distance the icon slides during the hide phase; it is fixed at construction.
     */
    public float iconOffset;

    public NightModeSwitchButton(Context context) {
        this(context, null);
    }

    public NightModeSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NightModeSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initListeners();
        computeIconOffset();
        createDayAnimator();
        createNightAnimator();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.night_mode_switch_button_layout, this);
        // Forces the view's width to WRAP_CONTENT on the first layout pass and then unregisters,
        // so it runs only once; the parent must already have set layout params.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(params);
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        container = findViewById(R.id.container);
        icon = (ImageView) findViewById(R.id.night_mode_icon);
        stateText = (TextView) findViewById(R.id.night_mode_state);
    }

    /**
     * The offset is the icon's declared height plus the container's bottom padding, for example 40
     * + 10 = 50 pixels.
     */
    public final void computeIconOffset() {
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        iconOffset = params.height + container.getPaddingBottom();
    }

    public final void createDayAnimator() {
        toDayAnimator = new AnimatorSet();

        AnimatorSet hideSet = new AnimatorSet();
        // The 400 ms duration set on the outer set overrides the durations of both child
        // animators.
        hideSet.setDuration(400);
        hideSet.playTogether(
                ObjectAnimator.ofFloat(icon, "translationY", iconOffset),
                ObjectAnimator.ofFloat(stateText, "alpha", 0)
        );
        hideSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                icon.setImageResource(R.drawable.profile_day);
                stateText.setText(R.string.day_mode);
            }
        });

        AnimatorSet showSet = new AnimatorSet();
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(icon, "translationY", 0);
        ObjectAnimator showText = ObjectAnimator.ofFloat(stateText, "alpha", 1);
        // Rotation lasts 600 ms against 400 ms for the slide and fade, so the show phase ends
        // after 600 ms.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(icon, "rotation", 0, 180);
        showAnimator.setDuration(400);
        showText.setDuration(400);
        rotationAnimator.setDuration(600);
        showSet.playTogether(showAnimator, showText, rotationAnimator);
        showSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The rotation ends at 180 and is reset to 0 so the next animation starts from an
                // upright icon.
                icon.setRotation(0);
                // The stored mode flips only here, after the whole sequence, so isNightMode
                // reports the old mode while the animation runs.
                NightModeHelper.toggleNightMode();
                icon.setColorFilter(getColorValue(R.color.black_222222));
            }
        });

        toDayAnimator.playSequentially(hideSet, showSet);
    }

    public final void createNightAnimator() {
        toNightAnimator = new AnimatorSet();

        AnimatorSet hideSet = new AnimatorSet();
        hideSet.setDuration(400);
        hideSet.playTogether(
                ObjectAnimator.ofFloat(icon, "translationY", iconOffset),
                ObjectAnimator.ofFloat(stateText, "alpha", 0)
        );
        hideSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                icon.setImageResource(R.drawable.profile_night);
                // The night icon appears tilted 60 degrees so the show phase can swing it back.
                icon.setRotation(60);
                stateText.setText(R.string.night_mode_profile);
            }
        });

        AnimatorSet showSet = new AnimatorSet();
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(icon, "translationY", 0);
        ObjectAnimator showText = ObjectAnimator.ofFloat(stateText, "alpha", 1);
        // Keyframes swing from 60 to 0, overshoot to 25 and settle at 0. The 400 ms start delay
        // holds the tilt until the slide and fade finish, which makes the show phase 1000 ms long.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(icon, "rotation", 60, 0, 25, 0);
        showAnimator.setDuration(400);
        showText.setDuration(400);
        rotationAnimator.setStartDelay(400);
        rotationAnimator.setDuration(600);
        showSet.playTogether(showAnimator, showText, rotationAnimator);
        showSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                NightModeHelper.toggleNightMode();
                icon.setColorFilter(getColorValue(R.color.white_bfbfbf));
            }
        });

        toNightAnimator.playSequentially(hideSet, showSet);

    }

    public final void initListeners() {
        setOnClickListener(this);
        // Syncs image, label and tint with the stored mode as soon as the views exist.
        updateModeState();
    }

    public final boolean isNightMode() {
        return NightModePrefs.getInstance().isNightMode();
    }

    public final void updateModeState() {
        if (isNightMode()) {
            icon.setImageResource(R.drawable.profile_night);
            stateText.setText(R.string.night_mode_profile);
            icon.setColorFilter(getColorValue(R.color.white_bfbfbf));
        } else {
            icon.setImageResource(R.drawable.profile_day);
            stateText.setText(R.string.day_mode);
            icon.setColorFilter(getColorValue(R.color.black_222222));
        }
    }

    @Override
    public void onClick(View view) {
        // Ignoring clicks mid-animation keeps the two sets from both toggling the mode.
        if (toNightAnimator.isRunning() || toDayAnimator.isRunning()) {
            return;
        }

        // The direction comes from the stored mode, which does not change until the running set
        // ends.
        if (isNightMode()) {
            toDayAnimator.start();
        } else {
            toNightAnimator.start();
        }
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        // Reapplies the mode-specific image, text and tint after the base class handles the theme.
        updateModeState();
    }

    public final int getColorValue(int colorId) {
        return getResources().getColor(colorId);
    }
}
