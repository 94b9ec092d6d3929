package unnamed;

/**
 * Dagger module of the list data sources' shared helper: every list gets a new CardRepoHelper.
 */
public final class ListDataContextModule {

    private ListDataContextModule() {
    }

    public static CardRepoHelper provideListDataContext() {
        return new CardRepoHelper();
    }
}
