/*
 * Small dialog for entering a new group name. It opens the soft keyboard on creation and trims
 * input longer than the display-length limit of 8. On confirm, the name is checked through
 * GroupNameCallback and passed back in onNameConfirmed; on cancel, null is passed back. create is
 * the intended entry point, because it sets both context and callback. The bare constructor leaves
 * them null, which disables the keyboard helpers and makes both buttons do nothing.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.edittext.CusEditText;

import unnamed.NightModeManager;
import unnamed.TextLengthUtils;
import unnamed.ToastUtil;

/**
 * 频道选择兴趣夹时出现的 创建兴趣夹 对话框
 */
public class CreateChannelGroupDialog extends Dialog {

    public Context context;
    public CusEditText nameEditText;
    public GroupNameCallback callback;

    public CreateChannelGroupDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    public static CreateChannelGroupDialog create(Context context, GroupNameCallback callback) {
        CreateChannelGroupDialog dialog = new CreateChannelGroupDialog(context);
        dialog.context = context;
        dialog.callback = callback;
        return dialog;
    }

    public final void showKeyboard(View viewToBeFocused) {
        // The context field is set only by create; without it, the keyboard is not shown.
        if (context == null) return;
        InputMethodManager ime = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft input on first, then also asks for it on the given view.
        ime.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        ime.showSoftInput(viewToBeFocused, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard first, using the name field's window token.
        hideKeyboard(nameEditText);
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(NightModeManager.getInstance().isNightMode()){
            setContentView(R.layout.choose_group_for_channel_create_dlg_nt);
        }else{
            setContentView(R.layout.choose_group_for_channel_create_dlg);
        }
        ((TextView) findViewById(R.id.txv_left_btn)).setOnClickListener(this.clickListener);
        ((TextView) findViewById(R.id.txv_right_btn)).setOnClickListener(this.clickListener);
        nameEditText = (CusEditText) findViewById(R.id.group_name);
        showKeyboard(nameEditText);

        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims one trailing character per pass and shows a toast each time. For example,
                // pasting text with a display length of 10 usually loops twice, depending on how
                // TextLengthUtils weighs each character.
                while (TextLengthUtils.getDisplayLength(s) > 8) {
                    s.delete(s.length() - 1, s.length());
                    ToastUtil.showToastIfNotEmpty("字数有点长哦!", true);
                }
            }
        });
    }

    public final void hideKeyboard(View v){
        if (v == null || context == null) return;
        ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.txv_left_btn) {
                // With no callback, neither button closes the dialog.
                if (callback == null) return;
                dismiss();
                // Dismisses before reporting, so the caller acts after this dialog and its
                // keyboard are gone. The null name signals cancellation.
                callback.onNameConfirmed(null);
            } else {
                if (callback == null) return;
                String name = nameEditText.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToastIfNotEmpty("请输入兴趣夹名称", true);
                    return;
                }

                // Name conflicts are decided by the caller. For the channel group list, empty
                // names, existing names and the create row's label all count as taken.
                if (callback.isNameTaken(name)) {
                    ToastUtil.showToastIfNotEmpty("这个名字已经用过了，换一个试试吧", true);
                    return;
                }

                dismiss();
                callback.onNameConfirmed(name);
            }
        }
    };

    /**
     * isNameTaken is only called with non-empty input. onNameConfirmed receives null on cancel and
     * the typed name on success.
     */
    public interface GroupNameCallback {
        boolean isNameTaken(String name);
        void onNameConfirmed(String selectedName);
    }
}
