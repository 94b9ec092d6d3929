/*
 * Shows the account-deletion screen, which has a tip panel, an agreement checkbox and a delete
 * button whose background follows the checkbox. Tapping the button while the box is checked opens
 * a ClearAccountConfirmDialog. Confirming sends the delete request through AccountApi while a
 * loading dialog is up. On success a popup from ComponentRegistry is shown and the activity
 * finishes; on failure a toast is shown. onCreate must run initWidgets before any click arrives,
 * because the handlers use the view fields it fills.
 */
package com.wellatro.news.ui.settings.clearAccount;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.wellatro.account.R;
import com.wellatro.account.api.request.DeleteAccountRequest;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;

import unnamed.AccountApi;
import unnamed.ApiClient;
import unnamed.AppFlags;
import unnamed.ComponentRegistry;
import unnamed.PopupViewContract;
import unnamed.ResourceUtil;
import unnamed.ResultObserver2;
import unnamed.RxTransformers;
import unnamed.ToastUtil;

public class ClearAccountActivity extends HipuBaseAppCompatActivity implements View.OnClickListener{

    public TextView clearAccountButton;
    public CheckBox agreeCheckBox;
    public TextView agreeTextView;
    public ClearAccountContentTip contentTip;
    /**
     * Holds the one loading dialog on screen, or null when none is shown; showLoadingDialog and
     * dismissLoadingDialog keep that rule.
     */
    public SimpleLoadingDialog loadingDialog;

    /**
     * Does nothing for a null context or for an activity that is already finishing; otherwise it
     * starts this screen.
     */
    public static void launch(Context context) {
        if (context == null) {
            return;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        Intent intent = new Intent(context, ClearAccountActivity.class);
        context.startActivity(intent);
    }

    public final void showLoadingDialog() {
        // Any earlier dialog is closed first, so repeated calls never leave an unreferenced dialog
        // on screen.
        dismissLoadingDialog();

        loadingDialog = new SimpleLoadingDialog(this, R.style.SimpleLoadingDialog);
        loadingDialog.show();
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes a second dismiss call a no-op.
            loadingDialog = null;
        }
    }

    /**
     * Checked selects the selector drawable and unchecked the plain shape drawable, so only the
     * background marks whether deletion is allowed.
     */
    public final void setClearButtonBackground(boolean isChecked) {
        if (isChecked) {
            clearAccountButton.setBackgroundResource(R.drawable.selector_solid_radius12_skin_secondary_third_red);
        } else {
            clearAccountButton.setBackgroundResource(R.drawable.shape_solid_radius12_skin_third_red);
        }
    }

    public final void initWidgets() {
        clearAccountButton = (TextView) findViewById(R.id.clear_account);
        clearAccountButton.setOnClickListener(this);


        agreeCheckBox = (CheckBox) findViewById(R.id.agree_clear_account);
        agreeTextView = (TextView) findViewById(R.id.agree_clear_account_text);
        agreeTextView.setOnClickListener(this);
        // The box is unchecked before the listener is attached, so no callback fires here; the
        // explicit background call makes the button match that starting state.
        agreeCheckBox.setChecked(false);
        setClearButtonBackground(false);

        // Keeps the background in step with every later change, including toggles made through
        // agreeTextView.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setClearButtonBackground(isChecked);
            }
        });

        contentTip = (ClearAccountContentTip) findViewById(R.id.clear_account_tip);
        contentTip.setData(ResourceUtil.getString(R.string.clear_account_tip_title),
                ResourceUtil.getString(R.string.clear_account_tip_content));
    }

    public final void showConfirmDialog() {
        // The button stays clickable, so the checkbox is checked here; unchecked, a tap has no
        // effect.
        if (!agreeCheckBox.isChecked()) {
            return;
        }
        ClearAccountConfirmDialog confirmDialog = new ClearAccountConfirmDialog(this);
        confirmDialog.setListener(new ClearAccountConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onConfirm(Dialog dialog) {
                // The confirm dialog is closed before the loading dialog opens, so only the
                // loading dialog stays visible during the request.
                if (dialog != null) {
                    dialog.dismiss();
                }

                showLoadingDialog();
                // The second argument is true only in non-debuggable builds; the stream is
                // composed with a transformer bound to this activity before subscribing.
                ApiClient.create(AccountApi.class)
                        .deleteAccount(new DeleteAccountRequest(), !AppFlags.isDebuggable())
                        .compose(RxTransformers.bind(ClearAccountActivity.this))
                        .subscribe(new ResultObserver2<EmptyBean>() {
                            @Override
                            public void onSuccess(EmptyBean result) {
                                ComponentRegistry.get(PopupViewContract.class).show(ClearAccountActivity.this);
                                // The screen closes only after a successful delete; on failure it
                                // stays open so the user can try again.
                                finish();
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                // An ApiException's message is shown as it is; any other error
                                // shows the generic retry string.
                                if (throwable instanceof ApiException) {
                                    ToastUtil.showEditInfoToast(throwable.getMessage());
                                } else {
                                    ToastUtil.showToast(R.string.operation_fail_retry, false);
                                }
                            }

                            @Override
                            public void onFinish() {
                                // The loading dialog opened before the request is closed here.
                                dismissLoadingDialog();
                            }
                        });
            }
        });

        confirmDialog.show();
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clear_account) {
            showConfirmDialog();
        } else if (id == R.id.agree_clear_account_text) {
            // Tapping the label toggles the box, which runs the change listener and updates the
            // button background.
            agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initWidgets looks up its views.
        setContentView(R.layout.clear_account_layout);
        setToolbarTitleText(getString(R.string.clear_account_tip));
        initWidgets();
    }
}
