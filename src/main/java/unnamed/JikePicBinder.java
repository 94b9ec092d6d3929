/*
 * Fills a JikePicContainer with a card's media after setting its max size to Integer.MAX_VALUE.
 * Video covers come first as type-3 image items, followed by the card's images. When the list to
 * show holds exactly one item, ImageSizeCalculator supplies a PointF whose x and y go to the
 * container with the data; with more items the container gets the list alone.
 */
package unnamed;

import android.graphics.PointF;

import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;
import com.wellatro.news.ui.newslist.data.JikeVideoItemInfo;
import com.wellatro.news.widget.JikePicContainer;

import java.util.ArrayList;
import java.util.List;

public class JikePicBinder implements JikePicBinderBase {
    public final ImageSizeCalculator sizeCalculator;

    public JikePicBinder(ImageSizeCalculator imageSizeCalculator) {
        this.sizeCalculator = imageSizeCalculator;
    }

    @Override
    public void bind(JikePicContainer jikePicContainer, JikeCard jikeCard) {
        jikePicContainer.setCard(jikeCard);
        jikePicContainer.setMaxSize(Integer.MAX_VALUE);
        List<JikeVideoItemInfo> jikeVideoUrls = jikeCard.jikeVideoUrls;
        if (jikeVideoUrls != null && jikeVideoUrls.size() > 0) {
            List<JikeImgItemInfo> arrayList = new ArrayList<>();
            for (int i = 0; i < jikeCard.jikeVideoUrls.size(); i++) {
                JikeImgItemInfo jikeImgItemInfo = new JikeImgItemInfo();
                // Each video contributes the first of its image ids as the cover URL.
                jikeImgItemInfo.originalUrl = (String) jikeCard.jikeVideoUrls.get(i).getImage_ids().get(0);
                jikeImgItemInfo.type = 3;
                arrayList.add(jikeImgItemInfo);
            }
            // With videos present, images are appended after the covers; e.g. one video and no
            // images gives a single item sized by the calculator.
            arrayList.addAll(jikeCard.jikeImgItemInfos);
            if (arrayList.size() == 1) {
                PointF a = this.sizeCalculator.calculateSize(arrayList.get(0));
                jikePicContainer.setData(arrayList, a.x, a.y);
                return;
            }
            jikePicContainer.setData(arrayList);
        } else if (jikeCard.jikeImgItemInfos != null && jikeCard.jikeImgItemInfos.size() == 1) {
            PointF a2 = this.sizeCalculator.calculateSize(jikeCard.jikeImgItemInfos.get(0));
            jikePicContainer.setData(jikeCard.jikeImgItemInfos, a2.x, a2.y);
        } else if (jikeCard.jikeImgItemInfos != null) {
            jikePicContainer.setData(jikeCard.jikeImgItemInfos);
        }
    }
}
