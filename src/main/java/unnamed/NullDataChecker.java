/*
 * RxJava consumer that throws NullDataException when a page is CardListData with a null response;
 * other PagedItems pass unchanged, and inside an operator the throw becomes onError.
 */
package unnamed;

import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.functions.Consumer;

public class NullDataChecker<ChannelNewsListResponse extends PagedItems> implements Consumer<ChannelNewsListResponse> {

    @Override
    public void accept(ChannelNewsListResponse channelNewsListResponse) throws Exception {
        if (channelNewsListResponse instanceof CardListData && ((CardListData) channelNewsListResponse).response == null) {
            throw new NullDataException("");
        }
    }
}
