package unnamed;

import dagger.internal.Factory;

/**
 * Dagger factory of the comic comment list's divider decoration, built by its DividerDrawableProvider module.
 */
public final class ComicCommentItemDecorationFactory implements Factory<NightDividerDecoration> {
    public final DividerDrawableProvider module;

    public ComicCommentItemDecorationFactory(DividerDrawableProvider module) {
        this.module = module;
    }

    public static ComicCommentItemDecorationFactory create(DividerDrawableProvider module) {
        return new ComicCommentItemDecorationFactory(module);
    }

    @Override
    public NightDividerDecoration get() {
        return module.createDividerDrawable();
    }
}
