/*
 * Clickable test entry that opens a list of skin names and hands the chosen one to SkinManager.
 */
package com.wellatro.news.test.module.others;

import android.view.View;

import com.wellatro.news.test.module.ClickableTest;

import unnamed.SimpleListDialog;
import unnamed.SkinManager;

public class ChangeSkinTest extends ClickableTest {
    public static final long serialVersionUID = -8123910757932081699L;

    @Override
    public String id() {
        return "changeSkin";
    }

    @Override
    public String name() {
        return "Change Skin";
    }

    @Override
    public void onClick(View view) {
        // The selected item's text, not its position, goes to setSkin, so editing a label here
        // changes the value passed.
        String[] items = { "blue", "red", "green", "orange", "deepBlue" };
        SimpleListDialog dialog = new SimpleListDialog(view.getContext(), items);
        dialog.setListener(new SimpleListDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String text) {
                SkinManager.getInstance().setSkin(text);
            }
        });
        dialog.show();
    }
}
