/*
 * The ad module. Its constructor fills the list with ten ad tests in a fixed order, and getTests
 * returns them in that same order.
 */
package com.wellatro.news.test.module.ad;

import com.wellatro.news.test.module.AbsTestModule;

public class AdTestModule extends AbsTestModule {

    public static final long serialVersionUID = 3_666_783_520_234_626_894L;

    public AdTestModule() {
        // The order of these adds is the order in which the tests are listed.
        mTests.add(new VideoAdRatioTest());
        mTests.add(new AdDeleteListLengthTest());
        mTests.add(new FetchLaunchScreenTest());
        mTests.add(new UseInternalAdTest());
        mTests.add(new ShowLocalLaunchScreenTest());
        mTests.add(new DropAllLocalLaunchScreenDataTest());
        mTests.add(new FetchTestLaunchScreen());
        mTests.add(new SetAdLocationTest());
        mTests.add(new DropAllFloatingAdsDataTest());
        mTests.add(new ShowLocalFloatingAdTest());
    }

    @Override
    public String name() {
        // Display name of the module, meaning "ads".
        return "广告";
    }


}
