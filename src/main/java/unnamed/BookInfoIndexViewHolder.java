/*
 * Holds the views of one index row in a book info list: the row's root view and its index text
 * view, looked up by id through the base class's findView.
 */
package unnamed;

import android.view.View;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdTextView;

public class BookInfoIndexViewHolder extends ViewHolderBase {

    public YdTextView indexText;

    public View contentView;

    public BookInfoIndexViewHolder(View view) {
        super(view);
        contentView = view;
        indexText = (YdTextView) findView(R.id.txt_item_bookinfo_index);
    }
}
