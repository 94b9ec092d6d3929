/*
 * Notifies when a BookImageView at a given position is bound or recycled.
 */
package unnamed;

import com.torbedor.iReader.bookshelf.ui.BookImageView;

public interface BookImageCallback {

    void onImageBind(BookImageView bookImageView, int position);

    void onImageRecycle(BookImageView bookImageView, int position);

}
