/*
 * Hosts a tabbed developer test screen in which each AbsTestModule becomes one ViewPager page,
 * with the page's fragment and title supplied by the module. testModules is read live by the pager
 * adapter, so every add or remove of the commonly used module is followed by setupViewPager to
 * rebuild the pages and tabs. The commonly used tests are saved as a comma-separated id string
 * under the key "commonlyUsed" in the "testConfig" preferences. createTestModules rebuilds that
 * module at startup by matching the stored ids against the tests of the other modules. The
 * activity also turns on debug switches on resume and handles deep-link events and scan results.
 */
package com.wellatro.news.test;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.profile.ui.widget.smarttablayout.SmartTabLayout;
import com.wellatro.news.test.module.AbsTest;
import com.wellatro.news.test.module.AbsTestModule;
import com.wellatro.news.test.module.CommonlyUsedTestModule;
import com.wellatro.news.test.module.ad.AdTestModule;
import com.wellatro.news.test.module.card.CardTestModule;
import com.wellatro.news.test.module.info.InfoTestModule;
import com.wellatro.news.test.module.log.LogTestModule;
import com.wellatro.news.test.module.network.NetworkTestModule;
import com.wellatro.news.test.module.others.OthersTestModule;
import com.wellatro.news.test.module.plugin.PluginTestModule;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragmentPagerAdapter;
import unnamed.DeepLinkManager;
import unnamed.UserPreferences;
import unnamed.ThemeManager;
import unnamed.ContextHolder4;
import unnamed.NightModePrefs;
import unnamed.ScreenUtil;
import unnamed.ResourceUtil;
import unnamed.SendOfflineLogHelper;
import unnamed.LogUtils3;
import unnamed.QrCodeHandler;
import unnamed.EmptyHelper;

public class MainTestActivity extends HipuBaseAppCompatActivity {

    /**
     * These three views are assigned in initView and must be set before setupViewPager runs.
     */
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    public View dividerView;

    /**
     * When the commonly used module exists, it is always at index 0. Both addToCommonlyUsed and
     * removeFromCommonlyUsed check only that index.
     */
    public List<AbsTestModule> testModules;
    /**
     * Subtracted from the interpolated tab width in onPageScrolled, so the indicator is 40dp
     * narrower than the tab beneath it.
     */
    public final int indicatorInset = ScreenUtil.dpToPx(40f);
    /**
     * Holds the "commonlyUsed" id list in the order the tests were added, for example "a,b".
     */
    public final SharedPreferences sf = ContextHolder4.getPreferences("testConfig");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_test);
        setToolbarTitleText("测试页面");
        // Must run before initView, because initView ends in setupViewPager, which sizes the pager
        // and tabs from testModules.
        testModules = createTestModules();
        initView();
        // Swipe-back starts disabled. onPageSelected turns it on again only when page 0 is
        // selected.
        setSwipeBackEnable(false);
    }

    /**
     * Builds the seven fixed modules. A commonly used module is put in front only when at least
     * one saved id still matches a test. Stale ids are skipped but remain in preferences.
     */
    public final List<AbsTestModule> createTestModules() {
        List<AbsTestModule> modules = new ArrayList<>();
        modules.add(new CardTestModule());
        modules.add(new NetworkTestModule());
        modules.add(new InfoTestModule());
        modules.add(new AdTestModule());
        modules.add(new LogTestModule());
        modules.add(new PluginTestModule());
        modules.add(new OthersTestModule());

        // With an empty or missing value, no commonly used module is built at all.
        String commonlyUsedIds = sf.getString("commonlyUsed", "");
        if (!TextUtils.isEmpty(commonlyUsedIds)) {
            CommonlyUsedTestModule commonlyUsedTestModule = new CommonlyUsedTestModule();
            boolean needAdd = false;
            String[] ids = commonlyUsedIds.split(",");
            // The check matters because splitting a string made only of commas, such as ",", drops
            // the trailing empty pieces and yields zero ids.
            if (ids.length > 0) {
                for (String id : ids) {
                    // Only the fixed modules are searched here, because the commonly used module
                    // has not been added to the list yet.
                    AbsTest test = findTestById(id, modules);
                    if (test != null) {
                        needAdd = true;
                        commonlyUsedTestModule.addCommonlyUsedTest(test);
                    }
                }
            }

            if (needAdd) {
                modules.add(0, commonlyUsedTestModule);
            }
        }
        return modules;
    }

    /**
     * Linear scan over every test of every module, returning the first whose id() equals id, or
     * null if none does. TextUtils.equals counts two nulls as equal.
     */
    public final AbsTest findTestById(String id, List<AbsTestModule> modules) {
        for (AbsTestModule module : modules) {
            List<AbsTest> tests = module.getTests();
            for (AbsTest test : tests) {
                if (TextUtils.equals(id, test.id())) {
                    return test;
                }
            }
        }
        return null;
    }

    /**
     * Picks the day or night color selector at call time. Tab views use it when they are created,
     * and onNightModeChanged applies it again to existing tabs.
     */
    public final ColorStateList resolveTabTextColor() {
        if (NightModePrefs.getInstance().isNightMode()) {
            return ResourceUtil.getColorStateList(R.color.selector_profile_feed_tab_strip_text_color_nt);
        }
        return ResourceUtil.getColorStateList(R.color.selector_profile_feed_tab_strip_text_color);
    }

    public final void setupViewPager() {
        // A new adapter is created on each call so the page count and titles match the current
        // testModules after the list changes.
        final TestPagerAdapter pagerAdapter = new TestPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        int size  = testModules.size();
        // With a single page the strip and divider are hidden and no page listener is installed by
        // this call.
        if (size < 2) {
            tabLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            return;
        }
        tabLayout.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        tabLayout.setViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                View leftTab = tabLayout.getTabAt(position);
                // At the last page with no scroll offset there is no tab to the right, so the same
                // tab serves as both ends. For example, with 3 pages, position 2 and 0 pixels give
                // end 2; otherwise end is position + 1.
                int end = (position == pagerAdapter.getCount()-1 && positionOffsetPixels == 0) ? position : position + 1;
                View rightTab = tabLayout.getTabAt(end);
                // Interpolates linearly between the two tab widths and then subtracts the inset.
                // For example, widths of 200 and 300 px at offset 0.5 give 250 px minus
                // indicatorInset.
                int width = (int) (leftTab.getMeasuredWidth() + (rightTab.getMeasuredWidth() - leftTab.getMeasuredWidth()) * positionOffset) - indicatorInset;
                tabLayout.getTabStrip().setIndicatorWidth(width);
            }

            @Override
            public void onPageSelected(int position) {
                // 只在第一页允许滑动后退
                setSwipeBackEnable(position == 0);
                // 更新 Tab 字体
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    // Only TextView tabs are restyled, which matches the views the custom tab
                    // provider in initView creates.
                    View tabView = tabLayout.getTabAt(i);
                    if (tabView instanceof TextView) {
                        if (i == position) {
                            ((TextView) tabView).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            ((TextView) tabView).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * testModules.get(0) relies on the list never being empty, which holds because the seven fixed
     * modules are never removed here. If no commonly used module is at the front, an empty one is
     * inserted first, and saveCommonlyUsed then saves the test and rebuilds the pager.
     */
    public void addToCommonlyUsed(AbsTest abstractTest) {
        AbsTestModule firstModule = testModules.get(0);
        if (firstModule instanceof CommonlyUsedTestModule) {
            saveCommonlyUsed((CommonlyUsedTestModule) firstModule, abstractTest);
        } else {
            CommonlyUsedTestModule module = new CommonlyUsedTestModule();
            testModules.add(0, module);
            saveCommonlyUsed(module, abstractTest);
        }
    }

    /**
     * Does nothing when index 0 is not the commonly used module. When the last test is removed,
     * the empty module is dropped and the pager is rebuilt a second time, which hides that tab.
     */
    public void removeFromCommonlyUsed(AbsTest abstractTest) {
        AbsTestModule firstModule = testModules.get(0);
        if (firstModule instanceof CommonlyUsedTestModule) {
            unsaveCommonlyUsed((CommonlyUsedTestModule) firstModule, abstractTest);
            if (firstModule.getTests().isEmpty()) {
                testModules.remove(firstModule);
                setupViewPager();
            }
        }
    }

    /**
     * Acts only when the module holds the test. Only the first stored occurrence of the id is
     * removed, and the rest are joined back in order; for example, "a,b,c" without b becomes
     * "a,c". The test is removed from the module and the pager rebuilt even when the stored string
     * is empty.
     */
    public final void unsaveCommonlyUsed(CommonlyUsedTestModule commonlyUsedTestModule, AbsTest abstractTest) {
        if (commonlyUsedTestModule.getTests().contains(abstractTest)) {
            String ids = sf.getString("commonlyUsed", "");
            if (!TextUtils.isEmpty(ids)) {
                SharedPreferences.Editor editor = sf.edit();
                List<String> idList = new ArrayList<>(Arrays.asList(ids.split(",")));
                Iterator<String> i = idList.iterator();
                while (i.hasNext()) {
                    String id = i.next();
                    if (TextUtils.equals(id, abstractTest.id())) {
                        i.remove();
                        break;
                    }
                }

                // An empty list is stored as "", which createTestModules treats as no commonly
                // used tests.
                if (idList.isEmpty()) {
                    editor.putString("commonlyUsed", "");
                } else {
                    StringBuilder idsBuilder = new StringBuilder(idList.get(0));
                    for (int k=1; k<idList.size(); k++) {
                        idsBuilder.append(',');
                        idsBuilder.append(idList.get(k));
                    }
                    editor.putString("commonlyUsed", idsBuilder.toString());
                }
                editor.apply();
            }

            commonlyUsedTestModule.removeCommonlyUsedTest(abstractTest);
            setupViewPager();
        }
    }

    /**
     * Skips tests the module already holds, which keeps duplicate ids out of the stored string.
     * Otherwise it appends the id, for example "a" plus b gives "a,b". apply writes to disk in the
     * background, but later reads of sf already see the new value.
     */
    public final void saveCommonlyUsed(CommonlyUsedTestModule commonlyUsedTestModule, AbsTest abstractTest) {
        if (!commonlyUsedTestModule.getTests().contains(abstractTest)) {
            String ids = sf.getString("commonlyUsed", "");
            SharedPreferences.Editor editor = sf.edit();
            if (TextUtils.isEmpty(ids)) {
                editor.putString("commonlyUsed", abstractTest.id());
            } else {
                ids = new StringBuilder(ids).append(',').append(abstractTest.id()).toString();
                editor.putString("commonlyUsed", ids);
            }
            editor.apply();

            commonlyUsedTestModule.addCommonlyUsedTest(abstractTest);
            setupViewPager();
        }
    }

    /**
     * The tab provider and colorizer are installed before setupViewPager attaches the pager to the
     * tab layout.
     */
    public final void initView() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (SmartTabLayout) findViewById(R.id.smart_tab_layout);
        dividerView = findViewById(R.id.divider_view);

        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                TextView textView = new TextView(MainTestActivity.this);
                textView.setGravity(Gravity.CENTER);
                textView.setText(adapter.getPageTitle(position));
                textView.setTextColor(resolveTabTextColor());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setPadding(ScreenUtil.dpToPx(12f), 0, ScreenUtil.dpToPx(12f), 0);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Bolds the current page's tab when the tab is created, because onPageSelected
                // only restyles tabs on later page changes.
                if (position == viewPager.getCurrentItem()) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                return textView;
            }

        });

        tabLayout.setCustomTabColorizer(new SmartTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // The indicator color is queried from the theme manager for each position rather
                // than stored.
                return ThemeManager.getInstance().getThemeColor();
            }

            @Override
            public int getDividerColor(int position) {
                return ContextCompat.getColor(MainTestActivity.this, R.color.white_ffffff);
            }
        });

        setupViewPager();
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses no enter animation and slides this screen out to the right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to QrCodeHandler, which receives the request code to act on.
        QrCodeHandler.onScanActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onNightModeChanged(boolean night) {
        super.onNightModeChanged(night);
        // Existing tabs keep their old colors unless they are updated here.
        tabLayout.setDefaultTabTextColor(resolveTabTextColor());
    }

    @Override
    public void onResume() {
        super.onResume();
        EmptyHelper.doNothing();
        // Each resume turns on offline-log debugging and, from API 19 up where the call exists,
        // WebView remote debugging.
        SendOfflineLogHelper.setDebugEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Delivered on the main thread by EventBus. With data present, the fingerprint is handled and
     * the distribution channel is stored, and a failure in storing is only logged. Without data,
     * only the payload is handled as meta info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeepLinkEvent(DeepLinkManager.DeepLinkEvent event) {
        DeepLinkManager deepLinkManager = DeepLinkManager.getInstance();
        if (event.data != null) {
            deepLinkManager.handleFingerprint(this, event.data, event.payload);
            try {
                UserPreferences.getInstance().setDeeplinkDistributionJson(event.data.optString("distribution_channel"));
            } catch (Exception e) {
                LogUtils3.logException(e);
            }
        } else {
            deepLinkManager.dealWithMetaInfo(this, event.payload);
        }
    }

    /**
     * Reads testModules on every call, so the outer list must already reflect any change before
     * notifying or rebuilding the pager. Each getItem asks the module for a new fragment.
     */
    public class TestPagerAdapter extends BaseFragmentPagerAdapter {

        public TestPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return testModules.size();
        }

        @Override
        public Fragment getItem(int position) {
            return testModules.get(position).createFragment();
        }

        @Override
        public
        @Nullable
        CharSequence getPageTitle(int position) {
            return testModules.get(position).name();
        }

    }

}
