/*
 * Groups the miscellaneous test entries into one module under the label from name(). The
 * constructor fills the inherited mTests list with clickable, start-activity, text-input and
 * switch entries, and each entry carries its own id, label and behaviour.
 */
package com.wellatro.news.test.module.others;

import com.wellatro.news.test.module.AbsTestModule;

public class OthersTestModule extends AbsTestModule {
    public static final long serialVersionUID = -2274228005672148923L;

    public OthersTestModule() {
        // Entries are appended in source order, so anything that walks mTests sees them in this
        // order. To make a new test reachable through this module, add an instance here.
        super();
        mTests.add(new GraySkinTest());

        mTests.add(new WXMiniProgramTypeTest());
        mTests.add(new ComicTest());
        mTests.add(new EnhanceImageTest());
        mTests.add(new LaunchThemeKuaishouLandingPageTest());
        mTests.add(new WellatroDianYingTest());
        mTests.add(new GlideTest());
        mTests.add(new XySdkTest());
        mTests.add(new LargeScaleTest());
        mTests.add(new FetchMatchFingerprintTest());
        mTests.add(new WemediaPublishTest());
        mTests.add(new VideoTest());
        mTests.add(new ABTestApiTest());
        mTests.add(new HybridAppSettingsTest());
        mTests.add(new TranslucentSystemBarTest());
        mTests.add(new RedDotTest());

        mTests.add(new LaunchTest());
        mTests.add(new SendWifiInfoTest());
        mTests.add(new ShowDownloadDialogTest());

        mTests.add(new ChangeSkinTest());
        mTests.add(new AndroidGodEyesTest());
        mTests.add(new LoadingViewTest());
        mTests.add(new LocationFromImageTest());
        mTests.add(new MiguGuoduTest());
        mTests.add(new LockScreenTest());
        mTests.add(new OpenAppStoreTest());
        mTests.add(new QudaoApiTest());
        mTests.add(new ZhongshiSdkTest());
        mTests.add(new LockScreenAbtestTest());
    }

    @Override
    public String name() {
        return "其他";
    }
}
