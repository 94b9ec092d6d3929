package unnamed;

/**
 * Object graph of the keyword search page of the small-video keyword (KeywordSearchFragment for
 * the keyword "\u5c0f\u89c6\u9891"). No bindings of its own are known, so it fills the fragment
 * from the keyword search graph (KeywordComponent) built on the same KeywordContext.
 */
public final class SmallVideoKeywordComponent {
    public final KeywordSearchInjector keywordComponent;

    public SmallVideoKeywordComponent(Builder builder) {
        keywordComponent = KeywordComponent.builder().setKeywordModule(builder.keywordModule).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(KeywordSearchFragment fragment) {
        keywordComponent.injectMembers(fragment);
    }

    /**
     * Only keywordModule is required; build() throws IllegalStateException without it.
     */
    public static final class Builder {
        public KeywordContext keywordModule;

        public Builder() {}

        public Builder keywordModule(KeywordContext keywordModule) {
            Preconditions4.requireNonNull(keywordModule);
            this.keywordModule = keywordModule;
            return this;
        }

        public SmallVideoKeywordComponent build() {
            if (keywordModule == null) {
                throw new IllegalStateException(KeywordContext.class.getCanonicalName() + " must be set");
            }
            return new SmallVideoKeywordComponent(this);
        }
    }
}
