/*
 * Binds joke picture items into a YdPicContainerBackUp grid. createView supplies the cells,
 * initView recycles a cell, and onBindChild fills each position with rounded corners, the image
 * URL and the long-image marker.
 */
package com.wellatro.news.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeMultiPicItemView;
import com.wellatro.news.ui.newslist.data.JokeImgItemInfo;

import java.util.List;

import unnamed.CardSpacingHelper;
import unnamed.ScreenUtil;

public class JokeMultiPicContainer extends YdPicContainerBackUp<JokeImgItemInfo, JokeMultiPicItemView> {
    @Override // com.wellatro.customwidgets.container.YdPicContainerBackUp
    public void initView(JokeMultiPicItemView jokeMultiPicItemView) {
        if (jokeMultiPicItemView != null) {
            jokeMultiPicItemView.recycle();
        }
    }

    public JokeMultiPicContainer(Context context) {
        super(context);
    }

    public JokeMultiPicContainer(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override // com.wellatro.customwidgets.container.YdPicContainerBackUp
    public JokeMultiPicItemView createView(Context context) {
        return new JokeMultiPicItemView(context);
    }

    @Override // com.wellatro.customwidgets.container.YdPicContainerBackUp
    public void onBindChild(Context context, JokeMultiPicItemView jokeMultiPicItemView, int i, List<JokeImgItemInfo> list) {
        int size = list.size();
        if (size <= 0) {
            return;
        }
        YdNetworkImageView itemImageView = jokeMultiPicItemView.getItemImageView();
        // The radius goes to zero first so that a reused cell loses old rounding; only grid
        // corners reported by the helper get 4 dp.
        itemImageView.setRoundSize(ScreenUtil.dp2px(0.0f), 0);
        int cornerType = CardSpacingHelper.Companion.getCornerType(itemImageView, i, size, getColumnCount());
        if (cornerType != 0) {
            itemImageView.setRoundSize(ScreenUtil.dp2px(4.0f), cornerType);
        }
        if (list == null || i > list.size() - 1 || jokeMultiPicItemView == null) {
            return;
        }
        String str = list.get(i).imgUrl;
        // An empty URL returns before the long-image flag is set, so the cell keeps whatever flag
        // it had.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        jokeMultiPicItemView.setItemImageData(str);
        jokeMultiPicItemView.setLongImageVisible(list.get(i).isLongImg);
    }
}
