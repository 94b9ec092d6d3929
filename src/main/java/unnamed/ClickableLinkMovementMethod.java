/*
 * Lets a TextView react to taps on ClickableSpan and ClickableImageSpan ranges by mapping the
 * touch point to a character offset and firing the span found there when the finger lifts.
 * getInstance lazily creates one shared instance for reuse.
 */
package unnamed;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A Movement Method for allowing user to click on {@link ClickableSpan}.
 */
public class ClickableLinkMovementMethod extends LinkMovementMethod {
    public static ClickableLinkMovementMethod instance;

    public static ClickableLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        // DOWN and UP are both claimed when they land on a span, so the view keeps the gesture,
        // but onClick runs only on UP.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Subtracting padding and adding scroll turns view coordinates into layout
            // coordinates. For example, a tap at x=50 with 10 px of left padding and 5 px of
            // horizontal scroll gives x=45.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            ClickableImageSpan[] images = buffer.getSpans(off, off, ClickableImageSpan.class);
            // When a text link and an image span cover the same offset, the text link wins.
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                }
                return true;
            }
            if (images.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    images[0].onClick(widget);
                }
                return true;
            } else {
                // A touch on plain text clears any selection and falls through to return false,
                // reporting the event as unhandled.
                Selection.removeSelection(buffer);
            }
        }
        return false;
    }
}
