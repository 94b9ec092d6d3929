/*
 * Groups the basic information test entries into one module. The constructor adds six tests to the
 * inherited mTests collection, and name() gives the module label.
 */
package com.wellatro.news.test.module.info;

import com.wellatro.news.test.module.AbsTestModule;

public class InfoTestModule extends AbsTestModule {

    public static final long serialVersionUID = 3206880562568038887L;

    /**
     * Each instance adds the same six tests, in this fixed sequence.
     */
    public InfoTestModule() {
        mTests.add(new InternalVersionInfoTest());
        mTests.add(new ScreenResolutionTest());
        mTests.add(new WoTest());
        mTests.add(new PluginInfoTest());
        mTests.add(new SubmoduleTest());
        mTests.add(new LocationMockTest());
    }

    @Override
    public String name() {
        return "基本信息";
    }
}
