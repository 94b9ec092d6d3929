package com.torbedor.iReader.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.account.Login.ui.LoginViewPassword;
import com.torbedor.iReader.account.Login.ui.LoginViewPcode;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.LoginPresenter2;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's login screen. Its arguments ("LauncherFor", "LauncherBy", "LoginPhoneNum",
 * "LoginUserName", "data") tell {@link LoginPresenter2} which flow to show: plain login (code page
 * and password page in a pager), changing the password, binding a phone, or verifying / binding
 * an account that the server flagged. The screen's layout is not among the resources, so the
 * pages are built in code.
 */
public class LoginFragment extends BaseFragment<LoginPresenter2> {

    /** A page of the pager; its title is shown in the title bar while it is selected. */
    public interface LoginPage {
        String getTitle();
    }

    public TextView titleView;
    public TextView switchView;
    public ViewPager viewPager;
    public LoginViewPcode pcodeView;
    public LoginViewPassword passwordView;
    /** The shown pages: both for a plain login, else only the code page. */
    public List<View> pages = new ArrayList<View>();
    public int currentIndex;
    /** Agreement and privacy links under the pages. */
    public View commonViews;
    /** "Change the account to verify", shown only when the server asks to verify an account. */
    public TextView unbindView;

    public static LoginFragment newInstance(Bundle bundle) {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The listeners of this screen all talk to its one presenter. */
    public static LoginPresenter2 getSubmitPresenter(LoginFragment fragment) {
        return fragment.mPresenter;
    }

    public static LoginPresenter2 getForgetPwdPresenter(LoginFragment fragment) {
        return fragment.mPresenter;
    }

    public static LoginPresenter2 getUnbindPresenter(LoginFragment fragment) {
        return fragment.mPresenter;
    }

    public static LoginPresenter2 getLoginPresenter(LoginFragment fragment) {
        return fragment.mPresenter;
    }

    public static LoginPresenter2 getCredentialPresenter(LoginFragment fragment) {
        return fragment.mPresenter;
    }

    public static LoginPresenter2 getAgreementPresenter(LoginFragment fragment) {
        return fragment.mPresenter;
    }

    public static LoginPresenter2 getPrivacyPresenter(LoginFragment fragment) {
        return fragment.mPresenter;
    }

    public static LoginPresenter2 getBackPresenter(LoginFragment fragment) {
        return fragment.mPresenter;
    }

    public static int getCurrentIndex(LoginFragment fragment) {
        return fragment.currentIndex;
    }

    public static void setCurrentIndex(LoginFragment fragment, int index) {
        fragment.currentIndex = index;
    }

    public static ViewPager getViewPager(LoginFragment fragment) {
        return fragment.viewPager;
    }

    /** The selected page, or null before the pages exist. */
    public static LoginPage getLoginView(LoginFragment fragment) {
        if (fragment.pages.isEmpty()) {
            return null;
        }
        int index = Math.min(fragment.currentIndex, fragment.pages.size() - 1);
        return (LoginPage) fragment.pages.get(index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter builds its LoginModel with the activity, so it is made once attached.
        new LoginPresenter2(this);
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
        back.setOnClickListener(new LoginSubmitListener(this));
        titleBar.addView(back);
        titleView = new TextView(getActivity());
        titleView.setGravity(Gravity.CENTER);
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        switchView = new TextView(getActivity());
        switchView.setOnClickListener(new LoginTabSwitchListener(this));
        titleBar.addView(switchView);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        pcodeView = new LoginViewPcode(getActivity());
        pcodeView.setPresenter(mPresenter);
        pcodeView.setLoginListener(new LoginResultListener(this));
        pcodeView.setPcodeListener(new LoginCodeListener(this));
        passwordView = new LoginViewPassword(getActivity());
        passwordView.setLoginListener(new LoginResultListener(this));
        passwordView.setForgetPwdListener(new LoginCancelListener(this));
        viewPager = new ViewPager(getActivity());
        viewPager.setAdapter(new PagesAdapter());
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        unbindView = new TextView(getActivity());
        unbindView.setText("该手机号已不用？更换验证方式");
        unbindView.setVisibility(View.GONE);
        unbindView.setOnClickListener(new LoginClickListener(this));
        root.addView(unbindView);

        LinearLayout links = new LinearLayout(getActivity());
        links.setGravity(Gravity.CENTER);
        TextView agreement = new TextView(getActivity());
        agreement.setText("《用户协议》");
        agreement.setOnClickListener(new LoginNextStepListener(this));
        links.addView(agreement);
        TextView privacy = new TextView(getActivity());
        privacy.setText("《隐私策略》");
        privacy.setOnClickListener(new LoginSecondStepListener(this));
        links.addView(privacy);
        links.setVisibility(View.GONE);
        commonViews = links;
        root.addView(links, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** Back asks first while a verification is pending (see LoginPresenter2.confirmExit). */
    @Override
    public boolean onBackPress() {
        return mPresenter != null && mPresenter.confirmExit();
    }

    public void updateTitle(String title) {
        titleView.setText(title);
    }

    /** Refreshes the switch link for the selected page; it is hidden when only one page shows. */
    public void updateView() {
        if (pages.size() < 2) {
            switchView.setVisibility(View.GONE);
            return;
        }
        switchView.setVisibility(View.VISIBLE);
        switchView.setText(currentIndex == 0 ? "密码登录" : "验证码登录");
    }

    /** Plain login: the code page and the password page. */
    public void showLogin() {
        showPages(true, "手机验证码登录");
    }

    public void showCommonViews() {
        commonViews.setVisibility(View.VISIBLE);
    }

    /** Changing the password: a code is sent to the account's own phone. */
    public void showChangePwd(String phone) {
        showPages(false, "修改密码");
        pcodeView.setPhone(phone, phone == null);
    }

    public void showBindPhone() {
        showPages(false, "绑定手机号");
    }

    /** The server asks to verify the account by a code sent to its phone. */
    public void showNeedVerify(String phone) {
        showPages(false, "验证手机号");
        pcodeView.setPhone(phone, phone == null);
        unbindView.setVisibility(View.VISIBLE);
    }

    /** The server asks to bind a phone to the account before it can log in. */
    public void showNeedBind() {
        showPages(false, "绑定手机号");
    }

    public void showCodeText(String text) {
        pcodeView.showCodeText(text);
    }

    /** The code countdown ended (or failed): a new code can be asked for. */
    public void updateCountdown() {
        pcodeView.resetCountdown();
    }

    /** A countdown step of the code just sent. */
    public void showVerifyState(boolean codeSent, boolean buttonEnabled, String tip) {
        pcodeView.showVerifyState(codeSent, buttonEnabled, tip);
    }

    /** Shows both pages (plain login) or only the code page, titled {@code codeTitle}. */
    public void showPages(boolean both, String codeTitle) {
        pcodeView.setTitle(codeTitle);
        pages.clear();
        pages.add(pcodeView);
        if (both) {
            pages.add(passwordView);
        }
        currentIndex = 0;
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        updateTitle(codeTitle);
        updateView();
    }

    /** Hands the shown pages to the pager. */
    public class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            int index = pages.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }
    }
}
