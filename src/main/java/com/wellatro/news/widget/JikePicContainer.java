/*
 * Binds a list of picture items into the cells of a YdPicContainerBackUp grid: createView supplies
 * each cell, and onBindChild fills the cell at a given position. setCard should come before
 * binding, because the card's cType decides the last flag passed for every sized image. A cell
 * gets rounded corners only where the corner helper reports a grid corner. Its image size comes
 * from the item type and the single-image show type. The cell then shows either a corner icon or,
 * on the last cell, a "+N" cover taken from the extra info.
 */
package com.wellatro.news.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikePicItemView;
import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;
import com.wellatro.news.ui.newslist.data.PictureSize;

import java.util.List;

import unnamed.CardSpacingHelper;
import unnamed.ScreenUtil;

public class JikePicContainer extends YdPicContainerBackUp<JikeImgItemInfo, JikePicItemView> {
    /**
     * Set by setCard and read only at bind time; while it is null, the last flag passed to
     * setItemImageData stays false.
     */
    public Card currentCard;

    @Override // com.wellatro.customwidgets.container.YdPicContainerBackUp
    public void initView(JikePicItemView jikePicItemView) {
    }

    public JikePicContainer(Context context) {
        super(context);
    }

    public JikePicContainer(Context context, AttributeSet set) {
        super(context, set);
    }

    public void setCard(Card card) {
        this.currentCard = card;
    }

    @Override // com.wellatro.customwidgets.container.YdPicContainerBackUp
    public JikePicItemView createView(Context context) {
        return new JikePicItemView(context);
    }

    @Override // com.wellatro.customwidgets.container.YdPicContainerBackUp
    @SuppressLint({"WrongConstant"})
    public void onBindChild(Context context, JikePicItemView jikePicItemView, int position, List<JikeImgItemInfo> list) {
        boolean isDuanneirongCard = false;
        int size = list.size();
        if (size <= 0) {
            return;
        }
        YdNetworkImageView itemImageView = jikePicItemView.getItemImageView();
        // The radius is reset to zero first so that a reused cell loses any old rounding. Only a
        // non-zero corner type gets the 4 dp radius.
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
            Card card = this.currentCard;
            if (card != null && "duanneirong".equalsIgnoreCase(card.cType)) {
                isDuanneirongCard = true;
            }
            String imageUrl = jikeImgItemInfo.originalUrl;
            if (TextUtils.isEmpty(imageUrl)) {
                return;
            }
            // A lone picture picks its frame by rule. Type 1 uses its own size with the fourth
            // argument true. Otherwise show type 1 gives 640x480, 2 gives 480x480 and 3 gives
            // 480x640, and any other value sets the URL without a size.
            if (list.size() == 1 && position == 0) {
                boolean keepsOwnSize = jikeImgItemInfo.type == 1;
                int showType = list.get(0).singleImgShowType;
                if (keepsOwnSize) {
                    PictureSize pictureSize = jikeImgItemInfo.size;
                    jikePicItemView.setItemImageData(imageUrl, pictureSize.width, pictureSize.height, true, isDuanneirongCard);
                } else if (showType == 1) {
                    // the picture size is read, but a fixed landscape frame is used
                    PictureSize pictureSize2 = jikeImgItemInfo.size;
                    int i5 = pictureSize2.height;
                    int i6 = pictureSize2.width;
                    jikePicItemView.setItemImageData(imageUrl, 640, 480, false, isDuanneirongCard);
                } else if (showType == 2) {
                    jikePicItemView.setItemImageData(imageUrl, 480, 480, false, isDuanneirongCard);
                } else if (showType != 3) {
                    jikePicItemView.setItemImageData(imageUrl, false);
                } else {
                    // the picture size is read, but a fixed portrait frame is used
                    PictureSize pictureSize3 = jikeImgItemInfo.size;
                    int i7 = pictureSize3.width;
                    int i8 = pictureSize3.height;
                    jikePicItemView.setItemImageData(imageUrl, 480, 640, false, isDuanneirongCard);
                }
            } else if (jikeImgItemInfo.type == 1) {
                // With several pictures, type 1 items keep their own size with the fourth argument
                // false; the rest are set by URL alone.
                PictureSize pictureSize4 = jikeImgItemInfo.size;
                jikePicItemView.setItemImageData(imageUrl, pictureSize4.width, pictureSize4.height, false, isDuanneirongCard);
            } else {
                jikePicItemView.setItemImageData(imageUrl, false);
            }
            Bundle extraInfo = getExtraInfo();
            // Only the last cell can show the overflow cover, and only when extra info is present;
            // for example, a left_count of 3 reads "+3". A missing key reads as 0 and falls back
            // to the corner icon.
            if (extraInfo == null || position != size - 1) {
                jikePicItemView.setCornerIcon(jikeImgItemInfo.type);
                return;
            }
            int leftCount = extraInfo.getInt("left_count");
            if (leftCount > 0) {
                jikePicItemView.setCoverView("+" + leftCount, cornerType);
            } else {
                jikePicItemView.setCornerIcon(jikeImgItemInfo.type);
            }
        }
    }
}
