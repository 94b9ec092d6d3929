/*
 * Shows a modal privacy-consent dialog that back presses and outside touches cannot close, so only
 * its two buttons end it. onClick sends the left button to onNoClicked and the right button to
 * onYesClicked; each of these reports the choice, dismisses the dialog and then calls the optional
 * PrivacyDialogListener. show reports that the window appeared, two seconds late when the stored
 * account has userId -1. showIfNotShown uses the fragment tag so that a second copy is not added
 * while one is attached.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.oppo.news.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 弹出隐私政策窗口
 */
public class PrivacyDialogFragment extends DialogFragment implements View.OnClickListener {


    public interface PrivacyDialogListener {
        void onNoClicked();

        void onYesClicked();
    }

    /**
     * A plain field set through setListener; when it is null, the buttons still report and
     * dismiss, but no callback runs.
     */
    public PrivacyDialogListener listener;

    public static PrivacyDialogFragment newInstance() {
        Bundle args = new Bundle();
        PrivacyDialogFragment fragment = new PrivacyDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void onNoClicked() {
        GuestEnterReporter.reportPrivacyClick("no");
        dismiss();
        if (listener != null) {
            listener.onNoClicked();
        }
    }

    /**
     * Besides reporting, accepting sets DisplayModeManager's mode to 1 before the dialog closes
     * and before the listener is called.
     */
    public final void onYesClicked() {
        GuestEnterReporter.reportPrivacyClick("yes");
        AnalyticsReporter.reportNamedEvent(null, "privacy", "yes");
        DisplayModeManager.getInstance().setMode(1);
        dismiss();
        if (listener != null) {
            listener.onYesClicked();
        }
    }

    public void setListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Any exception from the framework's dismiss is logged rather than thrown, so the click
     * handlers that call dismiss still go on to the listener callback.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txv_left_btn:
                onNoClicked();
                break;
            case R.id.txv_right_btn:
                onYesClicked();
                break;
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            // requestFeature has to run before the dialog's content view is set, and
            // DialogFragment sets it only after this method returns.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.4f);
            dialog.setCanceledOnTouchOutside(false);
        }
        // The fragment-level cancelable flag blocks the back key; setCanceledOnTouchOutside above
        // covers touches outside the dialog.
        setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_privacy_dialog, container, false);
        return root;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        root.findViewById(R.id.txv_left_btn).setOnClickListener(this);
        root.findViewById(R.id.txv_right_btn).setOnClickListener(this);
        TextView textView = (TextView) root.findViewById(R.id.summary);
        LinkSpanHelper.setLinkedText(textView, ContextHolder4.getContext(), true);
        // Without LinkMovementMethod, the link spans set by LinkSpanHelper would not respond to
        // taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView textView2 = (TextView) root.findViewById(R.id.tv_privacy_setting);
        CharSequence text2 = textView2.getText();
        SpannableStringBuilder ssb = new SpannableStringBuilder(text2);
        // Colors characters 6 through 16 of the layout's text, so the text must have at least 17
        // characters or setSpan throws. EXCLUSIVE_INCLUSIVE also colors text inserted at the
        // span's end.
        ssb.setSpan(new ForegroundColorSpan(ContextHolder4.getCurrentContext().getResources().getColor(R.color.blue_154286)), 6, 17, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        textView2.setText(ssb);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (UserDataStore.getInstance().getAccount().userId == -1L) {
            // The delayed report runs on the Timer's background thread, and cancel ends that
            // thread after the single run.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    AnalyticsReporter.reportNamedEvent(null, "privacy", "show");
                    GuestEnterReporter.reportPrivacyWindow();
                    timer.cancel();
                }
            }, 2000);
        } else {
            AnalyticsReporter.reportNamedEvent(null, "privacy", "show");
            GuestEnterReporter.reportPrivacyWindow();
        }
        super.show(manager, tag);
    }

    /**
     * Looks the dialog up by the tag "PrivacyDialog", the same tag it passes to show, so repeated
     * calls while one copy is attached do nothing; a copy shown through plain show under another
     * tag is not found.
     */
    public void showIfNotShown(FragmentActivity activity) {
        if (activity != null && activity.getSupportFragmentManager() != null) {
            if (activity.getSupportFragmentManager().findFragmentByTag("PrivacyDialog") == null) {
                PrivacyDialogFragment.this.show(activity.getSupportFragmentManager(), "PrivacyDialog");
            }
        }
    }
}
