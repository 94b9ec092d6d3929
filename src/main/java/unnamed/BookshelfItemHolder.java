/*
 * Holds one bookshelf grid item's thumbnail, name and check icon. It switches the check icon
 * between a selected circular icon and an unchecked drawable, or hides it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class BookshelfItemHolder extends ViewHolderBase {
   /**
    * These initializers run right after super(itemView) and before the constructor body, so
    * findView is called once the base holder has its item view.
    */
   public YdNetworkImageView thumbnail = (YdNetworkImageView) findView(R.id.img_item_bookshelf_pic);
   public final ImageView checkIcon = (ImageView) findView(R.id.img_item_bookshelf_check);
   public TextView nameView = (TextView) this.findView(R.id.txt_item_bookshelf_name);

   public BookshelfItemHolder(View itemView) {
      super(itemView);
   }

   public void setChecked(boolean checked) {
      if (checked) {
         this.checkIcon.setImageDrawable(ProfileIconUtils.getSelectedCircularIcon());
      } else {
         this.checkIcon.setImageDrawable(ResourceUtil.getDrawable(R.drawable.bookshelf_unchecked));
      }

   }

   public void setCheckVisible(boolean visible) {
      this.checkIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
   }
}
