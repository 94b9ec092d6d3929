/*
 * Creates the news-item bottom view and binds a keyed value onto it through the text converter's
 * canApply/apply pair.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets.chameleonParser;

import android.content.Context;

import com.wellatro.chameleon.parser.view.BaseViewParser;
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.widgets.NewsItemBottom;

import unnamed.TextDataType;

public class NewsItemBottomParser extends BaseViewParser<NewsItemBottom> {
    @Override
    public NewsItemBottom createView(Context mContext) {
        return new NewsItemBottom(mContext);
    }

    public void bindData(NewsItemBottom bottom, String key, TextDataType talkCounts) {
        // A key the converter cannot handle leaves the view untouched instead of setting any
        // value.
        if (talkCounts.canApply(key)) {
            bottom.setCardFromJson(talkCounts.apply(key));
        }
    }
}
