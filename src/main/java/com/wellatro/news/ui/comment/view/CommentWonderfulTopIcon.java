/*
 * Shows at most one of three badge icons, chosen by an integer state; for any other state the
 * whole frame is hidden. initView inflates the layout and looks up the three icons, and every
 * constructor calls it, so setIconState can be called as soon as the view exists.
 */
package com.wellatro.news.ui.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

public class CommentWonderfulTopIcon extends YdFrameLayout {

    private ImageView wonderfulIcon;
    private ImageView topIcon;
    private ImageView goodIcon;

    public CommentWonderfulTopIcon(Context context) {
        super(context);
        initView();
    }

    public CommentWonderfulTopIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommentWonderfulTopIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * States 1 and 2 both show wonderfulIcon, 3 shows topIcon and 4 shows goodIcon. Any other
     * value hides the frame and all three icons. INVISIBLE keeps their layout space instead of
     * collapsing it.
     */
    public void setIconState(int state) {
        switch (state) {
            case 1:
            case 2:
                setVisibility(VISIBLE);
                wonderfulIcon.setVisibility(VISIBLE);
                topIcon.setVisibility(INVISIBLE);
                goodIcon.setVisibility(INVISIBLE);
                break;
            case 3:
                setVisibility(VISIBLE);
                wonderfulIcon.setVisibility(INVISIBLE);
                topIcon.setVisibility(VISIBLE);
                goodIcon.setVisibility(INVISIBLE);
                break;
            case 4:
                setVisibility(VISIBLE);
                wonderfulIcon.setVisibility(INVISIBLE);
                topIcon.setVisibility(INVISIBLE);
                goodIcon.setVisibility(VISIBLE);
                break;
            default:
                setVisibility(INVISIBLE);
                wonderfulIcon.setVisibility(INVISIBLE);
                topIcon.setVisibility(INVISIBLE);
                goodIcon.setVisibility(INVISIBLE);
                break;
        }
    }

    private void initView(){
        // The layout is inflated into this frame itself, so the three ids below are looked up
        // among its children.
        LayoutInflater.from(getContext()).inflate(R.layout.comment_wonderful_top_view, this, true);
        wonderfulIcon = (ImageView) findViewById(R.id.wonderful_comment);
        topIcon = (ImageView) findViewById(R.id.top_comment);
        goodIcon = (ImageView) findViewById(R.id.good_comment);
    }


}
