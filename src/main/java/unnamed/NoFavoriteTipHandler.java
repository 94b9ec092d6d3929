/*
 * When a NullDataException is handled, sets its content tip to the no-favorites string resource.
 */
package unnamed;

import com.wellatro.thor.domain.exception.NullDataException;

public class NoFavoriteTipHandler extends AlbumPageTransformer<CardListResult> {

    @Override
    public void onNullData(NullDataException e) {
        e.setContentTip(ResourceUtil.getString(com.oppo.news.R.string.migu_no_favorite_tip));
    }
}
