package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.wellatro.news.test.module.AbsTest;
import com.wellatro.news.test.module.AbsTestModule;

/**
 * One tab of the debug test hub (MainTestActivity): lists the tests of the AbsTestModule passed in
 * its arguments ("testModule"), top to bottom, each test drawing its own row
 * (AbsTest.provideContentView). The module is Serializable, so the page survives recreation.
 */
public class TestFragment extends Fragment {

    public static TestFragment newInstance(AbsTestModule testModule) {
        Bundle args = new Bundle();
        args.putSerializable("testModule", testModule);
        TestFragment fragment = new TestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Whether the list stretches to fill the whole page even when it holds few rows.
     */
    public boolean isFullScreen() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.setFillViewport(isFullScreen());
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AbsTestModule module = getArguments() == null ? null : (AbsTestModule) getArguments().getSerializable("testModule");
        if (module != null) {
            for (AbsTest test : module.getTests()) {
                list.addView(test.provideContentView(inflater.getContext(), list));
            }
        }
        return scrollView;
    }
}
