package unnamed;

import android.graphics.drawable.Drawable;

/**
 * The settings of a cover drawable drawn over part of a view (DrawableClipper): what fraction of
 * the view's height it covers and whether it sits at the top or the bottom. Each setter returns
 * the config, so calls chain.
 */
public interface DrawableClipConfig {

    DrawableClipConfig setDrawable(Drawable drawable);

    DrawableClipConfig setRatio(float ratio);

    DrawableClipConfig setAnchorTop(boolean anchorTop);

    DrawableClipConfig setAnchorBottom(boolean anchorBottom);
}
