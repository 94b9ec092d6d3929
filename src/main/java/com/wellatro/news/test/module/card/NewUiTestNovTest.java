/*
 * Lets a tester choose a value from 1 to 4 in a list dialog. The value is applied to the
 * ExperimentFlag experiment and to the ad config's new UI theme, then the list layout and padding
 * helpers are refreshed.
 */
package com.wellatro.news.test.module.card;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.AdConfig;
import unnamed.ExperimentFlag;
import unnamed.ExperimentManager;
import unnamed.ListLayoutHelper;
import unnamed.PaddingAdjuster;
import unnamed.SimpleListDialog;

public class NewUiTestNovTest extends ClickableTest {

    public static final long serialVersionUID = -2222910275451680782L;

    @Override
    public String name() {
        return "New Ui Test Nov";
    }

    @Override
    public String id() {
        return "NEWUITEST_NOV";
    }

    @Override
    public void onClick(View v) {
        // The labels double as values: the selected string is parsed, so picking "3" yields 3, not
        // its position 2.
        String[] items = new String[]{"1", "2", "3", "4"};
        SimpleListDialog dialog = new SimpleListDialog(v.getContext(), items);
        dialog.setListener(new SimpleListDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String value) {
                // Each refresh call runs after the store that precedes it, so anything it reads
                // from that store already holds the new value.
                ExperimentManager.getInstance().getExperiment(ExperimentFlag.class).setValue(Integer.valueOf(value));
                ListLayoutHelper.getInstance().refreshEnabled();
                AdConfig.getInstance().setNewUiTheme(Integer.valueOf(value));
                PaddingAdjuster.getInstance().refresh();
            }
        });
        dialog.show();
    }
}
