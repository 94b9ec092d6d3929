/*
 * Binds a card's image list into a JikePicContainer and stores the total and hidden picture counts
 * as extras. A single image is shown at the size computed by the parent ImageSizeCalculator. Lists
 * of up to maxPics images are shown whole, and longer lists are cut to their first maxPics.
 */
package unnamed;

import android.graphics.PointF;
import android.os.Bundle;

import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.widget.JikePicContainer;

public class JikePicBinder2 implements JikePicBinderBase {
    public final ImageSizeCalculator parentBinder;

    public int maxPics;

    public JikePicBinder2(ImageSizeCalculator parentBinder, int columns) {
        this.parentBinder = parentBinder;
        // columns is clamped to 1..9, so 12 gives 9 and 0 gives 1.
        maxPics = Math.min(columns, 9);
        maxPics = Math.max(maxPics, 1);
    }

    @Override
    public void bind(final JikePicContainer jikePicContainer, JikeCard jikeCard) {
        jikePicContainer.setCard(jikeCard);
        // The card is set on the container even without an image list, and the method then stops
        // before setting extras or data.
        if (jikeCard.jikeImgItemInfos == null) {
            return;
        }
        Bundle bundle = new Bundle();
        int picCount = jikeCard.jikeImgItemInfos.size();
        bundle.putInt("pic_count", picCount);
        // This counts the images that are cut off, for example 11 pictures with maxPics 9 gives 2.
        // It is never negative.
        bundle.putInt("left_count", Math.max(picCount - maxPics, 0));
        jikePicContainer.setExtraInfo(bundle);
        jikePicContainer.setMaxSize(9);
        if (jikeCard.jikeImgItemInfos.size() == 1) {
            PointF pointF = parentBinder.calculateSize(jikeCard.jikeImgItemInfos.get(0));
            jikePicContainer.setData(jikeCard.jikeImgItemInfos, pointF.x, pointF.y);
        } else if (jikeCard.jikeImgItemInfos.size() <= maxPics) {
            jikePicContainer.setData(jikeCard.jikeImgItemInfos);
        } else {
            jikePicContainer.setData(jikeCard.jikeImgItemInfos.subList(0, maxPics));
        }
    }
}
