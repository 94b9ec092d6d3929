/*
 * Contract for reading an image's size from a Uri, reporting readiness, decoding rectangular
 * regions at a sample size, and releasing resources.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface ImageDecoder {
    Point readImageSize(Context context, Uri uri) throws Exception;

    boolean isReady();

    void recycle();

    Bitmap decodeRegion(Rect rect, int sampleSize);

}
