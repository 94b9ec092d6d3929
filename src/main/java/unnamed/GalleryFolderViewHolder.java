/*
 * Holds the views of one gallery folder row: a thumbnail, the folder name, its item count and a
 * check mark. They are looked up once in the constructor, and helpers show the checked state and
 * the count.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.SquareImageView;

public class GalleryFolderViewHolder extends ViewHolderBase {
    public SquareImageView picView;
    public TextView folderNameView;
    public final TextView folderCountView;
    public final ImageView checkView;

    public GalleryFolderViewHolder(View itemView) {
        super(itemView);
        picView = (SquareImageView) findView(R.id.img_item_gallerywall_popup_pic);
        folderNameView = (TextView) findView(R.id.txt_item_gallerywall_popup_foldername);
        folderCountView = (TextView) findView(R.id.txt_item_gallerywall_popup_foldercount);
        checkView = (ImageView) findView(R.id.img_item_gallerywall_popup_check);
    }

    public void setChecked(boolean ischecked) {
        checkView.setImageDrawable(ischecked ? ProfileIconUtils.getSelectedCircularIcon() : ResourceUtil.getDrawable(R.drawable.check));
    }

    public void setFolderCount(int folderCount) {
        // The count is converted to text first because TextView.setText with an int would be read
        // as a string resource id.
        String countString = String.valueOf(folderCount);
        folderCountView.setText(countString);
    }
}
