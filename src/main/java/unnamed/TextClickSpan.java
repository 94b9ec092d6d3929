package unnamed;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * The tappable "button" part of a text built by PushNotificationUtil.buildClickableText: callers
 * give onClick. It keeps the colour and size that the builder gives the button text and draws no
 * link underline.
 */
public abstract class TextClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
