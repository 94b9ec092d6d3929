/*
 * Fluent contract for describing an image load. Each setter returns the builder so that calls can
 * chain; the setters cover URLs, placeholder and error images, scale types, format, corner radius,
 * fade-in and a processing listener.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.wellatro.news.helper.ImageFormat;

public interface ImageRequestBuilder2 {
    ImageRequestBuilder2 setUrl(String url);

    ImageRequestBuilder2 setPlaceholder(Drawable placeholder);

    /**
     * Carries both the color and the drawable resource annotation, so either kind of id is
     * accepted.
     */
    ImageRequestBuilder2 setPlaceholderRes(@ColorRes @DrawableRes int placeholderRes);

    ImageRequestBuilder2 setErrorRes(@ColorRes @DrawableRes int errorRes);

    ImageRequestBuilder2 setFallbackUrl(String fallbackUrl);

    ImageRequestBuilder2 setScaleType2(ImageView.ScaleType scaleType);

    ImageRequestBuilder2 setErrorScaleType(ImageView.ScaleType errorScaleType);

    ImageRequestBuilder2 setFormat(ImageFormat format);

    ImageRequestBuilder2 setCornerRadius(int cornerRadius);

    ImageRequestBuilder2 setFadeIn(boolean fadeIn);

    ImageRequestBuilder2 setProcessor(ImageLoadListener4 processor);

    ImageRequestBuilder2 build();
}
