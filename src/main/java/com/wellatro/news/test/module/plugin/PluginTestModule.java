/*
 * Groups four plugin test entries into one test module with a fixed name. The constructor fills
 * the inherited mTests list.
 */
package com.wellatro.news.test.module.plugin;

import com.wellatro.news.test.module.AbsTestModule;

public class PluginTestModule extends AbsTestModule
{

    public static final long serialVersionUID = 8836150330290448940L;

    public PluginTestModule()
    {
        mTests.add(new ZhiboTest());
        mTests.add(new ScanTest());
        mTests.add(new UgcTest());
        mTests.add(new MiguTvTest());
    }

    public String name()
    {
        return "\u63D2\u4EF6";
    }
}
