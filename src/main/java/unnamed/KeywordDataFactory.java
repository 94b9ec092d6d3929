/*
 * Supplies KeywordData by asking the wrapped KeywordContext each time get() runs, with no caching.
 * The static methods let callers provide without an instance. All of them end in provideNonNull,
 * which rejects a null result through Preconditions4 with the non-@Nullable message.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;

public final class KeywordDataFactory implements TypedProvider<KeywordData> {
    public final KeywordContext module;

    public KeywordDataFactory(KeywordContext keywordContext) {
        this.module = keywordContext;
    }

    public static KeywordDataFactory create(KeywordContext keywordContext) {
        return new KeywordDataFactory(keywordContext);
    }

    public static KeywordData provideKeywordData(KeywordContext keywordContext) {
        return provideNonNull(keywordContext);
    }

    public static KeywordData provideNonNull(KeywordContext keywordContext) {
        KeywordData provideKeywordData = keywordContext.getKeywordData();
        Preconditions4.requireNonNull(provideKeywordData, "Cannot return null from a non-@Nullable @Provides method");
        return provideKeywordData;
    }

    @Override
    public KeywordData get() {
        return provideKeywordData(this.module);
    }
}
