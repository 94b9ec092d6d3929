/*
 * Clickable test entry that shows a two-item dialog for the gray skin. One item toggles the flag
 * by hand; the other recomputes it from the stored start and end times. Both write to AppSettings
 * and record whether the skin was set manually.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.AppDataManager;
import unnamed.AppSettings;
import unnamed.DateUtils;
import unnamed.SimpleListDialog;

public class GraySkinTest extends ClickableTest {
    public static final long serialVersionUID = -8123910757932081699L;
    /**
     * Used both as a dialog item and in the comparison in onItemSelected, so the manual branch
     * stays matched to its label.
     */
    public static final String MANUAL_SET_GRAT = "手动换肤";

    @Override
    public String id() {
        return "graySkin";
    }

    @Override
    public String name() {
        return "置灰";
    }


    @Override
    public void onClick(View view) {
        String[] items = { "api 换肤生效", MANUAL_SET_GRAT};
        SimpleListDialog dialog = new SimpleListDialog(view.getContext(), items);
        dialog.setListener(new SimpleListDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String text) {
                if (MANUAL_SET_GRAT.equalsIgnoreCase(text)) {
                    // Each pick of the manual item flips the current flag and marks the skin as
                    // manual.
                    boolean graySkinApiEnabled = AppSettings.getInstance().isGraySkinApiEnabled();
                    AppSettings.getInstance().setGraySkinApiEnabled(!graySkinApiEnabled);
                    AppSettings.getInstance().setManualSkin(true);
                } else {
                     // The flag is on only when the DateUtils.dayOf value for now lies strictly
                     // between the start and end times, so a value equal to either bound gives
                     // off; for example, start 10, now 10 and end 20 gives false.
                     long startTime = AppDataManager.getInstance().getGraySkinStartTime();
                     long endTime = AppDataManager.getInstance().getGraySkinEndTime();
                     long nowTime = DateUtils.dayOf(System.currentTimeMillis());
                     boolean graySkinApiEnabled = (nowTime > startTime && nowTime < endTime);
                     AppSettings.getInstance().setGraySkinApiEnabled(graySkinApiEnabled);
                     AppSettings.getInstance().setManualSkin(false);
                }

            }
        });
        dialog.show();
    }
}
