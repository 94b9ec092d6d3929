/*
 * Image span that draws its drawable vertically centred on the line's text and leaves click
 * handling to subclasses.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;
import android.view.View;

public abstract class ClickableImageSpan extends ImageSpan {
    public ClickableImageSpan(Drawable drawable) {
        super(drawable);
    }

    public abstract void onClick(View view);

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float xPos, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centres the drawable on the middle of the text: e.g. y=40, ascent=-30, descent=8 gives
        // (80+8-30)/2=29, and a drawable 20 high then starts at 29-10=19.
        int transY = ((y + y + fm.descent + fm.ascent) / 2) - b.getBounds().bottom / 2;
        // Save and restore keep the translation from affecting whatever the canvas draws next.
        canvas.save();
        canvas.translate(xPos, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public String getSource() {
        return super.getSource();
    }
}
