package unnamed;

import com.oppo.news.R;
import com.wellatro.thor.domain.exception.NullDataException;

/**
 * Tip step of the comic comment list (TransformerUseCase, after RefreshTipTransformer2): a load
 * that brings no comments shows the default "no content" text as its refresh and content tips,
 * as the other list pages' tip handlers (ErrorTipHandler) do; other failures keep their tips.
 * The callers show nothing more of this step; this is the plainest form of a page tip handler.
 */
public class ItemTransformer extends AlbumPageTransformer<CommentList2> {

    @Override
    public void onNullData(NullDataException exception) {
        exception.setRefreshTip(ResourceUtil.getString(R.string.no_content_default));
        exception.setContentTip(ResourceUtil.getString(R.string.no_content_default));
    }
}
