package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.nightmode.widget.YdButton;
import com.wellatro.nightmode.widget.YdCheckedBox;
import com.wellatro.nightmode.widget.YdCheckedTextView;
import com.wellatro.nightmode.widget.YdEditText;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdHorizontalScrollView;
import com.wellatro.nightmode.widget.YdImageButton;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdListView;
import com.wellatro.nightmode.widget.YdProgressBar;
import com.wellatro.nightmode.widget.YdRadioButton;
import com.wellatro.nightmode.widget.YdRadioGroup;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdScrollView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdToggleButton;
import com.wellatro.nightmode.widget.YdView;

/**
 * Gives the night-mode activities' layouts theme-following views: a platform widget tag that
 * nothing else has created a view for (TextView, ImageView, LinearLayout, ...) is inflated as its
 * night-mode twin of com.wellatro.nightmode.widget (YdTextView, YdImageView, ...), which follows
 * the theme's attributes when night mode switches. Views already created are returned as they are.
 */
public final class ThemeViewFactory {
    private ThemeViewFactory() {
    }

    public static View processView(View view, String name, Context context, AttributeSet attrs) {
        if (view != null || name == null) {
            return view;
        }
        switch (name) {
            case "TextView":
                return new YdTextView(context, attrs);
            case "ImageView":
                return new YdImageView(context, attrs);
            case "ImageButton":
                return new YdImageButton(context, attrs);
            case "Button":
                return new YdButton(context, attrs);
            case "EditText":
                return new YdEditText(context, attrs);
            case "CheckBox":
                return new YdCheckedBox(context, attrs);
            case "CheckedTextView":
                return new YdCheckedTextView(context, attrs);
            case "RadioButton":
                return new YdRadioButton(context, attrs);
            case "RadioGroup":
                return new YdRadioGroup(context, attrs);
            case "ToggleButton":
                return new YdToggleButton(context, attrs);
            case "ProgressBar":
                return new YdProgressBar(context, attrs);
            case "LinearLayout":
                return new YdLinearLayout(context, attrs);
            case "FrameLayout":
                return new YdFrameLayout(context, attrs);
            case "RelativeLayout":
                return new YdRelativeLayout(context, attrs);
            case "ScrollView":
                return new YdScrollView(context, attrs);
            case "HorizontalScrollView":
                return new YdHorizontalScrollView(context, attrs);
            case "ListView":
                return new YdListView(context, attrs);
            case "View":
                return new YdView(context, attrs);
            default:
                return null;
        }
    }
}
