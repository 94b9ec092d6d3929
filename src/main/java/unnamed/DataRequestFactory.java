package unnamed;

/**
 * Creates a card list loader and registers it for the given channel.
 */
public class DataRequestFactory {

    /**
     * The new loader is registered with detailInfo under channelId before it is returned.
     */
    public CardListLoader7 create(String channelId,
                                  ChannelRequest2 detailInfo,
                                  TaskObservableFactory3 factory,
                                  CardRepoHelper helper) {
        CardListLoader7 dataRequest = new CardListLoader7(factory, helper);
        detailInfo.registerRequest(channelId, dataRequest);
        return dataRequest;
    }
}
