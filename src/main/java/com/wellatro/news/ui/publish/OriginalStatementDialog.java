/*
 * Shows an originality-statement dialog before publishing and reports whether the user agreed.
 * onCreateView inflates a titleless layout on a transparent window. onViewCreated then wires both
 * buttons to onClick, turns the tail of one text view into a tappable link, and looks up the
 * agreement checkbox. onClick passes the outcome to the optional Listener and dismisses the dialog
 * in every case. The listener only receives a result if it is set through setListener before a
 * button is pressed.
 */
package com.wellatro.news.ui.publish;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;

import com.oppo.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.WmPublishWebActivity;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.NightModeListener2;
import unnamed.ToastCompat;

/**
 * Handles its own button clicks, so both buttons share one onClick that branches on the view id.
 */
public class OriginalStatementDialog extends DialogFragment implements View.OnClickListener, NightModeListener2 {

    /**
     * Null means a click still dismisses the dialog but the result goes nowhere.
     */
    @Nullable
    public Listener listener;

    /**
     * Assigned at the end of onViewCreated, which runs before any button can be tapped, so onClick
     * can read it without a null check.
     */
    public CheckBox agreeCheckBox;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_publish_cancel) {
            if (listener != null) {
                listener.onResult(false);
            }
        } else if (id == R.id.btn_publish_confirm) {
            // An unchecked box only adds a toast; the listener still gets false and the dialog
            // still closes.
            if (!agreeCheckBox.isChecked()) {
                ToastCompat.showToast("请勾选《示例媒体平台原创声明及相关功能使用协议》");
            }
            if (listener != null) {
                listener.onResult(agreeCheckBox.isChecked());
            }
        }
        // Runs after either branch, so every click on a wired button closes the dialog.
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window feature has to be requested before content is added, which is why it happens
        // here before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A colour of 0 is fully transparent, so only the inflated layout's own background is
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return inflater.inflate(R.layout.dialog_original_statement, container);
    }

    @Override
    public void onViewCreated(final View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        root.findViewById(R.id.btn_publish_cancel).setOnClickListener(this);
        root.findViewById(R.id.btn_publish_confirm).setOnClickListener(this);

        YdTextView ydTextView = (YdTextView) root.findViewById(R.id.tv_content_3);

        // Color and link everything from the opening title mark to the end of the text
        String content = ydTextView.getText().toString();
        SpannableString spannableString = new SpannableString(content);
        // The layout text must contain 《; otherwise start is -1 and setSpan throws.
        int start = content.indexOf("《");
        int end = content.length();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue_6a85a9));
        // EXCLUSIVE_INCLUSIVE lets text appended at the end pick up the colour as well.
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = "https://media.example/static/mp_original.html";
                // Uses the root view's context, which is still available when the tap happens
                // after creation.
                HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(root.getContext());
                builder.setUrl(url);
                WmPublishWebActivity.launch(builder);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                // Overrides the default link styling so the span draws in this fixed colour with
                // no underline.
                textPaint.setColor(Color.parseColor("#FF6a85a9"));
                textPaint.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        ydTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight colour of 0 removes the pressed-state background behind the link.
        ydTextView.setHighlightColor(0);
        ydTextView.setText(spannableString);

        agreeCheckBox = (CheckBox) root.findViewById(R.id.publish_cb_checked);
    }

    /**
     * Night mode changes are ignored by this dialog.
     */
    @Override
    public void onNightModeChange(boolean isNightMode) {

    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public OriginalStatementDialog setListener(@Nullable Listener listener) {
        this.listener = listener;
        return this;
    }

    public interface Listener {
        /**
         * isAgree is true only when confirm is pressed with the box checked; cancel always reports
         * false.
         */
        void onResult(boolean isAgree);
    }
}
