/*
 * An overlay holding a guide layout with a replay button. init inflates the guide layout into this
 * view, finds its children, hides the view and wires the replay button, in an order where each
 * step needs the one before. A replay click fades the guide out, then forwards the click to the
 * listener set with setOnReplayClickListener, if there is one.
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.util.AnimationUtil;
import com.wellatro.video.R;

public class AdVideoReplyView extends FrameLayout {

    public LinearLayout guideLayout;
    public View.OnClickListener replayClickListener;
    public TextView replayButton;

    public AdVideoReplyView(Context context) {
        super(context);
        init();
    }

    public AdVideoReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdVideoReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void inflateGuideLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.video_guide_layout, this, true);
    }

    public final void init() {
        inflateGuideLayout();
        findViews();
        setupClickListeners();
    }

    public final void setupClickListeners() {
        // Starts hidden; making it visible is left to the code that owns this view.
        setVisibility(GONE);
        replayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide fades before the outer listener runs, and this view's own visibility
                // is left unchanged.
                AnimationUtil.fadeOutAndGone(guideLayout);
                if (replayClickListener != null) {
                    replayClickListener.onClick(v);
                }
            }
        });
    }

    public void setOnReplayClickListener(View.OnClickListener listener) {
        this.replayClickListener = listener;
    }

    public final void findViews() {
        guideLayout = (LinearLayout) findViewById(R.id.guide_view);
        replayButton = (TextView) findViewById(R.id.replay_button);
        TextView getMoreButton = (TextView) findViewById(R.id.get_more_button);
        TextView getMoreButton2 = (TextView) findViewById(R.id.get_more_button);
    }
}
