package unnamed;

import com.bumptech.glide.load.DecodeFormat;

/**
 * Contains options specific to gifs
 */
public final class GifOptions {
    /**
     * A {@link com.bumptech.glide.load.DecodeFormat} to use in decoding a gif. Defaults to
     * {@link com.bumptech.glide.load.DecodeFormat#DEFAULT}.
     */
    public static final Option<DecodeFormat> decodeFormat =
            Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
                                   DecodeFormat.DEFAULT);
    /**
     * Whether to disable animation. Defaults to {@code false}.
     */
    public static final Option<Boolean> disableAnimation =
            Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
                                   false);
}
