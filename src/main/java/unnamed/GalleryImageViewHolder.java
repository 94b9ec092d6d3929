/*
 * Holds the views of one gallery grid cell, looked up once in the constructor, and shows whether
 * the item is picked and at which position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.SquareImageView;

public class GalleryImageViewHolder extends ViewHolderBase {

	public TextView durationView;
	public TextView checkNumberView;
	public SquareImageView picView;
	public View coverView;
	public View checkFrame;
	public ViewGroup takePicContainer;

    public GalleryImageViewHolder(View itemView) {
        super(itemView);
        durationView = (TextView) findView(R.id.item_choose_media_duration_text_view);
        checkNumberView = (TextView) findView(R.id.txt_item_gallerywall_check);
        picView = (SquareImageView) findView(R.id.img_item_gallerywall_pic);
        coverView = findView(R.id.view_item_gallerywall_cover);
        checkFrame = findView(R.id.fl_item_gallerywall_check);
        takePicContainer = (ViewGroup) findView(R.id.take_pic);
    }

	/**
	 * index is the zero-based selection position, or -1 for unselected. A selected item shows the
	 * cover and a one-based number, so index 0 shows "1". -1 hides the cover and clears the
	 * number.
	 */
	public void updateSelection(int index) {
		if (index == -1) {
			coverView.setVisibility(View.GONE);
			checkNumberView.setBackgroundResource(R.drawable.gallerywall_number_bg_unselected);
			checkNumberView.setText("");
		} else {
			coverView.setVisibility(View.VISIBLE);
			checkNumberView.setBackgroundResource(R.drawable.gallerywall_number_bg_selected);
			checkNumberView.setText(String.valueOf(index + 1));
		}
	}
}
