package unnamed;

/**
 * Dagger component of the Migu TV screens (implemented by DaggerMiguTvComponent). It hands out one
 * subcomponent per screen: the channel page (classify list, bound to a RawResponse) and the channel
 * list page (bound to a ChannelContext2).
 */
public interface MiguTvComponent {

    /** Builds the component with its default MiguTvModule. */
    static MiguTvComponent create() {
        return DaggerMiguTvComponent.create();
    }

    ChannelSubcomponent convertResponse(RawResponse module);

    TvListSubcomponent convertRequest(ChannelContext2 module);

    /** Graph of MiguTvChannelFragment: fills its presenter, adapter and list. */
    interface ChannelSubcomponent {
        void inject(MiguTvChannelFragment fragment);
    }

    /** Graph of MiguTvChannelListFragment: fills its presenter, adapter and list. */
    interface TvListSubcomponent {
        void initialize(MiguTvChannelListFragment fragment);
    }
}
