/*
 * Shows an EmptyRefreshView in either an empty state or an error state. currentImgId and
 * currentStrId choose the image and text, showEmpty and showError switch them, and
 * applyCurrentState pushes them to the view once it exists. The argument bundle can override the
 * four resource ids in onCreate. A retry listener set before the view is created becomes the click
 * handler for the whole view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;

public class EmptyStateFragment extends ChildFragmentHostFragment {
    public int currentImgId;
    public int currentStrId;

    @DrawableRes
    public int errorImgId = R.drawable.guide_internet;
    @StringRes
    public int errorStrId = R.string.network_error_not_commit;
    @DrawableRes
    public int emptyImgId = R.drawable.empty_message;
    @StringRes
    public int emptyStrId = R.string.profile_empty_message;

    public EmptyRefreshView emptyView;
    public View.OnClickListener retryListener;

    public static EmptyStateFragment newInstance() {
        Bundle bundle = new Bundle();
        EmptyStateFragment fragment = new EmptyStateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The current ids are taken from the default empty ids here, so bundle overrides read in
     * onCreate reach the view only after a later showEmpty or showError.
     */
    public EmptyStateFragment() {
        currentImgId = emptyImgId;
        currentStrId = emptyStrId;
    }

    /**
     * Before the view exists the state is only recorded, and onCreateView applies it later.
     */
    public void showError() {
        currentImgId = errorImgId;
        currentStrId = errorStrId;
        applyCurrentState();
    }

    /**
     * Does nothing until onCreateView has built the view; the text is resolved through
     * ContextHolder4's current context.
     */
    public final void applyCurrentState() {
        if (emptyView != null) {
            emptyView.setErrorImg(currentImgId);
            emptyView.setErrorStr(ContextHolder4
                    .getCurrentContext()
                    .getResources()
                    .getString(currentStrId));
        }
    }

    /**
     * Shows the error ids directly without changing the current ids, so a later applyCurrentState
     * restores whatever state was current.
     */
    public void resetErrorState() {
        if (emptyView != null) {
            emptyView.setErrorImg(errorImgId);
            emptyView.setErrorStr(ContextHolder4
                    .getCurrentContext()
                    .getResources()
                    .getString(errorStrId));
        }
    }

    /**
     * Takes effect only if set before onViewCreated, because the listener is attached there once.
     */
    public void setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A key missing from the bundle keeps the field's existing value.
            errorImgId = bundle.getInt("error_img_id", errorImgId);
            errorStrId = bundle.getInt("error_string_id", errorStrId);
            emptyImgId = bundle.getInt("empty_img_id", emptyImgId);
            emptyStrId = bundle.getInt("empty_string_id", emptyStrId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        emptyView = new EmptyRefreshView(getContext());
        applyCurrentState();
        return emptyView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (retryListener != null) {
            view.setOnClickListener(retryListener);
        }
    }

    public void showEmpty() {
        currentImgId = emptyImgId;
        currentStrId = emptyStrId;
        applyCurrentState();
    }
}
