/*
 * Shows one reward node: a badge whose background or amount text depends on the node type and
 * status, and a caption whose text and style depend on the status. The owning view sets a click
 * listener, and taps on the container are forwarded to it when one is set. Each setter only
 * overwrites the attributes its branch touches, so results from an earlier call can remain on a
 * reused view.
 */
package com.wellatro.news.ui.lovereward.presentation.rewardview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;

public class LoveRewardPointView extends LinearLayout {
    public ConstraintLayout container;
    /**
     * Despite its name this is a TextView, so it can carry both the amount text and the badge
     * background.
     */
    public TextView imageView;
    public TextView textView;
    public ClickListener listener;

    public LoveRewardPointView(Context context) {
        super(context);
        initView();
    }

    public LoveRewardPointView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoveRewardPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setLoveRewardPointListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void onPointClick();
    }

    /**
     * Status 0 selects the light variant of each background and any other status selects the full
     * variant; a type outside 1 to 4 changes nothing.
     */
    public void setPointImage(int amount, int status, int type) {
        // Type 1 with amount 0 matches none of the branches, so neither text nor background is
        // set.
        if (amount != 0 && type == 1) {
            // 金额文案
            imageView.setText("¥" + amount / 100.0);
            if (status == 0) {
                imageView.setBackgroundResource(R.drawable.icon_love_reward_point_light_gold);
            } else {
                imageView.setBackgroundResource(R.drawable.icon_love_reward_point_gold);
            }
        } else if (type == 2) {
            // 小宝箱
            if (status == 0) {
                imageView.setBackgroundResource(R.drawable.icon_love_reward_point_light_box);
            } else {
                imageView.setBackgroundResource(R.drawable.icon_love_reward_point_box);
            }
        } else if (type == 3) {
            // 大宝箱
            if (status == 0) {
                imageView.setBackgroundResource(R.drawable.icon_love_reward_point_big_light_box);
            } else {
                imageView.setBackgroundResource(R.drawable.icon_love_reward_point_big_box);
            }
        } else if (type == 4) {
            // 红包
            if (status == 0) {
                imageView.setBackgroundResource(R.drawable.icon_love_reward_point_light_hongbao);
            } else {
                imageView.setBackgroundResource(R.drawable.icon_love_reward_point_hongbao);
            }
        }
    }

    /**
     * nonGift only controls caption visibility; the status branches still update the hidden
     * caption, and a status outside 0 to 3 leaves its text and style as they were.
     */
    public void setPointText(int text, int status, boolean nonGift) {
        if (nonGift) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        if (status == 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(Color.parseColor("#B88B3D"));
            textView.setText(String.valueOf(text));
        } else if (status == 1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setBackgroundResource(R.drawable.bg_rect_radius9_ff744_to_fc2e17);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setText("领取");
        } else if (status == 2) {
            // Only text, size and color change here, so a background or bold typeface set by an
            // earlier status 1 or 3 call stays in place.
            textView.setText("已领取");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(Color.parseColor("#B88B3D"));
        } else if (status == 3) {
            textView.setText("去获取");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setTextColor(Color.parseColor("#93640A"));
            textView.setBackgroundResource(R.drawable.bg_rect_radius9_ffd77d);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    public void initView() {
        // Inflates with this view as root so the lookups below find the child views.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.love_reward_point_layout, this);
        textView = (TextView) findViewById(R.id.tv_point_text);
        imageView = (TextView) findViewById(R.id.tv_point_image);
        container = (ConstraintLayout) findViewById(R.id.cl_point);
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; a tap before setLoveRewardPointListener does nothing.
                if (listener != null) {
                    listener.onPointClick();
                }
            }
        });
    }
}
