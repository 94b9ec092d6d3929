/*
 * Receives the digest picture that DigestLayout requested. It shows the picture only if the bitmap
 * is not recycled and its cache key still equals the path tagged on the image view, so a slow
 * reply for an older digest cannot overwrite a newer one. Errors leave the view as it is.
 */
package com.torbedor.iReader.sign;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.BitmapUtil;

public class DigestCoverListener implements ImageListener
{

    private final DigestLayout cl;

    public DigestCoverListener(DigestLayout cl)
    {
        this.cl = cl;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate)
    {

        if (!BitmapUtil.isRecycled(response.mBitmap))
        {

            if (response.mCacheKey.equals(cl.getDigestImage().getTag(R.id.bitmap_str_key)))
            {

                cl.getDigestImage().setImageBitmap(response.mBitmap);
            }
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error)
    {

    }
}
