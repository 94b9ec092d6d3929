/*
 * Holds one picture cell of a publish form and shows its upload state by switching the cover text
 * and the delete button on and off according to TuWenPublishData.Status.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.SquareImageView;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;

public class TuWenViewHolder  extends ViewHolderBase {
    public SquareImageView imageView;
    public ImageView deleteButton;
    public TextView coverText;

    public TuWenViewHolder(View view) {
        super(view);
        imageView = (SquareImageView) findView(R.id.img_item_jokepublish_pic);
        deleteButton = (ImageView) findView(R.id.img_item_jokepublish_delete);
        coverText = (TextView) findView(R.id.txt_item_jokepublish_imgcover);
    }

    /**
     * While uploading, the uploading text shows and delete is hidden. On success, the text is
     * hidden and delete shows. On error, the failed text shows and delete stays visible. Any other
     * status hides both.
     */
    public void updateStatus(TuWenPublishData.Status status) {
        switch (status) {
            // default is listed first, but a switch still matches the named cases first, so this
            // branch only handles statuses not listed below.
            default:
                coverText.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                break;

            case STATUS_UPLOADING:
                coverText.setVisibility(View.VISIBLE);
                coverText.setText(R.string.joke_publish_uploading);
                deleteButton.setVisibility(View.GONE);
                break;

            case STATUS_UPLOAD_SUCC:
                coverText.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
                break;

            case STATUS_UPLOAD_ERR:
                coverText.setVisibility(View.VISIBLE);
                coverText.setText(R.string.joke_publish_upload_failed);
                deleteButton.setVisibility(View.VISIBLE);
                break;
        }
    }
}
