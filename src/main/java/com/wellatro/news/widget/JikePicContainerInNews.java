/*
 * Binds picture cells the same way as JikePicContainer, with two differences. A lone picture with
 * show type 1 or 3 gets a frame that follows its own aspect ratio instead of a fixed one. The
 * overflow cover puts a space after the plus sign. All other steps match the parent: corner
 * rounding, the empty-URL skips and the corner icon.
 */
package com.wellatro.news.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikePicItemView;
import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;
import com.wellatro.news.ui.newslist.data.PictureSize;

import java.util.List;

import unnamed.CardSpacingHelper;
import unnamed.ScreenUtil;

public class JikePicContainerInNews extends JikePicContainer {
    public JikePicContainerInNews(Context context) {
        super(context);
    }

    public JikePicContainerInNews(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override // com.wellatro.news.widget.JikePicContainer, com.wellatro.customwidgets.container.YdPicContainerBackUp
    @SuppressLint({"WrongConstant"})
    public void onBindChild(Context context, JikePicItemView jikePicItemView, int position, List<JikeImgItemInfo> list) {
        boolean isJoke = false;
        int size = list.size();
        if (size <= 0) {
            return;
        }
        YdNetworkImageView itemImageView = jikePicItemView.getItemImageView();
        itemImageView.setRoundSize(ScreenUtil.dp2px(0.0f), 0);
        int cornerType = CardSpacingHelper.Companion.getCornerType(itemImageView, position, size, getColumnCount());
        if (cornerType != 0) {
            itemImageView.setRoundSize(ScreenUtil.dp2px(4.0f), cornerType);
        }
        if (list != null && position <= list.size() - 1 && jikePicItemView != null) {
            JikeImgItemInfo jikeImgItemInfo = list.get(position);
            if (jikeImgItemInfo == null) {
                return;
            }
            // isJoke is true only when setCard gave a card whose cType is duanneirong, ignoring
            // case.
            Card card = this.currentCard;
            if (card != null && "duanneirong".equalsIgnoreCase(card.cType)) {
                isJoke = true;
            }
            String url = jikeImgItemInfo.originalUrl;
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (list.size() == 1 && position == 0) {
                boolean isGif = jikeImgItemInfo.type == 1;
                int showType = list.get(0).singleImgShowType;
                if (isGif) {
                    PictureSize pictureSize = jikeImgItemInfo.size;
                    jikePicItemView.setItemImageData(url, pictureSize.width, pictureSize.height, true, isJoke);
                } else if (showType == 1) {
                    // Landscape frame: the width is fixed at 640 and the height is 640 times the
                    // height-to-width ratio after clampRatio. For an 800x600 picture the ratio is
                    // 0.75, so if clampRatio keeps it the frame is 640x480. The ratio is computed
                    // in float, so a zero width gives an infinite or NaN ratio before clamping.
                    CardSpacingHelper.Companion companion = CardSpacingHelper.Companion;
                    PictureSize pictureSize = jikeImgItemInfo.size;
                    jikePicItemView.setItemImageData(url, 640, (int) (companion.clampRatio((pictureSize.height * 1.0f) / pictureSize.width) * 640.0f), false, isJoke);
                } else if (showType == 2) {
                    jikePicItemView.setItemImageData(url, 480, 480, false, isJoke);
                } else if (showType != 3) {
                    jikePicItemView.setItemImageData(url, false);
                } else {
                    // Portrait frame: the height is fixed at 640 and the width is 640 times the
                    // width-to-height ratio, with no clamping. A 300x600 picture gives 320x640. A
                    // zero height makes the float ratio infinite, which the int cast turns into
                    // Integer.MAX_VALUE; when both sides are zero the ratio is NaN, which casts to
                    // 0.
                    PictureSize pictureSize = jikeImgItemInfo.size;
                    jikePicItemView.setItemImageData(url, (int) ((pictureSize.width * 1.0f) / pictureSize.height * 640.0f), 640, false, isJoke);
                }
            } else if (jikeImgItemInfo.type == 1) {
                PictureSize pictureSize = jikeImgItemInfo.size;
                jikePicItemView.setItemImageData(url, pictureSize.width, pictureSize.height, false, isJoke);
            } else {
                jikePicItemView.setItemImageData(url, false);
            }
            Bundle extraInfo = getExtraInfo();
            if (extraInfo == null || position != size - 1) {
                jikePicItemView.setCornerIcon(jikeImgItemInfo.type);
                return;
            }
            // A left_count of 3 shows "+ 3", with a space, unlike the parent's "+3". A missing key
            // reads as 0 and gives the corner icon.
            int leftCount = extraInfo.getInt("left_count");
            if (leftCount > 0) {
                jikePicItemView.setCoverView("+ " + leftCount, cornerType);
                return;
            }
            jikePicItemView.setCornerIcon(jikeImgItemInfo.type);
        }
    }
}
