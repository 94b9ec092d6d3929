/*
 * Blanks the refresh tip of each fetch-failure exception passed to its decorate hook.
 */
package unnamed;

import com.wellatro.thor.domain.exception.BaseFetchDataFailException;

public class FetchFailHandler extends AlbumPageTransformer<ChannelCardList> {
    @Override
    public void decorateBaseException(BaseFetchDataFailException baseFetchDataFailException) {
        baseFetchDataFailException.setRefreshTip("");
    }
}
