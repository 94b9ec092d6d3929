/*
 * Computes a width and height scale pair for an image item from its size. For items whose type is
 * not 1, it also sets the item's singleImgShowType.
 */
package unnamed;

import android.graphics.PointF;

import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;
import com.wellatro.news.ui.newslist.data.PictureSize;

public class JikeImageSizeCalculator2 implements ImageSizeCalculator {
    @Override
    public PointF calculateImageScale(JikeImgItemInfo imgInfo) {
        PointF size = new PointF();
        // (-1, -1) is returned when size data is missing or the width is not positive, which also
        // avoids dividing by zero.
        size.set(-1, -1);

        if (imgInfo == null || imgInfo.size == null || imgInfo.size.width <= 0) {
            return size;
        }
        // ratio is height divided by width. For example, 300x600 gives 2.0, which goes through
        // clampRatio and sets show type 3; 600x300 gives 0.5 and show type 1.
        float ratio = (imgInfo.size.height / ((float) imgInfo.size.width));
        if (imgInfo.type == 1) {
            size.set(2.0f / 3.0f, ratio);
        } else {
            if (ratio > 1) {
                size.set(1.f, CardSpacingHelper.Companion.clampRatio(ratio));
                imgInfo.singleImgShowType = 3;
            } else if (ratio <= 1) {
                size.set(1.f, ratio);
                imgInfo.singleImgShowType = 1;
            }
        }
        return size;
    }
}
