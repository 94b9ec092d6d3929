/*
 * Brightness panel with a seek bar and a system-brightness switch. init stores the range, start
 * value, step, switch state and theme choice. build inflates the layout, and buildView copies
 * those values into the widgets, so init must come before build to take effect. Seek bar moves and
 * touches go to the ListenerBright when one is set, and switch changes flip the stored flag and
 * report it. setTheme paints the panel in the reading theme colour or in fixed resources.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SeekBar;
import com.torbedor.iReader.View.box.Line_SwitchCompat;
import com.torbedor.iReader.View.box.listener.ListenerSeek;
import com.torbedor.iReader.View.box.listener.ListenerSwitch;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import unnamed.ReadThemeUtil;

public class WindowReadBrightNew extends WindowBase {
    public Line_SeekBar      seekBar;
    public Line_SwitchCompat sysSwitch;
    public ViewGroup         rootView;

    //亮度计算基数
    public int       mMuilt         = 1;
    /**
     * Seek bar range and start value; only buildView reads them, so later changes do not reach a
     * bar that is already built.
     */
    public int       mMinValue;
    public int       mMaxValue;
    public int       mCurProgress   = -1;
    //是否启用系统亮度
    public boolean   sysBrightEnabled;
    //是否启用主题色
    public boolean   useTheme;
    public View                  lineFirstView;
    public ListenerBright        listenerBright;
    /**
     * Flips sysBrightEnabled instead of reading the open argument, then reports the new value;
     * there is no null check, so setListenerBright must come before the first toggle.
     */
    public ListenerSwitch switchListener = new ListenerSwitch() {
        @Override
        public void onChange(boolean open) {
            sysBrightEnabled = !sysBrightEnabled;
            listenerBright.onSwitchSys(sysBrightEnabled);
        }
    };

    public ListenerSeek seekListener = new ListenerSeek() {
        @Override
        public void onProgressChanges(double value) {
            if (listenerBright != null) {
                listenerBright.onProgress(value);
            }
        }

        @Override
        public void onTouch(boolean isDown) {
            if (listenerBright != null) {
                listenerBright.onTouch(isDown);
            }
        }
    };

    public WindowReadBrightNew(Context context) {
        super(context);
    }

    public WindowReadBrightNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadBrightNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(int nStyle) {
        super.build(nStyle);
        enableAnimation();
        rootView = (ViewGroup) mInflater.inflate(R.layout.pop_adjust_bright_new, null);
        buildView(rootView);
        addButtom(rootView);
        // Runs after buildView because it styles the views that buildView finds.
        setTheme();
        Util.setContentDesc(seekBar.getLeftButton(), "reduce_lightness_button");
        Util.setContentDesc(seekBar.getRightButton(), "enhance_lightness_button");
    }

    public void buildView(ViewGroup container) {
        seekBar = (Line_SeekBar) container.findViewById(R.id.read_bright_adjust_group_id);
        lineFirstView = container.findViewById(R.id.linefirst);
        sysSwitch = (Line_SwitchCompat) container.findViewById(R.id.read_bright_syslight);
        // Step buttons: the small icon moves by -mMuilt and the large one by +mMuilt, so an mMuilt
        // of 5 gives steps of -5 and +5.
        Aliquot leftAliquot = new Aliquot(0, R.drawable.icon_adjust_bright_small, 1);
        Aliquot rightAliquot = new Aliquot(0, R.drawable.icon_adjust_bright_large, 0);
        leftAliquot.mAliquotValue = -mMuilt;
        rightAliquot.mAliquotValue = mMuilt;
        // Takes the maximum before the minimum.
        seekBar.init(mMaxValue, mMinValue, mCurProgress, leftAliquot, rightAliquot, false);
        seekBar.setListenerSeek(seekListener);
        sysSwitch.setTitle(APP.getString(R.string.setting_read_bright));
        // Set before the listener is attached, so the initial state is not reported back.
        sysSwitch.setChecked(sysBrightEnabled);
        sysSwitch.setListenerSwitch(switchListener);
    }

    /**
     * Only stores values; the views are untouched until build.
     */
    public void init(int maxValue, int minValue, int curValue, int muilt, boolean sysBright, boolean useTheme) {
        this.mMaxValue = maxValue;
        this.mCurProgress = curValue;
        this.mMuilt = muilt;
        this.mMinValue = minValue;
        this.sysBrightEnabled = sysBright;
        this.useTheme = useTheme;
    }

    /** Shows the system-brightness switch as on or off (the state changed elsewhere). */
    public void onChangeSysSwitch(boolean enabled) {
        sysBrightEnabled = enabled;
        // sysSwitch is null before build, so earlier calls only record the flag, which buildView
        // later applies.
        if (sysSwitch != null) {
            sysSwitch.setChecked(enabled);
        }
    }

    /** Keeps the switch's own flag in step, without redrawing it. */
    public void setEnableSysBright(boolean enabled) {
        sysBrightEnabled = enabled;
    }

    public void setListenerBright(ListenerBright listenerBright) {
        this.listenerBright = listenerBright;
    }

    public void setTheme() {
        // The theme branch runs only with a nonzero themeColor and useTheme true; otherwise the
        // else branch resets the same five elements the theme branch changes, so switching back
        // restores the defaults.
        if (ReadThemeUtil.themeColor != 0 && useTheme) {
            ReadThemeUtil.applyBackground(rootView);
            ReadThemeUtil.applyLineColor(lineFirstView, 0.1f);
            ReadThemeUtil.applyTint(seekBar.getLeftButton().getBackground());
            ReadThemeUtil.applyTint(seekBar.getRightButton().getBackground());
            sysSwitch.setTitleColor(ReadThemeUtil.themeColor);
        } else {
            rootView.setBackgroundColor(getResources().getColor(R.color.read_menu_bg));
            seekBar.getLeftButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_adjust_bright_small));
            seekBar.getRightButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_adjust_bright_large));
            lineFirstView.setBackgroundColor(0x26ffffff);
            sysSwitch.setTitleColor(getResources().getColor(R.color.color_b2ffffff));
        }
    }

}
