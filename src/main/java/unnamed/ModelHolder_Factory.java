package unnamed;

/**
 * Factory of the Migu TV classify list's view-holder binder (DaggerMiguTvComponent, for
 * ChannelClassifyAdapterFactory). One shared factory; each get() returns a new ModelHolder.
 */
public final class ModelHolder_Factory implements TypedProvider<ModelHolder> {
    public static final ModelHolder_Factory INSTANCE = new ModelHolder_Factory();

    public static ModelHolder_Factory create() {
        return INSTANCE;
    }

    public static ModelHolder newInstance() {
        return new ModelHolder();
    }

    @Override
    public ModelHolder get() {
        return newInstance();
    }
}
