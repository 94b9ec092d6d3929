package unnamed;

import com.bumptech.glide.load.resource.bitmap.CenterInside;

/**
 * The transformation every ImageRequestBuilder request applies, as an optional one (kept off for
 * resources it cannot transform): a bitmap larger than its target is scaled down to fit inside it,
 * a smaller one is left as it is, so big pictures do not fill memory. The view then places the
 * result by the request's scale type (ImageLoadTarget). The tree names no other transform for it.
 */
public class ImageTransformation extends CenterInside {
}
