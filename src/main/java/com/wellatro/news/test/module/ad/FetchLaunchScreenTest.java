/*
 * A row that sends the "launchScreenApi" debug command when tapped. Its id and display name are
 * the same string.
 */
package com.wellatro.news.test.module.ad;

public class FetchLaunchScreenTest extends AdHelperTest {
    public static final long serialVersionUID = 4_522_043_862_770_525_558L;

    @Override
    public String action() {
        return "launchScreenApi";
    }

    @Override
    public String id() {
        return "Fetch Launch Screen";
    }

    @Override
    public String name() {
        return "Fetch Launch Screen";
    }
}
