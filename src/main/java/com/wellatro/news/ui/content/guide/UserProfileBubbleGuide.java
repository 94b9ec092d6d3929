/*
 * Builds a full-screen dimmed overlay with a bubble image whose left edge sits at the given avatar
 * centre X and which is centred vertically on the avatar centre Y. It starts GONE; showBubble
 * fades it in and schedules a fade-out after 3 seconds, and tapping anywhere on the overlay fades
 * it out early.
 */
package com.wellatro.news.ui.content.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.util.AnimationUtil;

public class UserProfileBubbleGuide extends FrameLayout {
    public UserProfileBubbleGuide(@NonNull Context context, int enterAvatarCenterX, int enterAvatarCenterY) {
        super(context);

        LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParam);
        setBackgroundColor(getResources().getColor(R.color.black_17000000));

        ImageView bubble = new ImageView(getContext());

        Drawable bubbleDrawable = getResources().getDrawable(R.drawable.user_profile_bubble);
        LayoutParams bubbleParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bubbleParam.leftMargin = enterAvatarCenterX;
        // For example, a centre Y of 300 with a drawable 120 px tall puts the top margin at 240,
        // so the bubble's middle lines up with the avatar.
        bubbleParam.topMargin = enterAvatarCenterY - bubbleDrawable.getIntrinsicHeight() / 2;
        bubble.setLayoutParams(bubbleParam);
        bubble.setImageDrawable(bubbleDrawable);

        addView(bubble);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBubble();
            }
        });
        // Stays hidden until showBubble, so it can be added to the view tree ahead of time.
        setVisibility(GONE);
    }

    public void hideBubble() {
        AnimationUtil.fadeOutAndGone(this);
    }

    public void showBubble() {
        AnimationUtil.fadeIn(this);
        // Hides the bubble after 3000 ms even if it is never tapped.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                hideBubble();
            }
        }, 3000);
    }
}
