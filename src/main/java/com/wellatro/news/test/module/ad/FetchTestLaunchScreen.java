/*
 * A row that sends the "launchScreenApiTest" debug command when tapped. Its id and name differ
 * only in letter case.
 */
package com.wellatro.news.test.module.ad;

public class FetchTestLaunchScreen extends AdHelperTest {

    public static final long serialVersionUID = -7_595_072_156_801_967_670L;

    @Override
    public String action() {
        return "launchScreenApiTest";
    }

    @Override
    public String id() {
        return "Fetch 'test' Launch Screen";
    }

    @Override
    public String name() {
        return "Fetch 'Test' Launch Screen";
    }
}
