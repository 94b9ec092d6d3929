/*
 * Builds an Intent for GalleryWallActivity with an item type set at construction. Each setter
 * stores one extra and returns the builder for chaining, and getIntent returns that same Intent
 * object.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;

public final class GalleryWallIntentBuilder {

	public final Intent intent;

	public GalleryWallIntentBuilder(Context context, int type) {
		this.intent = new Intent(context, GalleryWallActivity.class);
		this.intent.putExtra("item_type", type);
	}

	public final Intent getIntent() {
		return this.intent;
	}

	public final GalleryWallIntentBuilder setShowTakePicIcon(boolean flag) {
		this.intent.putExtra("need_show_take_pic_icon", flag);
		return this;
	}

	public final GalleryWallIntentBuilder setMaxPicAllows(int pics) {
		// Zero or negative counts become 1, so setMaxPicAllows(0) stores 1 while
		// setMaxPicAllows(9) stores 9.
		if (pics <= 0) {
			this.intent.putExtra("max_pic_allows", 1);
			return this;
		} else {
			this.intent.putExtra("max_pic_allows", pics);
		}
		return this;
	}

	public final GalleryWallIntentBuilder setNeedCompressVideo(boolean needCompress) {
		this.intent.putExtra("need_compress_video", needCompress);
		return this;
	}
}
