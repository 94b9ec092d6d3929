package unnamed;

import android.graphics.PointF;

import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;

/**
 * Works out how a single picture of a Jike (short post) card is shown: x is its width as a share
 * of the card width, y its height-to-width ratio; (-1, -1) when the picture has no usable size.
 */
public interface ImageSizeCalculator {
    PointF calculateImageScale(JikeImgItemInfo imgInfo);

    /** The picture binders ask under this name. */
    default PointF calculateSize(JikeImgItemInfo imgInfo) {
        return calculateImageScale(imgInfo);
    }
}
