package unnamed;

import javax.inject.Provider;

/**
 * Factory of the Migu TV channel list's adapter (DaggerMiguTvComponent): each get() builds a new
 * MiguCardAdapter around the play controller (the list's view-holder binder) the provider hands out.
 */
public final class MiguCardAdapter_Factory implements TypedProvider<MiguCardAdapter> {
    public final Provider<MiguPlayController> playControllerProvider;

    public MiguCardAdapter_Factory(Provider<MiguPlayController> playControllerProvider) {
        this.playControllerProvider = playControllerProvider;
    }

    public static MiguCardAdapter_Factory create(Provider<MiguPlayController> playControllerProvider) {
        return new MiguCardAdapter_Factory(playControllerProvider);
    }

    public static MiguCardAdapter newInstance(Provider<MiguPlayController> playControllerProvider) {
        return new MiguCardAdapter(playControllerProvider.get());
    }

    @Override
    public MiguCardAdapter get() {
        return newInstance(playControllerProvider);
    }
}
