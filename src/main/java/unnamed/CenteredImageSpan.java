/*
 * Draws the drawable at x, offset from the text baseline y but clamped so its bottom never goes
 * below the line's bottom.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        int tempY = y - b.getBounds().bottom + 9;
        int sum = bottom - b.getBounds().bottom;
        // Takes the smaller offset: with y=40, a bounds bottom of 30 and a line bottom of 50,
        // tempY is 19 and sum is 20, so the drawable is translated by 19.
        int transY = tempY <= sum ? tempY : sum;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
