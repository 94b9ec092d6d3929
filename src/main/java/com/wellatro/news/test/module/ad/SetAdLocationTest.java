/*
 * A row that sends the "ad location" debug command when tapped. Its id and name differ only in
 * letter case.
 */
package com.wellatro.news.test.module.ad;

public class SetAdLocationTest extends AdHelperTest {

    public static final long serialVersionUID = 4_019_184_910_173_764_795L;

    @Override
    public String action() {
        return "ad location";
    }

    @Override
    public String id() {
        return "Set Ad location";
    }

    @Override
    public String name() {
        return "Set Ad Location";
    }
}
