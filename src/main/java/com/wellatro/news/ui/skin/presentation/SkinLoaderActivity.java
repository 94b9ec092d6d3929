/*
 * Shows a skin picker: a ViewPager of skins, a dot indicator, and a button that applies the skin
 * on the current page. onCreate reads the active skin id from SkinManager before initWidgets,
 * because the widget setup uses it to pick the starting page, the indicator tint and the button
 * state. Page changes update selectedPosition, the button state and the indicator tint. A click on
 * the button applies the skin at selectedPosition if it differs from the active one, and reports
 * the choice to statistics and analytics either way. skinId holds the active skin id and
 * selectedPosition the page being shown.
 */
package com.wellatro.news.ui.skin.presentation;

import android.content.ContentValues;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.skin.indicator.SkinLoadIndicatorView;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClickThrottle2;
import unnamed.ColorParser2;
import unnamed.ContextHolder4;
import unnamed.DefaultEvent;
import unnamed.NightModePrefs;
import unnamed.SkinManager;
import unnamed.SkinPagerAdapter;
import unnamed.SkinRepository;
import unnamed.StatisticsEvent;
import unnamed.ThemeProvider;
import unnamed.ToastUtil;
import unnamed.UserPreferences;
import unnamed.ZoomPageTransformer;
import unnamed.AnalyticsReporter;
import unnamed.AppDataManager;

public class SkinLoaderActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    public String skinId;
    public ViewPager skinPager;
    public YdRelativeLayout checkButton;
    public TextView checkText;
    public TextView checkedText;
    public SkinLoadIndicatorView indicatorView;
    public int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin_load_layout);
        setToolbarTitleText(getString(R.string.setting_skin));
        setSwipeBackEnable(false);
        loadCurrentSkinId();
        initWidgets();
    }

    public final void loadCurrentSkinId() {
        skinId = SkinManager.getInstance().getSkinId();
    }

    /**
     * getCompoundDrawables lists the left drawable first, so the checked label's left icon is
     * tinted with the night or day title color.
     */
    public final void updateCheckedIcon() {
        Drawable[] drawablesLeft = checkedText.getCompoundDrawables();
        if (drawablesLeft.length > 0) {
            ColorParser2.setTint(
                    drawablesLeft[0],
                    NightModePrefs.getInstance().isNightMode() ? getResources().getColorStateList(R.color.title_text_nt)
                                                               : getResources().getColorStateList(R.color.title_text));
        }
    }

    /**
     * The comparison with the active skin ignores case. On a match the checked label is shown with
     * its icon tinted, otherwise the check label is shown. INVISIBLE rather than GONE keeps both
     * labels' space, so the button layout stays the same in either state.
     */
    public final void updateCheckState(@NonNull String skinId) {
        if (skinId.equalsIgnoreCase(this.skinId)) {
            checkButton.setBackgroundResource(R.drawable.btn_skin_load_check);
            updateCheckedIcon();
            checkText.setVisibility(View.INVISIBLE);
            checkedText.setVisibility(View.VISIBLE);
        } else {
            checkButton.setBackgroundResource(R.drawable.btn_skin_checked);
            checkText.setVisibility(View.VISIBLE);
            checkedText.setVisibility(View.INVISIBLE);
        }
    }

    public final void initWidgets() {
        skinPager = (ViewPager) findViewById(R.id.skin_choice);
        indicatorView = (SkinLoadIndicatorView) findViewById(R.id.skin_choice_indicator);
        checkButton = (YdRelativeLayout) findViewById(R.id.skin_check);
        checkText = (TextView) findViewById(R.id.skin_check_text);
        checkedText = (TextView) findViewById(R.id.skin_checked_text);
        ThemeProvider theme = SkinRepository.getTheme(skinId);
        // Tint and position come from the active skin's theme and index, set before the pager is
        // attached.
        indicatorView.setSelectColor(theme.getTextColor());
        indicatorView.setSelectPosition(SkinRepository.getPosition(skinId));
        skinPager.setAdapter(new SkinPagerAdapter(SkinRepository.getSkinNames()));
        skinPager.setPageTransformer(true, new ZoomPageTransformer());
        // Set by hand because the page listener below is added after setCurrentItem, so it never
        // sees this first selection; a click before any swipe still applies the page shown.
        selectedPosition = SkinRepository.getPosition(skinId);
        skinPager.setCurrentItem(selectedPosition);
        // Attached after setCurrentItem, so the indicator's position comes from the explicit
        // setSelectPosition above rather than from a page callback.
        indicatorView.setUpWithViewPager(skinPager);
        updateCheckState(skinId);
        // Registers this activity as the button's click handler through ClickThrottle2.
        ClickThrottle2.setThrottledClickListener(checkButton, this);
        skinPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                String skinId = SkinRepository.getSkinIdAt(position);
                updateCheckState(skinId);
                ThemeProvider themeProvider = SkinRepository.getTheme(skinId);
                indicatorView.setSelectColor(themeProvider.getTextColor());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the exit animation: no animation for the screen revealed underneath and a slide
        // out to the right for this one.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skin_check:
                String skinId = SkinRepository.getSkinIdAt(selectedPosition);
                // With automatic skin switching on, a manual pick sets the special-skin permission
                // in user preferences to false.
                if (SkinManager.getInstance().isAutoSkinEnabled()) {
                    UserPreferences.getInstance().setAllowSetSpecialSkin(false);
                }
                // Records the skin that was active before this click, not the newly chosen one, as
                // the last manual skin.
                UserPreferences.getInstance().setLastNormalManualSkinTypeId(this.skinId);
                if (!skinId.equalsIgnoreCase(this.skinId)) {
                    // Update current skinId
                    SkinManager.getInstance().setSkin(skinId);
                    // Reads the id back from SkinManager instead of assigning the chosen one, so
                    // skinId matches what the manager holds after setSkin.
                    this.skinId = SkinManager.getInstance().getSkinId();
                    updateCheckState(skinId);
                    ToastUtil.showToastIfNotEmpty(getString(R.string.change_skin_success), true);
                    AppDataManager.getInstance().refreshRedPacketState();
                    // Posts a plain DefaultEvent on the default EventBus after the red-packet
                    // state is refreshed, which lets subscribers elsewhere react to the change.
                    EventBus.getDefault().post(new DefaultEvent());
                }
                // Statistics and analytics are sent on every click, including when the chosen skin
                // was already active.
                ContentValues cv = new ContentValues();
                cv.put("skinid", skinId);
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3140);
                eventBuilder.setValues(cv);
                eventBuilder.send();
                AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "ManualChangedSkinId", skinId);
                break;
        }
    }
}
