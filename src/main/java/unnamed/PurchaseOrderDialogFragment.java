/*
 * Shows a purchase-order dialog with two controls. A close button closes the dialog. Another
 * button copies a fixed contact number to the clipboard, confirms with a toast and then closes the
 * dialog.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;

public class PurchaseOrderDialogFragment extends DialogFragment implements View.OnClickListener {
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View rootView = getView();
        if (rootView != null) {
            // Walks every ancestor of the inflated view up to the root and clears its background,
            // so only the background set in onViewCreated shows.
            View parentView = (View) rootView.getParent();
            while (parentView != null) {
                parentView.setBackgroundColor(Color.TRANSPARENT);
                parentView = (View) parentView.getParent();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // dismissAllowingStateLoss does not throw if the instance state has already been
                // saved.
                dismissAllowingStateLoss();
                break;
            case R.id.button:
                // The same number is also written into the qq text view in onViewCreated, so both
                // places must change together.
                KeyboardUtils.copyToClipboard("4001234567");
                ToastUtil.show(getActivity(), "客服QQ已复制，快去QQ添加吧~");
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_my_purchase_order, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The background drawable is chosen once, when the view is created, from the night-mode
        // preference at that moment.
        if (NightModePrefs.getInstance().isNightMode()) {
            view.setBackgroundResource(R.drawable.bg_my_purchase_order_dialog_nt);
        } else {
            view.setBackgroundResource(R.drawable.bg_my_purchase_order_dialog);
        }
        view.findViewById(R.id.close).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.qq)).setText("QQ:4001234567");
        view.findViewById(R.id.button).setOnClickListener(this);
    }
}
