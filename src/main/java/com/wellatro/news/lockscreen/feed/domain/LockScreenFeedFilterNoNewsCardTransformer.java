/*
 * Strips every item that is not a News from each emitted list, editing the response's items in
 * place and passing the same response object on.
 */
package com.wellatro.news.lockscreen.feed.domain;

import com.wellatro.news.data.card.News;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

import unnamed.BaseItemList;

//中文注释：过滤掉非新闻卡片
public class LockScreenFeedFilterNoNewsCardTransformer<Response extends BaseItemList<Item>, Item> implements ObservableTransformer<Response, Response> {

    @Override
    public final ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                if (response.items.isEmpty()) {
                    return;
                }
                final Iterator<Item> iterator = response.items.iterator();
                while (iterator.hasNext()) {
                    if (!(iterator.next() instanceof News)) {
                        // Removal goes through the iterator so the list can shrink during the
                        // loop, which means items must be a list that supports remove. For
                        // example, [News, non-News card, News] leaves [News, News].
                        iterator.remove();
                    }
                }
            }
        });
    }

}
