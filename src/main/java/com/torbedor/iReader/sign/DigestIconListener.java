/*
 * Receives the sign icon that DigestLayout.bindSignInfo requested. It sets the icon only if the
 * bitmap is not recycled and its cache key matches the path tagged on the icon view, so an
 * outdated reply is dropped. On error the view keeps its current drawable.
 */
package com.torbedor.iReader.sign;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.BitmapUtil;

public class DigestIconListener implements ImageListener
{

    private final DigestLayout di;

    public DigestIconListener(DigestLayout di)
    {
        this.di = di;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate)
    {

        if (!BitmapUtil.isRecycled(response.mBitmap))
        {

            if (response.mCacheKey.equals(DigestLayout.getSignIcon(di).getTag(R.id.bitmap_str_key)))
            {

                DigestLayout.getSignIcon(di).setImageBitmap(response.mBitmap);
            }
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error)
    {

    }
}
