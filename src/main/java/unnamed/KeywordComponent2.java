package unnamed;

/**
 * Object graph of the keyword search page of micro videos (KeywordSearchFragment with cType
 * "micro"). No bindings of its own are known, so it fills the fragment from the keyword search
 * graph (KeywordComponent) built on the same KeywordContext.
 */
public final class KeywordComponent2 implements OnResultListener2 {
    public final KeywordSearchInjector keywordComponent;

    public KeywordComponent2(Builder builder) {
        keywordComponent = KeywordComponent.builder().setKeywordModule(builder.appModule).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onResult(KeywordSearchFragment fragment) {
        keywordComponent.injectMembers(fragment);
    }

    /**
     * Only appModule is required; build() throws IllegalStateException without it.
     */
    public static final class Builder {
        public KeywordContext appModule;

        public Builder() {}

        public Builder appModule(KeywordContext appModule) {
            Preconditions4.requireNonNull(appModule);
            this.appModule = appModule;
            return this;
        }

        public OnResultListener2 build() {
            if (appModule == null) {
                throw new IllegalStateException(KeywordContext.class.getCanonicalName() + " must be set");
            }
            return new KeywordComponent2(this);
        }
    }
}
