package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BaseBookReader;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.Config.DayThemeConfig;
import com.torbedor.iReader.read.Config.StyleConfig;
import com.torbedor.iReader.read.Config.ThemeEntry;
import com.torbedor.iReader.tools.Util;

import java.util.List;

/**
 * The reading screen's font window, in two pages (a dot indicator under them): the text size
 * (minus and plus, a long press keeps stepping), the font screen's entry and the themes (page
 * colours); then the styles (line spacing), the default layout and the vertical layout. A tap on a
 * theme or style makes it the one in use and tells the {@link ListenerFont} (type 1 a theme, 2 a
 * style or layout); the size and the font go through the {@link FontTool} of the reading screen.
 * Its listeners are WindowReadFont$1 (pages), $2 (long presses), $5 (buttons), $6 (themes) and $7
 * (styles).
 */
public class WindowReadFont extends WindowBase {

    /** What the window asks of the reading screen. */
    public interface FontTool {
        /** Opens the font screen. */
        void tryLoadFont();

        /** Lays the book out vertically (or back); false when the book can't. */
        boolean changeHVLayout(boolean vertical);

        /** The text size changed (sp). */
        void changeFontSize(int size);
    }

    /** Told when a theme (type 1) or a style or layout (type 2) is chosen. */
    public interface ListenerFont {
        void onChange(Object entry, int type);
    }

    /** The page of the window shown last; the window opens on it again. */
    public static int gLastItemIndex;
    private static final long LONG_PRESS_STEP_MS = 200;

    private BaseBookReader mBookHolder;
    private FontTool mFontTool;
    private ListenerFont mListener;
    /** 0: the book has no vertical layout; 1: horizontal, may turn vertical; 2: vertical. */
    private int mLayoutMode;
    private LinearLayout mPageIndicator;
    private ViewPager mPager;
    private TextView mPrevButton;
    private TextView mNextButton;
    private TextView mFontSizeView;
    private LinearLayout mThemeContainer;
    private LinearLayout mStyleContainer;
    private View mSelectedThemeView;
    private TextView mDefaultLayoutView;
    private TextView mHvLayoutView;
    private StyleConfig mCurrentStyle;

    public WindowReadFont(Context context) {
        super(context);
    }

    /** The book being read, the reading screen's font tool, and whether the book may turn vertical. */
    public void init(BaseBookReader book, FontTool fontTool, int layoutMode) {
        mBookHolder = book;
        mFontTool = fontTool;
        mLayoutMode = layoutMode;
    }

    public void setListener(ListenerFont listener) {
        mListener = listener;
    }

    // ---- what the listener classes reach ---------------------------------------------------------

    public static LinearLayout getPageIndicator(WindowReadFont w) {
        return w.mPageIndicator;
    }

    public static BaseBookReader getBookHolder(WindowReadFont w) {
        return w.mBookHolder;
    }

    public static View getPrevButton(WindowReadFont w) {
        return w.mPrevButton;
    }

    public static View getNextButton(WindowReadFont w) {
        return w.mNextButton;
    }

    public static FontTool getFontTool(WindowReadFont w) {
        return w.mFontTool;
    }

    public static int getLayoutMode(WindowReadFont w) {
        return w.mLayoutMode;
    }

    public static void setLayoutMode(WindowReadFont w, int mode) {
        w.mLayoutMode = mode;
    }

    public static View getHvLayoutView(WindowReadFont w) {
        return w.mHvLayoutView;
    }

    public static ViewGroup getStyleContainer(WindowReadFont w) {
        return w.mStyleContainer;
    }

    public static View getDefaultLayoutView(WindowReadFont w) {
        return w.mDefaultLayoutView;
    }

    public static ListenerFont getListener(WindowReadFont w) {
        return w.mListener;
    }

    public static StyleConfig getCurrentStyle(WindowReadFont w) {
        return w.mCurrentStyle;
    }

    public static View getSelectedThemeView(WindowReadFont w) {
        return w.mSelectedThemeView;
    }

    /** Shows the text size in use. */
    public static void refreshFontSize(WindowReadFont w) {
        if (w.mFontSizeView != null) {
            w.mFontSizeView.setText(String.valueOf(ConfigMgr.getInstance().getReadConfig().mFontSize));
        }
    }

    /**
     * Steps the text size by FONT_SIZE_STEP in the direction given; true (and no change) when the
     * size is already at that end.
     */
    public boolean onAjust(int direction) {
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        int size = config.mFontSize + direction * Config_Read.FONT_SIZE_STEP;
        if (size < Config_Read.FONT_SIZE_MIN || size > Config_Read.FONT_SIZE_MAX) {
            return true;
        }
        config.fontSizeTo(size);
        if (mFontTool != null) {
            mFontTool.changeFontSize(size);
        }
        return false;
    }

    /** While the minus or plus button is held, the size keeps stepping. */
    public static void startLongPress(final WindowReadFont w, final View view, final int direction) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!view.isPressed()) {
                    return;
                }
                if (w.onAjust(direction)) {
                    APP.showToast(direction < 0 ? R.string.toast_font_reach_min : R.string.toast_font_reach_max);
                    return;
                }
                refreshFontSize(w);
                view.postDelayed(this, LONG_PRESS_STEP_MS);
            }
        }, LONG_PRESS_STEP_MS);
    }

    /** The theme of the tapped view becomes the one in use. */
    public void changeThemeSelected(ThemeEntry entry) {
        ConfigMgr.getInstance().getReadConfig().useThemeTo(entry.themeId);
        selectTagged(mThemeContainer, entry);
    }

    /** The style of the tapped view becomes the one in use (the vertical layout is left). */
    public void changeStyleSelected(ThemeEntry entry) {
        ConfigMgr.getInstance().getReadConfig().useStyleTo(entry.themeId);
        mCurrentStyle = StyleConfig.load(entry.themeId);
        selectTagged(mStyleContainer, entry);
        if (mHvLayoutView != null) {
            mHvLayoutView.setSelected(false);
        }
    }

    private void selectTagged(ViewGroup container, ThemeEntry entry) {
        for (int i = 0; container != null && i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            boolean selected = child.getTag() instanceof ThemeEntry
                    && ((ThemeEntry) child.getTag()).themeId.equals(entry.themeId);
            child.setSelected(selected);
            if (selected && container == mThemeContainer) {
                mSelectedThemeView = child;
            }
        }
    }

    // ---- the views -------------------------------------------------------------------------------

    @Override
    public void build(int style) {
        super.build(style);
        enableAnimation();
        Context context = getContext();
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        mCurrentStyle = StyleConfig.load(config.mUseStyle);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = Util.dipToPixel(context, 12);
        root.setPadding(pad, pad, pad, pad);

        final View[] pages = {buildFontPage(context, config), buildStylePage(context, config)};
        mPager = new ViewPager(context);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(mPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.dipToPixel(context, 120)));

        mPageIndicator = new LinearLayout(context);
        mPageIndicator.setGravity(Gravity.CENTER);
        for (int i = 0; i < pages.length; i++) {
            TextView dot = new TextView(context);
            dot.setGravity(Gravity.CENTER);
            dot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            mPageIndicator.addView(dot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(mPageIndicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        WindowReadFont$1 pageListener = new WindowReadFont$1(this);
        mPager.addOnPageChangeListener(pageListener);
        int first = gLastItemIndex >= 0 && gLastItemIndex < pages.length ? gLastItemIndex : 0;
        mPager.setCurrentItem(first);
        pageListener.onPageSelected(first);
        addButtom(root);
    }

    /** Page 1: text size, the font screen's entry, the themes. */
    private View buildFontPage(Context context, Config_Read config) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        WindowReadFont$5 buttons = new WindowReadFont$5(this);
        WindowReadFont$2 longPress = new WindowReadFont$2(this);

        LinearLayout sizeRow = new LinearLayout(context);
        sizeRow.setGravity(Gravity.CENTER_VERTICAL);
        mPrevButton = button(context, "A-", R.id.font_size_minus, buttons);
        mPrevButton.setOnLongClickListener(longPress);
        sizeRow.addView(mPrevButton, weighted());
        mFontSizeView = new TextView(context);
        mFontSizeView.setGravity(Gravity.CENTER);
        sizeRow.addView(mFontSizeView, weighted());
        mNextButton = button(context, "A+", R.id.font_size_add, buttons);
        mNextButton.setOnLongClickListener(longPress);
        sizeRow.addView(mNextButton, weighted());
        sizeRow.addView(button(context, APP.getString(R.string.setting_font), R.id.goto_font_textview, buttons), weighted());
        page.addView(sizeRow);
        refreshFontSize(this);

        mThemeContainer = new LinearLayout(context);
        WindowReadFont$6 themeClick = new WindowReadFont$6(this);
        List<ThemeEntry> themes = ConfigMgr.getInstance().getThemes();
        for (ThemeEntry theme : themes) {
            DayThemeConfig colours = DayThemeConfig.load(theme.themeId);
            TextView swatch = button(context, APP.getString(theme.themeName, theme.themeName), View.NO_ID, themeClick);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(colours.dayBgColor);
            bg.setStroke(Util.dipToPixel(context, 1), 0xFFCCCCCC);
            swatch.setBackground(bg);
            swatch.setTextColor(colours.dayFontColor);
            swatch.setTag(theme);
            boolean selected = theme.themeId.equals(config.mUseTheme);
            swatch.setSelected(selected);
            if (selected) {
                mSelectedThemeView = swatch;
            }
            mThemeContainer.addView(swatch, weighted());
        }
        page.addView(mThemeContainer);
        return page;
    }

    /** Page 2: the styles, the default layout, the vertical layout. */
    private View buildStylePage(Context context, Config_Read config) {
        mStyleContainer = new LinearLayout(context);
        WindowReadFont$7 styleClick = new WindowReadFont$7(this);
        List<ThemeEntry> styles = ConfigMgr.getInstance().getStyles();
        ThemeEntry defaultStyle = null;
        for (ThemeEntry style : styles) {
            if ("theme_style_default".equals(style.themeId)) {
                defaultStyle = style;
                continue;
            }
            TextView item = button(context, APP.getString(style.themeName, style.themeName), View.NO_ID, styleClick);
            item.setTag(style);
            item.setSelected(style.themeId.equals(config.mUseStyle) && !config.mIsVLayout);
            mStyleContainer.addView(item, weighted());
        }
        if (defaultStyle != null) {
            mDefaultLayoutView = button(context, APP.getString(defaultStyle.themeName, defaultStyle.themeName),
                    View.NO_ID, styleClick);
            mDefaultLayoutView.setTag(defaultStyle);
            mDefaultLayoutView.setSelected(defaultStyle.themeId.equals(config.mUseStyle) && !config.mIsVLayout);
            mStyleContainer.addView(mDefaultLayoutView, weighted());
        }
        mHvLayoutView = button(context, APP.getString(R.string.read_style_vertical), R.id.read_style_h_v_layout,
                new WindowReadFont$5(this));
        mHvLayoutView.setSelected(config.mIsVLayout);
        mHvLayoutView.setEnabled(mLayoutMode != 0);
        mStyleContainer.addView(mHvLayoutView, weighted());
        return mStyleContainer;
    }

    private static LinearLayout.LayoutParams weighted() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(4, 8, 4, 8);
        return params;
    }

    private static TextView button(Context context, String text, int id, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = Util.dipToPixel(context, 8);
        view.setPadding(pad, pad, pad, pad);
        if (id != View.NO_ID) {
            view.setId(id);
        }
        view.setOnClickListener(listener);
        return view;
    }
}
