/*
 * Base fragment for the mobile-binding tip dialog. It inflates a fixed layout and, once the view
 * exists, binds the close button, two text buttons, tip texts and progress overlay, with the
 * overlay starting hidden. Each click is routed to an abstract handler that subclasses supply,
 * along with the texts they show.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;

import com.wellatro.account.R;

public abstract class BindTipDialog extends BaseMobileFragment implements View.OnClickListener{

    protected View closeImage;
    protected TextView bindTipText1;
    public TextView bindAccountText;
    protected TextView bindTipText2;
    protected TextView leftButton;
    protected TextView rightButton;
    protected FrameLayout progressLayout;

    /**
     * What the bind tip's buttons lead to: go on binding the new mobile, or give it up.
     */
    public interface BindTipListener {
        void bindTipContinueBindNewMobile(BindMobileInfo info);

        void bindTipGiveUpBindCurrentNewMobile();
    }

    protected abstract void onCloseClick();
    protected abstract void onRightButtonClick();
    protected abstract void onLeftButtonClick();

    /**
     * Called from onViewCreated, so every view field is null before the view is built; the three
     * clickable views report back to onClick.
     */
    protected void bindViews(View view){
        closeImage = view.findViewById(R.id.ImageClose);
        closeImage.setOnClickListener(this);
        bindTipText1 =  view.findViewById(R.id.bind_tip1);
        bindAccountText = view.findViewById(R.id.bind_account);
        bindTipText2 = view.findViewById(R.id.bind_tip2);
        leftButton = view.findViewById(R.id.left_button);
        leftButton.setOnClickListener(this);
        rightButton = view.findViewById(R.id.right_button);
        rightButton.setOnClickListener(this);
        progressLayout =  (FrameLayout) view.findViewById(R.id.progressBar_layout);
        hideProgress();
    }

    /**
     * Hides first and then shows; when the layout lacks the overlay, both calls do nothing.
     */
    protected void showProgress2() {
        hideProgress();
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void hideProgress() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; clicks from any other view are ignored.
        int id = view.getId();
        if(id == R.id.ImageClose){
            onCloseClick();
        }else if(id == R.id.left_button){
            onLeftButtonClick();
        }else if(id == R.id.right_button){
            onRightButtonClick();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.light_mobile_bind_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }
}
