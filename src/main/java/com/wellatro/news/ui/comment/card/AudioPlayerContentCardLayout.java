/*
 * A constraint layout that keeps the player listener of the AudioTrickViewHolder stored in its tag
 * registered only while the view is attached to a window. It registers the listener on attach and
 * unregisters it on detach. A tag of any other type, or no tag, is ignored, so the holder must be
 * set as the tag before attach for registration to happen.
 */
package com.wellatro.news.ui.comment.card;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdConstraintLayout;

import unnamed.AudioTrickViewHolder;

public class AudioPlayerContentCardLayout extends YdConstraintLayout {
    public AudioPlayerContentCardLayout(Context context) {
        super(context);
    }

    public AudioPlayerContentCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioPlayerContentCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        final Object object = getTag();
        if (object instanceof AudioTrickViewHolder) {
            ((AudioTrickViewHolder) object).registerPlayerListener();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        final Object object = getTag();
        if (object instanceof AudioTrickViewHolder) {
            ((AudioTrickViewHolder) object).unregisterPlayerListener();
        }
        super.onDetachedFromWindow();
    }
}
