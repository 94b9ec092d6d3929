/*
 * Renders a test as its name plus an on/off switch. The switch starts from checkedInitially and
 * reports changes to onCheckChange. The views of the most recently built row are kept in fields,
 * so later calls can read the switch state or refresh the name.
 */
package com.wellatro.news.test.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdSwitchButton;

public abstract class SwitchableTest extends AbsTest {

    public static final long serialVersionUID = -5_866_495_054_201_720_625L;

    /**
     * Both view fields are null until provideContentView runs, and each call overwrites them.
     */
    public TextView mNameTextView;
    public YdSwitchButton mSwitchButton;

    @Override
    public View provideContentView(final Context context, final ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_switch_test, parent, false);
        mNameTextView = (TextView) view.findViewById(R.id.name_text_view);
        mNameTextView.setText(name());
        mSwitchButton = (YdSwitchButton) view.findViewById(R.id.switch_button);
        // The state is set before the listener is attached, so applying the initial value does not
        // reach onCheckChange.
        mSwitchButton.setChecked(checkedInitially());
        mSwitchButton.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton button, boolean isChecked) {
                onCheckChange(button, isChecked);
            }
        });
        return view;
    }

    public boolean checkedInitially() {
        return false;
    }

    public abstract void onCheckChange(YdSwitchButton button, boolean isChecked);

    /**
     * Valid only after provideContentView has run. It re-reads name() so a subclass whose name
     * changes can refresh the row.
     */
    public void invalidName() {
        mNameTextView.setText(name());
    }

    public boolean isChecked() {
        // Returns false before any row has been built.
        return mSwitchButton != null && mSwitchButton.isChecked();
    }
}
