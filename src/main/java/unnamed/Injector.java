/*
 * Hand-built injection component for three phone-binding fragments. Builder collects a
 * RequestFactory and an InteractorFactory, rejects null in each setter and refuses to build until
 * both are set. The built instance keeps both, and each onEvent overload forwards to its applyTo.
 * applyTo fills the fragment's emotion holder from the module and its comment holder from the
 * dependency.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class Injector
implements ResultHandler {
    /**
     * Both fields are assigned once in init from the builder and are non-null when the instance
     * comes from Builder.build().
     */
    public RequestFactory module;
    public InteractorFactory dependency;

    /**
     * Only Builder.build() is expected to reach this with both values present; constructing
     * directly from an incomplete builder leaves null fields.
     */
    public Injector(Builder builder) {
        this.init(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void init(Builder builder) {
        this.module = Builder.getModule(builder);
        this.dependency = Builder.getDependency(builder);
    }

    /**
     * Each call asks the provider factories for new values instead of reusing cached ones, so two
     * fragments do not necessarily share the same holder objects.
     */
    public final ChangeBindMobileStep2Fragment applyTo(ChangeBindMobileStep2Fragment changeBindMobileStep2Fragment) {
        HostMembersInjector.injectEmotionHolder(changeBindMobileStep2Fragment, FqProviderFactory.provideFq(this.module));
        HostMembersInjector.injectCommentHolder(changeBindMobileStep2Fragment, NonNullProvidesFactory.provideNonNull(this.dependency));
        return changeBindMobileStep2Fragment;
    }

    /**
     * The overload is chosen by the static type of the argument, so callers must pass the concrete
     * fragment type to reach the matching applyTo.
     */
    @Override
    public void onEvent(ChangeBindMobileStep2Fragment changeBindMobileStep2Fragment) {
        this.applyTo(changeBindMobileStep2Fragment);
    }

    /**
     * Same two-step injection as above, using the BindMobileCaptcha injector.
     */
    public final BindMobileCaptchaFragment applyTo(BindMobileCaptchaFragment bindMobileCaptchaFragment) {
        BindMobileCaptchaInjector.injectEmotionHolder(bindMobileCaptchaFragment, FqProviderFactory.provideFq(this.module));
        BindMobileCaptchaInjector.injectCommentHolder(bindMobileCaptchaFragment, NonNullProvidesFactory.provideNonNull(this.dependency));
        return bindMobileCaptchaFragment;
    }

    @Override
    public void onEvent(BindMobileCaptchaFragment bindMobileCaptchaFragment) {
        this.applyTo(bindMobileCaptchaFragment);
    }

    /**
     * Same pattern, using the BindMobileCode injector.
     */
    public final BindMobileCodeFragment applyTo(BindMobileCodeFragment bindMobileCodeFragment) {
        BindMobileCodeInjector.injectEmotionHolder(bindMobileCodeFragment, FqProviderFactory.provideFq(this.module));
        BindMobileCodeInjector.injectCommentHolder(bindMobileCodeFragment, NonNullProvidesFactory.provideNonNull(this.dependency));
        return bindMobileCodeFragment;
    }

    @Override
    public void onEvent(BindMobileCodeFragment bindMobileCodeFragment) {
        this.applyTo(bindMobileCodeFragment);
    }

    /**
     * Builder fields stay null until their setter is called; build() turns a missing value into an
     * IllegalStateException naming the missing type.
     */
    public static final class Builder {
        public RequestFactory module;
        public InteractorFactory dependency;

        public static RequestFactory getModule(Builder builder) {
            return builder.module;
        }

        public static InteractorFactory getDependency(Builder builder) {
            return builder.dependency;
        }

        public Builder() {
        }

        /**
         * checkNotNull rejects a null argument at the setter, before it can reach build().
         */
        public Builder setModule(RequestFactory module) {
            Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        public Builder setDependency(InteractorFactory dependency) {
            Preconditions.checkNotNull(dependency);
            this.dependency = dependency;
            return this;
        }

        /**
         * The module is checked before the dependency, so if both are missing the error names
         * RequestFactory.
         */
        public ResultHandler build() {
            if (this.module == null) {
                throw new IllegalStateException(RequestFactory.class.getCanonicalName() + " must be set");
            }
            if (this.dependency == null) {
                throw new IllegalStateException(InteractorFactory.class.getCanonicalName() + " must be set");
            }
            return new Injector(this);
        }
    }

}
