/*
 * Turns HTML links inside a TextView into clickable spans that open an in-app web view, with the
 * link in the "url" extra. setLinkedText parses the view's current text as HTML and hands each
 * URLSpan to bindPrivacyUrlSpan, which picks the privacy or the general web activity. bindUrlSpan
 * handles a single span the same way, but with its own color and no underline.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.guide.privacy.PrivacyWebViewActivity;

public class LinkSpanHelper {
    public static void setLinkedText(final TextView textView, final Context context) {
        setLinkedText(textView, context, false);
    }

    public static void setLinkedText(final TextView textView, final Context context, boolean isPrivacy) {
        // The text is read back as a plain string before parsing. Spans already on it are dropped,
        // and only HTML tags in the string produce links.
        CharSequence text = Html.fromHtml(textView.getText().toString());
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);

        URLSpan[] urlSpans = spannable.getSpans(0, text.length(), URLSpan.class);

        for (URLSpan urlSpan : urlSpans) {
            bindPrivacyUrlSpan(context, spannable, urlSpan, isPrivacy);
        }
        textView.setText(spannable);
        // A transparent highlight hides the tap selection color. LinkMovementMethod is what sends
        // touches to the ClickableSpans.
        textView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void bindUrlSpan(final TextView textView, SpannableStringBuilder spannableStringBuilder, final URLSpan urlSpan) {
        int start = spannableStringBuilder.getSpanStart(urlSpan);
        int end = spannableStringBuilder.getSpanEnd(urlSpan);
        int flags = spannableStringBuilder.getSpanFlags(urlSpan);

        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Clicks for which DateUtils.isFastClick(1000L) returns true are ignored, so
                // repeated taps do not open the page twice.
                if (DateUtils.isFastClick(1000L)) {
                    return;
                }
                Intent intent = new Intent(textView.getContext(), HipuWebViewActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", urlSpan.getURL());
                textView.getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResourceUtil.getColor(R.color.blue_3d68a6));
                ds.setUnderlineText(false);
            }
        };

        // The replacement keeps the start, end and flags read above. Removing the URLSpan stops
        // its default click handling from firing as well.
        spannableStringBuilder.setSpan(span, start, end, flags);
        spannableStringBuilder.removeSpan(urlSpan);
        // Unlike bindPrivacyUrlSpan, this method also installs the builder on the TextView, so
        // calling it once per span resets the text each time.
        textView.setText(spannableStringBuilder);
        textView.setHighlightColor(ResourceUtil.getColor(android.R.color.transparent));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void bindPrivacyUrlSpan(final Context context, SpannableStringBuilder spannableStringBuilder,
                                          final URLSpan urlSpan, final boolean isPrivacy) {
        int start = spannableStringBuilder.getSpanStart(urlSpan);
        int end = spannableStringBuilder.getSpanEnd(urlSpan);
        int flags = spannableStringBuilder.getSpanFlags(urlSpan);

        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (DateUtils.isFastClick(1000L)) {
                    return;
                }
                Intent intent = new Intent(context, isPrivacy ? PrivacyWebViewActivity.class :
                        HipuWebViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", urlSpan.getURL());
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };

        spannableStringBuilder.setSpan(span, start, end, flags);
        spannableStringBuilder.removeSpan(urlSpan);
    }
}
