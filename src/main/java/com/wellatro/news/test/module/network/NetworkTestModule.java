/*
 * Groups the network debug entries into a module named "Network"; the instance initializer fills
 * the inherited mTests list once for each module instance.
 */
package com.wellatro.news.test.module.network;

import com.wellatro.news.test.module.AbsTestModule;
import com.wellatro.news.test.module.others.HttpsCasTest;

public class NetworkTestModule extends AbsTestModule {
    public static final long serialVersionUID = 1280421491769126308L;

    {
        // Entries go into mTests in this fixed order; HttpsCasTest is taken from the others
        // package.
        mTests.add(new SwitchServerQuicklyTest());
        mTests.add(new SwitchServerTest());
        mTests.add(new GatewayToTheMisteryTest());
        mTests.add(new SetCurrentTimeTest());
        mTests.add(new HybridTest());
        mTests.add(new NetworkDetectTest());
        mTests.add(new JsAccessTest());
        mTests.add(new PushTest());
        mTests.add(new DownloadTest());
        mTests.add(new HttpsCasTest());
    }

    @Override
    public String name() {
        return "网络";
    }
}
