package unnamed;

/**
 * Factory of the Migu TV channel list's adapter (DaggerMiguTvComponent): each get() builds a new
 * MiguCardAdapter around the play controller (the list's view-holder binder) the provider hands out.
 */
public final class MiguCardAdapter_Factory implements TypedProvider<MiguCardAdapter> {
    public final nv6<MiguPlayController> playControllerProvider;

    public MiguCardAdapter_Factory(nv6<MiguPlayController> playControllerProvider) {
        this.playControllerProvider = playControllerProvider;
    }

    public static MiguCardAdapter_Factory create(nv6<MiguPlayController> playControllerProvider) {
        return new MiguCardAdapter_Factory(playControllerProvider);
    }

    public static MiguCardAdapter newInstance(nv6<MiguPlayController> playControllerProvider) {
        return new MiguCardAdapter(playControllerProvider.get());
    }

    @Override
    public MiguCardAdapter get() {
        return newInstance(playControllerProvider);
    }
}
