/*
 * Measures how many lines a TextView's text takes at a given width and how tall it is, and keeps
 * both in static fields that measureAverageLineHeight divides. Each call overwrites these shared
 * results.
 */
package unnamed;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.widget.TextView;

public class TextLayoutMeasure {

    public static int lineCount;
    public static int height;

    public static void measureLayout(TextView tx, int width) {
        // A negative width leaves the previous results in place.
        if (width < 0) {
            return;
        }
        // The spacing and font-padding getters exist from API 16, so a StaticLayout is built
        // there; older versions measure the view itself, with the width as an upper bound.
        if (Build.VERSION.SDK_INT >= 16) {
            StaticLayout describe = new StaticLayout(tx.getText(),
                    0,
                    tx.getText().length(),
                    tx.getPaint(),
                    width,
                    Layout.Alignment.ALIGN_NORMAL,
                    tx.getLineSpacingMultiplier(),
                    tx.getLineSpacingExtra(),
                    tx.getIncludeFontPadding());

            height = describe.getHeight();
            lineCount = describe.getLineCount();
        } else {
            tx.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );

            height = tx.getMeasuredHeight();
            lineCount = tx.getLineCount();
        }
    }

    public static int measureAverageLineHeight(TextView tx, int width) {
        measureLayout(tx, width);
        // Integer division: 125 pixels over 3 lines gives 41, and no lines gives 0.
        return (lineCount != 0) ? (height / lineCount) : 0;
    }
}
