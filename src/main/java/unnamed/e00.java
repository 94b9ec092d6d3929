package unnamed;

import com.bumptech.glide.load.Option;

/**
 * Stands for Glide's Option (com.bumptech.glide.load.Option) under its shrunk name. Glide's
 * Option is final, so this holds one and hands it on where an option is set (h70.a(option, value)).
 */
public final class e00<T> {
    private final Option<T> option;

    public e00(Option<T> option) {
        this.option = option;
    }

    /** The Glide option this stands for. */
    public Option<T> option() {
        return option;
    }
}
