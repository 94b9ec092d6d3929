/*
 * Receives font preview image loads. It shows the bitmap on the row's preview view only when the
 * response key equals both the key this listener was created with and the view's current tag.
 */
package com.torbedor.iReader.fileDownload.UI;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.BitmapUtil;

public class FontPreviewImageListener implements ImageListener {
    public final String cacheKey;
    public final ActivityAllFont.FontItemHolder holder;

    public FontPreviewImageListener(ActivityAllFont.FontItemHolder holder, String cacheKey) {
        this.holder = holder;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // 获取当前ImageView的Tag
        String tag = (String) ActivityAllFont.FontItemHolder.getPreviewView(this.holder).getTag();
        if (BitmapUtil.isInvalid(response.mBitmap)) {
            return;
        }
        // 通过下载队列回调的Key与ImageView的Tag一致,则回显图片
        if (response.mCacheKey.equals(this.cacheKey) && tag.equals(response.mCacheKey)) {
            ActivityAllFont.FontItemHolder.getPreviewView(this.holder).setImageBitmap(response.mBitmap);
            ActivityAllFont.FontItemHolder.getPreviewView(this.holder).postInvalidate();
        }

    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
