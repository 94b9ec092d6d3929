/*
 * Groups a named, ordered list of tests into a module that a fragment can display. Subclasses fill
 * mTests directly, and readers get a read-only view through getTests.
 */
package com.wellatro.news.test.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.TestFragment;

public abstract class AbsTestModule implements Serializable {

    public static final long serialVersionUID = 2_095_447_883_292_967_120L;
    public final List<AbsTest> mTests = new ArrayList<>();

    public TestFragment createFragment() {
        return TestFragment.newInstance(this);
    }

    public abstract String name();

    public List<AbsTest> getTests() {
        // The wrapper blocks writes but stays live, so later changes to mTests show through it.
        return Collections.unmodifiableList(mTests);
    }

}
