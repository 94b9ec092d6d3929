/*
 * A module whose test list starts empty and is edited at run time through add and remove. It is
 * shown with TestModuleFragment instead of the default fragment.
 */
package com.wellatro.news.test.module;

import unnamed.TestFragment;
import unnamed.TestModuleFragment;

public class CommonlyUsedTestModule extends AbsTestModule {
    public static final long serialVersionUID = 7_724_550_611_876_146_127L;

    public void addCommonlyUsedTest(AbsTest test) {
        if (test != null) {
            // There is no duplicate check, so adding the same test twice lists it twice.
            mTests.add(test);
        }
    }

    public void removeCommonlyUsedTest(AbsTest test) {
        if (test != null) {
            // List.remove relies on AbsTest.equals, so it removes the first entry with the same
            // id.
            mTests.remove(test);
        }
    }

    @Override
    public String name() {
        return "常用";
    }

    @Override
    public TestFragment createFragment() {
        return TestModuleFragment.newInstance(this);
    }
}
