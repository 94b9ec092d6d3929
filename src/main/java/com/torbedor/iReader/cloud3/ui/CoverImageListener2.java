/*
 * Receives the result of a cover load started by AlbumAdapter. Both callbacks compare the result's
 * cache key with the holder's current key, so a response for a row that has since been rebound to
 * another album is ignored. On error the default channel cover is shown; on a valid bitmap the
 * cover is set with an animation.
 */
package com.torbedor.iReader.cloud3.ui;

import android.graphics.Bitmap;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.ui.view.DrawableCover;

/**
 * 专辑封面的加载回调
 */
public class CoverImageListener2 implements ImageListener {
	
	public final AlbumAdapter adapter;
	public final CloudBookAdapter2.CloudBookViewHolder holder;
	public final DrawableCover cover;
	
	public CoverImageListener2(AlbumAdapter adapter, CloudBookAdapter2.CloudBookViewHolder holder, DrawableCover d) {
		this.adapter = adapter;
		this.holder = holder;
		this.cover = d;
	}

	@Override
	public void onErrorResponse(ErrorVolley error) {
		// A null error, or one for another key, leaves the cover as it is.
		if(error!=null && error.mCacheKey.equals(holder.cacheKey)){
			Bitmap temp = VolleyLoader.getInstance().get(adapter.context, R.drawable.booklist_channel_cover);
			cover.resetDefaultBitmap(temp);
			cover.invalidateSelf();
		}
	}

	@Override
	public void onResponse(ImageContainer response, boolean isImmediate) {
		// Invalid bitmaps are dropped, so the cover stays in its reset state.
		if(!BitmapUtil.isInvalid(response.mBitmap)){
			if(response.mCacheKey.equals(holder.cacheKey)){
				cover.setCoverAnim(response.mBitmap, holder.coverView);
				cover.invalidateSelf();
			}
		}
	}
	
}
