/*
 * Injects two dependencies into three fragment types through the EventVisitor visit overloads. A
 * Builder collects a PresenterProvider and a RequestFactory; each setter rejects null through
 * NullChecks.checkNotNull, and build throws IllegalStateException naming whichever one is missing.
 * The constructor copies both values from the builder. Each visit calls the matching inject
 * method, which gives the fragment a presenter from PresenterProviderFactory and a value from
 * FqProviderFactory.
 */
package unnamed;

public final class ViewInjector implements EventVisitor {
    public PresenterProvider firstDependency;
    public RequestFactory secondDependency;

    public static final class Builder {
        public PresenterProvider firstDependency;
        public RequestFactory secondDependency;

        /**
         * Static accessors let the outer class read the builder's values during initialize.
         */
        public static PresenterProvider getFirstDependency(Builder builder) {
            return builder.firstDependency;
        }

        public static RequestFactory getSecondDependency(Builder builder) {
            return builder.secondDependency;
        }

        /**
         * Checks the PresenterProvider first, so with neither value set the message names
         * PresenterProvider. The returned visitor copies the values at build time, so later setter
         * calls on the same builder do not change it.
         */
        public EventVisitor build() {
            if (this.firstDependency == null) {
                throw new IllegalStateException(PresenterProvider.class.getCanonicalName() + " must be set");
            } else if (this.secondDependency != null) {
                return new ViewInjector(this);
            } else {
                throw new IllegalStateException(RequestFactory.class.getCanonicalName() + " must be set");
            }
        }

        /**
         * Returns the builder for chaining; a second call replaces the earlier value.
         */
        public Builder setFirstDependency(PresenterProvider presenterProvider) {
            NullChecks.checkNotNull(presenterProvider);
            this.firstDependency = presenterProvider;
            return this;
        }

        public Builder setSecondDependency(RequestFactory requestFactory) {
            NullChecks.checkNotNull(requestFactory);
            this.secondDependency = requestFactory;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Copies the builder's two values into this instance; inject calls read them from these
     * fields.
     */
    public final void initialize(Builder builder) {
        this.firstDependency = Builder.getFirstDependency(builder);
        this.secondDependency = Builder.getSecondDependency(builder);
    }

    @Override
    public void visit(ChangeBindMobileStep1Fragment changeBindMobileStep1Fragment) {
        injectChangeBindMobileStep1Fragment(changeBindMobileStep1Fragment);
    }

    @Override
    public void visit(MobileBindStep1Fragment mobileBindStep1Fragment) {
        injectMobileBindStep1Fragment(mobileBindStep1Fragment);
    }

    @Override
    public void visit(BindMobileStep1Fragment bindMobileStep1Fragment) {
        injectBindMobileStep1Fragment(bindMobileStep1Fragment);
    }

    /**
     * Calls both factories on every injection and keeps no result here, then returns the same
     * fragment it was given.
     */
    public final ChangeBindMobileStep1Fragment injectChangeBindMobileStep1Fragment(ChangeBindMobileStep1Fragment changeBindMobileStep1Fragment) {
        ChangeBindMobileMembersInjector.injectFirstDependency(changeBindMobileStep1Fragment, PresenterProviderFactory.providePresenter(this.firstDependency));
        ChangeBindMobileMembersInjector.injectSecondDependency(changeBindMobileStep1Fragment, FqProviderFactory.provideFq(this.secondDependency));
        return changeBindMobileStep1Fragment;
    }

    public final MobileBindStep1Fragment injectMobileBindStep1Fragment(MobileBindStep1Fragment mobileBindStep1Fragment) {
        MobileBindMembersInjector.injectFirstDependency(mobileBindStep1Fragment, PresenterProviderFactory.providePresenter(this.firstDependency));
        MobileBindMembersInjector.injectSecondDependency(mobileBindStep1Fragment, FqProviderFactory.provideFq(this.secondDependency));
        return mobileBindStep1Fragment;
    }

    public final BindMobileStep1Fragment injectBindMobileStep1Fragment(BindMobileStep1Fragment bindMobileStep1Fragment) {
        BindMobileMembersInjector.injectFirstDependency(bindMobileStep1Fragment, PresenterProviderFactory.providePresenter(this.firstDependency));
        BindMobileMembersInjector.injectSecondDependency(bindMobileStep1Fragment, FqProviderFactory.provideFq(this.secondDependency));
        return bindMobileStep1Fragment;
    }

    public ViewInjector(Builder builder) {
        initialize(builder);
    }
}
