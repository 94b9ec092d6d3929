/*
 * Picks a display scale for an image item. It returns (-1, -1) when the item, its size or a
 * positive width is missing.
 */
package unnamed;

import android.graphics.PointF;

import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;
import com.wellatro.news.ui.newslist.data.PictureSize;

public class JikeImageSizeCalculator implements ImageSizeCalculator {
    @Override
    public PointF calculateImageScale(JikeImgItemInfo jikeImgItemInfo) {
        PointF pointF = new PointF();
        pointF.set(-1, -1);
        if (jikeImgItemInfo != null && jikeImgItemInfo.size != null) {
            PictureSize pictureSize = jikeImgItemInfo.size;
            if (pictureSize.width <= 0) {
                return pointF;
            }
            // This is the height/width ratio, so 800 wide by 1200 high gives 1.5. Type 1 uses
            // (0.6666667, ratio). Otherwise, a ratio above 1 gives (0.5, 1.6) with show type 3,
            // and a ratio of 1 or less gives (0.6666667, 0.75) with show type 1. The show type is
            // written back onto the item.
            float height = pictureSize.height / (pictureSize.width * 1f);
            if (jikeImgItemInfo.type == 1) {
                pointF.set(0.6666667f, height);
            } else if (height > 1.0f) {
                pointF.set(0.5f, 1.6f);
                jikeImgItemInfo.singleImgShowType = 3;
            } else if (height <= 1.0f) {
                pointF.set(0.6666667f, 0.75f);
                jikeImgItemInfo.singleImgShowType = 1;
            }
        }
        return pointF;
    }
}
