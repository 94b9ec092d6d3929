/*
 * Shows a bind-mobile tip dialog built on BindTipDialog2. newInstance puts the optional info and
 * the start source into the fragment arguments and attaches both listeners to the instance.
 * onCreateView supplies this dialog's own layout, and onViewCreated then fills in the texts. The
 * account name from getAccountName appears in two of those texts, and the continue action passes
 * bindInfo to the tip listener.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.account.R;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

public class BindMobileTipFragment extends BindTipDialog2 {

    /**
     * The info argument is stored only when non-null, so a null info leaves the key absent rather
     * than mapped to null. startFrom is stored as given. Both listeners live only on this
     * instance, not in the arguments bundle.
     */
    public static BindTipDialog2 newInstance(BindMobileInfo info, String startFrom, BindTipListener bindTipListener, BindMobileCallback bindMobileCallback) {
        BindMobileTipFragment dialog = new BindMobileTipFragment();
        Bundle args = new Bundle();
        if (info != null) {
            args.putSerializable("bind_mobile_info", info);
        }
        args.putString("startbindfrom", startFrom);
        dialog.setArguments(args);
        dialog.setBindTipListener(bindTipListener);
        dialog.setBindMobileCallback(bindMobileCallback);
        return dialog;
    }

    @Override
    public void onContinueClicked() {
        // With no tip listener set, pressing continue does nothing.
        if (bindTipListener != null) {
            bindTipListener.bindTipContinueBindNewMobile(bindInfo);
        }
    }

    /**
     * Writes into the base class's view fields, so it must run only after the view exists.
     */
    public final void updateTexts() {
        tipView.setText(ResourceUtil.getString(R.string.mobile_value_binding_account_tip));

        String name = getAccountName();
        accountNameView.setText(ResourceUtil.formatString(R.string.mobile_value_binding_account_name, name));
        abandonTipView.setText(ResourceUtil.formatString(R.string.confirm_abandon_old_account, name));
        changeMobileButton.setText(ResourceUtil.getString(R.string.change_bind_mobile));
        unbindButton.setText(ResourceUtil.getString(R.string.unbind_account));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base implementation still runs, but its returned view is not used; this class's
        // layout is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.light_mobile_bind_tip, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears attachedListener so the fragment keeps no reference to its host once detached.
        attachedListener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, at the point the views that updateTexts writes into are
        // available.
        updateTexts();
    }
}
