/*
 * Bottom-sheet dialog that drives a long screenshot of a page and then hands the merged image to a
 * share fragment. onViewCreated reads the title and URL from the arguments set by newInstance,
 * starts the capture and keeps the returned controller. onActivityCreated runs after it, styles
 * the window, and closes the dialog when no controller came back. The three buttons act on that
 * controller, and any dismissal resets it.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.util.longscreenshot.ui.LongShortCutShareFragment;

public class LongShotShareDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    public TextView prePageButton;
    public TextView mergeButton;
    public TextView nextPageButton;
    public AdViewController pageController;

    /**
     * Use this factory rather than the constructor: onViewCreated reads both values from the
     * arguments bundle and fails without it.
     */
    public static LongShotShareDialog newInstance(String doc_title, String doc_url) {
        LongShotShareDialog shotContainerView = new LongShotShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString("doc_title", doc_title);
        bundle.putString("doc_url", doc_url);
        shotContainerView.setArguments(bundle);
        return shotContainerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Must come before super, which puts the content view into the dialog; a window feature
        // can no longer be requested after that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();

            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Returning true consumes touches that reach the decor view's own listener, so they
            // are not handled further.
            window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            // A dim amount of 0 keeps the content behind the sheet undimmed.
            params.dimAmount = 0.0f;
            window.setAttributes(params);
        }

        // pageController was set in onViewCreated; null here means the capture did not start, so
        // the dialog closes and no event is reported.
        if (pageController == null) {
            dismiss();
            return;
        }

        AnalyticsReporter.reportEvent(getContext(), "long_screen_capture");
    }

    @Override
    public void onClick(View view) {
        if (pageController == null)
            return;

        switch (view.getId()) {
            case R.id.btMerge:
                // The merge result comes back through the listener and is handled on the main
                // thread. An empty path shows a failure toast and leaves the dialog open.
                pageController.setListener(filePath -> new Handler(Looper.getMainLooper()).post(() -> {
                    if (TextUtils.isEmpty(filePath)) {
                        ToastUtil.showToastIfNotEmpty("生成长图失败", false);
                        return;
                    }
                    // The dialog is dismissed before the share fragment is shown. The activity is
                    // checked afterwards because the fragment may no longer be attached.
                    dismiss();

                    if (getActivity() == null)
                        return;

                    LongShortCutShareFragment
                            .newInstance(filePath)
                            .show(getActivity().getSupportFragmentManager(), null);
                }));
                break;
            case R.id.btNextPage:
                pageController.setVisible(false);
                break;
            case R.id.btPrePage:
                pageController.setVisible(true);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shortcut, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The controller is reset on every dismissal, whatever closed the dialog.
        if (pageController != null) {
            pageController.reset();
        }
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prePageButton = view.findViewById(R.id.btPrePage);
        mergeButton = view.findViewById(R.id.btMerge);
        nextPageButton = view.findViewById(R.id.btNextPage);

        Bundle bundle = getArguments();
        String doc_title = bundle.getString("doc_title");
        String doc_url = bundle.getString("doc_url");
        // The returned controller may be null; onActivityCreated and onClick both check for that.
        pageController = ScreenshotCapturer.startScreenshot(getActivity(), doc_title, doc_url);

        prePageButton.setOnClickListener(this);
        mergeButton.setOnClickListener(this);
        nextPageButton.setOnClickListener(this);
    }
}
