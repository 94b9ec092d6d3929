/*
 * Groups the news card test entries into one module. The constructor fills the inherited mTests
 * collection with ten test objects, and name() supplies the module's label.
 */
package com.wellatro.news.test.module.card;

import com.wellatro.news.test.module.AbsTestModule;

public class CardTestModule extends AbsTestModule {

    public static final long serialVersionUID = 5533702594117008724L;

    /**
     * Each new instance adds the same ten tests, in this fixed sequence, with one new object per
     * test.
     */
    public CardTestModule() {
        mTests.add(new OppoAmazingCardTest());
        mTests.add(new FmCardTest());
        mTests.add(new NewsListCardsTest());
        mTests.add(new NewsListAdvertisementCardsTest());
        mTests.add(new ContentAdsTest());
        mTests.add(new OpenDocTest());
        mTests.add(new NewUiTestNovTest());
        mTests.add(new HotGuideTest());
        mTests.add(new ChameleonTest());
        mTests.add(new TemplateActionTest());
    }

    @Override
    public String name() {
        return "新闻卡片";
    }
}
