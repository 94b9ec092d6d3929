/*
 * Creates the read-state title view; setData passes the value that the title converter yields for
 * a key to setCard, and skips keys the converter cannot apply.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets.chameleonParser;

import android.content.Context;

import com.wellatro.chameleon.parser.view.BaseViewParser;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;

import unnamed.TitleDataType;

public class TitleViewParser extends BaseViewParser<ReadStateTitleView> {
    @Override
    public ReadStateTitleView createView(Context mContext) {

        return new ReadStateTitleView(mContext);
    }

    public void setData(ReadStateTitleView view, String key, TitleDataType styleDataType) {
        if (styleDataType.canApply(key)) {
            view.setCard(styleDataType.apply(key));
        }
    }
}
