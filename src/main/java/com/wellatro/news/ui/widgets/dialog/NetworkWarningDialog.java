/*
 * Shows a network warning with the agreement text, whose HTML links open in HipuWebViewActivity
 * instead of through URLSpan's default handling. onCreate inflates the layout, rewrites the link
 * spans and wires both buttons to the single buttonListener. The button labels and the listener
 * are public fields, and they must be set before the dialog is created.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;

public class NetworkWarningDialog extends Dialog {
    public String leftButtonText;
    public String rightButtonText;
    /**
     * Shared by both buttons; the caller tells them apart by view id (txv_left_btn or
     * txv_right_btn).
     */
    public View.OnClickListener buttonListener;

    protected NetworkWarningDialog() {
        super(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_warning_dialog);

        TextView messageView = (TextView) findViewById(R.id.txv_message);
        setAgreementText(messageView, getContext());
        // Without LinkMovementMethod the clickable spans would not receive taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.network_warning_title_xiaomi);

        TextView leftButtonView = (TextView) findViewById(R.id.txv_left_btn);
        leftButtonView.setText(leftButtonText);
        leftButtonView.setOnClickListener(buttonListener);

        TextView rightButtonView = (TextView) findViewById(R.id.txv_right_btn);
        rightButtonView.setText(rightButtonText);
        rightButtonView.setOnClickListener(buttonListener);

        // Touches outside the dialog do not close it, so the user has to choose a button.
        setCanceledOnTouchOutside(false);
    }

    public final void setAgreementText(TextView messageView, Context context) {
        String html = context.getString(R.string.agreement);
        Spanned agreementString = Html.fromHtml(html);
        SpannableStringBuilder builder = new SpannableStringBuilder(agreementString);

        // Collects every URLSpan the HTML produced; an agreement without links is shown unchanged.
        URLSpan[] urls = builder.getSpans(0, agreementString.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            replaceLinkSpan(builder, span);
        }

        messageView.setText(builder);
    }

    public final void replaceLinkSpan(SpannableStringBuilder builder, final URLSpan span) {
        // Range and flags are read before removeSpan, because after removal the span no longer has
        // a position.
        int start = builder.getSpanStart(span);
        int end = builder.getSpanEnd(span);
        int flags = builder.getSpanFlags(span);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                // Passes the link target to the web view activity under the "url" extra.
                intent.putExtra("url", span.getURL());
                getContext().startActivity(intent);
            }
        };

        builder.setSpan(clickableSpan, start, end, flags);
        builder.removeSpan(span);
    }
}
