package unnamed;

import com.torbedor.iReader.batch.model.DownloadData;

/**
 * Hears the buttons of a row of the batch-download list (DownloadingViewHolder): the row or its
 * tail button starts (or resumes) the download, the delete button removes it.
 */
public interface DownloadListener2 {

    void onDownloadStart(DownloadData data);

    void onDeleteClick(DownloadData data);
}
