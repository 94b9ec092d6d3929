/*
 * Shows a LoadingPlaceHolderView as the whole content of this fragment. The view is created anew
 * in each onCreateView and kept in placeholderView.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.refreshcomponent.base.LoadingPlaceHolderView;

/**
 * Loading state placeholder
 */
public class LoadingPlaceholderFragment extends ChildFragmentHostFragment {

    public LoadingPlaceHolderView placeholderView;

    public static LoadingPlaceholderFragment newInstance() {
        return new LoadingPlaceholderFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        placeholderView = new LoadingPlaceHolderView(getContext());
        return placeholderView;
    }
}
