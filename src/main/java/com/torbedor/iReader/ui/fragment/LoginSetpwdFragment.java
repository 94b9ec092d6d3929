package com.torbedor.iReader.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.account.Login.ui.LoginViewSetPwd;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.SetPwdPresenter;

/**
 * The page that sets a (new) password after a code login or a password reset. Arguments:
 * "pcodeSid" (the logged-in user name) and "isForgetPwd" (reset flow), read by
 * {@link SetPwdPresenter}. The layout is not among the resources, so the page is built in code.
 */
public class LoginSetpwdFragment extends BaseFragment<SetPwdPresenter> {

    public LoginViewSetPwd setPwdView;

    public static LoginSetpwdFragment newInstance(String pcodeSid, boolean isForgetPwd) {
        Bundle bundle = new Bundle();
        bundle.putString("pcodeSid", pcodeSid);
        bundle.putBoolean("isForgetPwd", isForgetPwd);
        LoginSetpwdFragment fragment = new LoginSetpwdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SetPwdPresenter getBackPresenter(LoginSetpwdFragment fragment) {
        return fragment.mPresenter;
    }

    public static SetPwdPresenter getPasswordPresenter(LoginSetpwdFragment fragment) {
        return fragment.mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter reads the arguments and builds its LoginModel with the activity.
        new SetPwdPresenter(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = new LinearLayout(getActivity());
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(getActivity());
        back.setText("返回");
        back.setOnClickListener(new LoginSetpwdClickListener(this));
        titleBar.addView(back);
        TextView title = new TextView(getActivity());
        title.setGravity(Gravity.CENTER);
        title.setText("设置密码");
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setPwdView = new LoginViewSetPwd(getActivity());
        setPwdView.setSetPwdListener(new LoginSetpwdInputListener(this));
        root.addView(setPwdView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPwdView.requestInput();
    }
}
