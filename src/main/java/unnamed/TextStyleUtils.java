/*
 * Small text helpers: one picks a title colour by read state and night mode, one formats counts,
 * and one resolves colour resources through a view's resources.
 */
package unnamed;

import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.customwidgets.textview.ExpandableTextView;

public final class TextStyleUtils {

	public static void applyReadStyle(ExpandableTextView textView, boolean isRead) {
		// Night mode is read once; together with isRead it selects one of four colour resources.
		boolean inNightMode = NightModePrefs.getInstance().isNightMode();
		if (isRead) {
			if (inNightMode) {
				textView.setTextColor(resolveColor(textView, R.color.content_text_readed_nt));
			} else {
				textView.setTextColor(resolveColor(textView, R.color.content_text_readed));
			}
		} else {
			if (inNightMode) {
				textView.setTextColor(resolveColor(textView, R.color.title_text_nt));
			} else {
				textView.setTextColor(resolveColor(textView, R.color.title_text));
			}
		}
	}

	public static String formatCount(int count) {
		// Zero and negative counts give an empty result, and 1 to 9999 print as plain digits, for
		// example 42 gives "42". From 10000 up, the count is divided into units of ten thousand as
		// a float, so 12345 passes 1.2345 to the format.
		if (count > 0) {
			if (count >= 10000) {
				return String.format("", count / 10000f);
			}
			return String.valueOf(count);
		}
		return "";
	}

	@ColorInt
	public static int resolveColor(View view, @ColorRes int color) {
		return view.getResources().getColor(color);
	}

}
