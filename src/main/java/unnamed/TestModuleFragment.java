/*
 * Fragment for a single test module. newInstance stores the serializable module in the fragment
 * arguments under "testModule", and isFullScreen always returns false for this fragment.
 */
package unnamed;

import android.os.Bundle;

import com.wellatro.news.test.module.AbsTestModule;

public class TestModuleFragment extends TestFragment {
    public static TestModuleFragment newInstance(AbsTestModule testModule) {
        Bundle args = new Bundle();
        args.putSerializable("testModule", testModule);

        TestModuleFragment testModuleFragment = new TestModuleFragment();
        testModuleFragment.setArguments(args);
        return testModuleFragment;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
