/*
 * Null-data error handler that keeps the parent handling, then sets both the refresh tip and the
 * content tip to the no-program-list string.
 */
package unnamed;

import com.oppo.news.R;
import com.wellatro.thor.domain.exception.NullDataException;

public class MiguNoProgramListErrorHandler extends AlbumPageTransformer {

    @Override
    public void onNullData(NullDataException exception) {
        super.onNullData(exception);
        exception.setRefreshTip(ResourceUtil.getString(R.string.migu_no_programlist));
        exception.setContentTip(ResourceUtil.getString(R.string.migu_no_programlist));
    }
}
