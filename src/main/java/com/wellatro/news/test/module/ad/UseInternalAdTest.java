/*
 * A switch row backed by the app settings flag for internal ad testing. The switch starts from the
 * stored value, and every toggle writes the new state back, so rows built later show the latest
 * setting.
 */
package com.wellatro.news.test.module.ad;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.AppSettings;

public class UseInternalAdTest extends SwitchableTest {

    public static final long serialVersionUID = 1_010_615_325_874_849_634L;

    @Override
    public boolean checkedInitially() {
        // Read each time a row is built rather than cached in the test object.
        return AppSettings.getInstance().isInternalAdTest();
    }

    @Override
    public void onCheckChange(YdSwitchButton button, boolean isChecked) {
        AppSettings.getInstance().setInternalAdTest(isChecked);
    }

    @Override
    public String id() {
        return "use Internal Ad Test";
    }

    @Override
    public String name() {
        return "Use Internal Ad Test";
    }
}
