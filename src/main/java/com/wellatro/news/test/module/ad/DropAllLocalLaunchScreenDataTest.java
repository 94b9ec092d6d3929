/*
 * A row that sends the "drop data" debug command when tapped. Its id and name differ only in
 * letter case.
 */
package com.wellatro.news.test.module.ad;

public class DropAllLocalLaunchScreenDataTest extends AdHelperTest {

    public static final long serialVersionUID = -4_618_316_142_376_603_603L;

    @Override
    public String action() {
        return "drop data";
    }

    @Override
    public String id() {
        return "Drop all local Launch Screen data";
    }

    @Override
    public String name() {
        return "Drop All Local Launch Screen Data";
    }
}
