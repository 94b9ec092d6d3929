/*
 * A row that sends the "drop floating data" debug command when tapped. Its id and name differ only
 * in letter case.
 */
package com.wellatro.news.test.module.ad;

public class DropAllFloatingAdsDataTest extends AdHelperTest {

    public static final long serialVersionUID = 7_993_049_053_045_690_296L;

    @Override
    public String action() {
        return "drop floating data";
    }

    @Override
    public String id() {
        return "Drop all Floating Ads data";
    }

    @Override
    public String name() {
        return "Drop All Floating Ads Data";
    }
}
