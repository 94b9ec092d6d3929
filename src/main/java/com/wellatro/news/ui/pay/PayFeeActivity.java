/*
 * Runs the tipping screen for an article: it reads a PayFeeData from the launching intent, shows
 * the author and a grid of preset amounts, and lets the user pick a preset or type a custom
 * amount, choose Alipay or WeChat and an anonymous flag, then passes the amount in cents to the
 * chosen pay helper. The result arrives later as a PayResultEvent over EventBus, which is
 * registered in onCreate and unregistered in onDestroy. On success pageStatus becomes PAY_SUCCESS
 * and the input controls give way to the success layout. The fields feeAmount, customSelected,
 * payMethod and anonymous are shared state between the click handlers, pay() and the result
 * handler.
 */
package com.wellatro.news.ui.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BooleanHolder;
import unnamed.AlipayHelper;
import unnamed.JsonFieldChecker;
import unnamed.LogReporter;
import unnamed.PayResultEvent;
import unnamed.PayfeeAmountAdapter;
import unnamed.ProfileIconUtils;
import unnamed.StatisticsEvent;
import unnamed.SystemBarUtil2;
import unnamed.ToastUtil;
import unnamed.UserDataStore;
import unnamed.WeChatPayHelper;

/**
 * desc：文章付费页
 */
public class PayFeeActivity extends HipuBaseAppCompatActivity {

    /**
     * ORANGE and GAY are color resource ids; setCheckState resolves them through getResources to
     * color the checked and unchecked labels.
     */
    private static final int ORANGE = R.color.payfee_orange;
    private static final int GAY = R.color.content_other_text;
    /**
     * parseIntent discards a supplied preset list unless it has exactly this many entries, so a
     * list of 4 or 7 values is replaced by the built-in six.
     */
    private static final int DEFAULT_MONEY_NUM = 6;
    /**
     * Upper bound in yuan for a custom amount; pay() refuses anything larger and rewrites the
     * field to "200".
     */
    private static final int MAX_MONEY = 200;

    /**
     * 支付方式
     */
    public enum PayMethod {
        /**
         * pay() handles NONE like an unrecognized method: it shows the select-method prompt and
         * returns without paying.
         */
        NONE,
        ALIPAY,
        WECHAT
    }

    /**
     * 页面状态
     */
    public enum PageStatus {
        /**
         * Back press in PAYING asks for confirmation, while in PAY_SUCCESS it finishes at once.
         */
        PAYING,     //还未支付
        PAY_SUCCESS //支付成功
    }

    /**
     * Deserialized from the intent extra "pay_fee_data" in parseIntent, which may also replace its
     * defFee list.
     */
    public PayFeeData payFeeData;

    public ImageView backButton;
    public ImageView alipayCheck;        //支付宝check
    public ImageView wechatCheck;        //微信check
    public ImageView anonymousCheck;     //匿名check
    public ImageView payButton;          //立即支付button
    public TextView titleText;           //title文字
    public TextView customButton;        //自定义按钮
    public TextView alipayText;          //支付宝文字
    public TextView wechatText;          //微信文字
    public TextView anonymousText;       //匿名文字
    public TextView successMoneyText;    //paysuccess页文字
    public EditText customEdit;          //edit
    public YdNetworkImageView avatarImage;//作者头像
    public YdNetworkImageView vIconImage;//作者v标
    public GridView moneyGrid;           //钱数
    public LinearLayout successLayout;   //paysuccess 布局
    public PayfeeAmountAdapter amountAdapter;
    public RelativeLayout barLayout;

    /**
     * Looked up in initViews; toggleSoftInput reports through DebugException when it is null.
     */
    public InputMethodManager inputMethodManager;   //软键盘

    /**
     * Flipped by toggleAnonymous, passed to both pay helpers, and posted as a BooleanHolder after
     * a successful payment.
     */
    public boolean anonymous;              //是否是匿名
    /**
     * When true, pay() parses feeAmount from customEdit instead of using the amount picked in the
     * grid.
     */
    public boolean customSelected;         //自定义是否选中
    public PayMethod payMethod;            //支付方式
    public PageStatus pageStatus;
    /**
     * Amount in yuan, set by a grid selection or parsed in pay(), and turned into cents only at
     * payment time.
     */
    public double feeAmount;               //钱数
    /**
     * Parsed from the string payFeeData.mediaId in parseIntent; a non-numeric value makes the
     * activity finish.
     */
    public long mediaId;                   //mediaId Long型

    /**
     * Binds views by id, routes every clickable control through the single clickListener, and
     * attaches a watcher that keeps customEdit a well-formed money amount.
     */
    public final void initViews(Bundle savedInstanceState) {
        backButton = findView(R.id.img_payfee_back);
        titleText = findView(R.id.txt_payfee_targetName);
        avatarImage = findView(R.id.img_payfee_avatar);
        vIconImage = findView(R.id.img_payfee_v_icon);
        moneyGrid = findView(R.id.grid_payfee_money);
        customButton = findView(R.id.txt_payfee_custom);
        customEdit = findView(R.id.edit_payfee_custom);
        alipayCheck = findView(R.id.img_check_payfee_alipay);
        wechatCheck = findView(R.id.img_check_payfee_wechat);
        anonymousCheck = findView(R.id.img_check_payfee_anonymous);
        alipayText = findView(R.id.txt_check_payfee_alipay);
        wechatText = findView(R.id.txt_check_payfee_wechat);
        anonymousText = findView(R.id.txt_check_payfee_anonymous);
        payButton = findView(R.id.img_btn_payfee_pay);
        successMoneyText = findView(R.id.txt_payfee_success_money);
        successLayout = findView(R.id.ll_payfee_paysuccess);
        barLayout = findView(R.id.rl_payfee_bar);

        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        backButton.setOnClickListener(clickListener);
        customButton.setOnClickListener(clickListener);
        alipayCheck.setOnClickListener(clickListener);
        wechatCheck.setOnClickListener(clickListener);
        anonymousCheck.setOnClickListener(clickListener);
        alipayText.setOnClickListener(clickListener);
        wechatText.setOnClickListener(clickListener);
        anonymousText.setOnClickListener(clickListener);
        payButton.setOnClickListener(clickListener);
        customEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals: for "3.145" the dot is at index 1 and 5-1-1=3
                // exceeds 2, so the text is cut to index 4, giving "3.14" with the cursor at the
                // end. The rewritten text passes every check, so the re-entrant callback changes
                // nothing.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        customEdit.setText(s);
                        customEdit.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the dot.
                if (".".equals(s.toString().trim())) {
                    s = "0" + s;
                    customEdit.setText(s);
                    customEdit.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                // "0.5" stays.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!".".equals(s.toString().substring(1, 2))) {
                        customEdit.setText(s.subSequence(0, 1));
                        customEdit.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 刷新界面数据
     */
    public final void initData() {
        // finish() in parseIntent does not stop onCreate, so this call still runs and must
        // tolerate missing data.
        if (payFeeData == null) {
            return;
        }

        // Adds the status bar height to the bar's top padding so the title row sits below the
        // status bar.
        barLayout.setPadding(barLayout.getPaddingLeft(), barLayout.getPaddingTop() + SystemBarUtil2.getStatusBarHeight(), barLayout.getPaddingRight(), barLayout.getPaddingBottom());

        StringBuilder s = new StringBuilder("赞赏-").append(payFeeData.targetNickname);
        titleText.setText(s);
        avatarImage.setImageUrl(payFeeData.targetAvatar, 0, true, true);
        vIconImage.setImageResource(ProfileIconUtils.getRoundBigVerifyIcon(payFeeData.targetAvatarPlusV));

        // Presets come from defFee; picking one records its amount, leaves custom mode and hides
        // the keyboard, so the grid and the edit field are never both active.
        amountAdapter = new PayfeeAmountAdapter(this, R.layout.item_payfee_money);
        moneyGrid.setAdapter(amountAdapter);
        amountAdapter.setData(payFeeData.defFee);
        amountAdapter.setSelectListener(new PayfeeAmountAdapter.AmountSelectListener() {
            @Override
            public void onAmountSelected(int index, double amount) {
                amountAdapter.setSelectedPosition(index);
                setCustomSelected(false);
                toggleSoftInput(false);
                feeAmount = amount;
            }
        });

        // Starting state: grid mode, WeChat selected, page in PAYING.
        setCustomSelected(false);

        selectWeChat();

        pageStatus = PageStatus.PAYING;
    }

    /**
     * Shows exactly one of customEdit and customButton; the flag also tells pay() which amount
     * source to use.
     */
    public final void setCustomSelected(boolean checked) {
        customSelected = checked;
        if (checked) {
            customEdit.setVisibility(View.VISIBLE);
            customButton.setVisibility(View.GONE);
        } else {
            customEdit.setVisibility(View.GONE);
            customButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 支付宝
     */
    public final void selectAlipay() {
        // Each select method sets payMethod and restyles both rows, so exactly one payment method
        // appears checked.
        payMethod = PayMethod.ALIPAY;
        setCheckState(alipayText, alipayCheck, true);
        setCheckState(wechatText, wechatCheck, false);
    }

    /**
     * 微信
     */
    public final void selectWeChat() {
        payMethod = PayMethod.WECHAT;
        setCheckState(alipayText, alipayCheck, false);
        setCheckState(wechatText, wechatCheck, true);
    }

    /**
     * 匿名
     */
    public final void toggleAnonymous() {
        // The check icon and label color always follow the flag after each toggle.
        anonymous = !anonymous;
        setCheckState(anonymousText, anonymousCheck, anonymous);
    }

    /**
     * 立即支付
     */
    public final void pay() {
        //支付宝支付
        boolean payByAliPay = false;

        // Checks run in a fixed order: payment method first (WeChat must be installed), then the
        // amount, then the conversion to cents and the dispatch.
        switch (payMethod) {
            case NONE:
                ToastUtil.showToastById(R.string.payfee_prompt_select_paymethod, false);
                return;
            case ALIPAY:
                payByAliPay = true;
                break;
            case WECHAT:
                if (!WeChatPayHelper.isWeChatInstalled(this)) {
                    ToastUtil.showToastById(R.string.payfee_prompt_wechat_not_available, false);
                    return;
                }
                break;
            default:
                ToastUtil.showToastById(R.string.payfee_prompt_select_paymethod, false);
                return;
        }

        // In custom mode an empty field, unparsable text or a value above MAX_MONEY each stops
        // with a toast; over the cap the field is reset to "200" and the user must tap pay again.
        if (customSelected) {
            String s = customEdit.getEditableText().toString();
            try {
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.showToastById(R.string.payfee_prompt_input_money, false);
                    return;
                }

                feeAmount = Double.parseDouble(s);
                if (feeAmount > MAX_MONEY) {
                    ToastUtil.showToastById(R.string.payfee_prompt_beyond_bound, false);
                    feeAmount = MAX_MONEY;
                    customEdit.setText("200");
                    return;
                }
            } catch (NumberFormatException e) {
                ToastUtil.showToastById(R.string.payfee_prompt_invalid_money, false);
                return;
            }
        }

        // 转换为分，四舍五入避免浮点误差
        int money = (int) Math.round(feeAmount * 100);
        // Example: 6.18 yuan gives 618 cents; with no preset chosen feeAmount stays 0.0, and
        // anything under 0.005 also rounds to 0, so both end in the choose-money prompt.
        if (money == 0) {
            ToastUtil.showToastById(R.string.payfee_prompt_choose_money, false);
        } else {
            // Both helpers take the same arguments; neither result is read here, since the outcome
            // comes back through recvPayResult.
            if (payByAliPay) {
                AlipayHelper.pay(this, UserDataStore.getInstance().getAccount().userId,
                    payFeeData.docid,
                    mediaId, payFeeData.docTitle, UserDataStore.getInstance().getAccount().userName, money, anonymous, payFeeData.docPublishTime);
            } else {
                WeChatPayHelper.startWeChatPay(this, UserDataStore.getInstance().getAccount().userId,
                    payFeeData.docid,
                    mediaId, payFeeData.docTitle, UserDataStore.getInstance().getAccount().userName, money, anonymous, payFeeData.docPublishTime);
            }
        }
    }

    /**
     * 返回
     */
    public final void onBackClicked() {
        // While PAYING the dialog's left button finishes the activity and the right one only
        // dismisses the dialog.
        if (pageStatus == PageStatus.PAYING) {
            SimpleDialog.Builder builder = new SimpleDialog.Builder();
            builder.setMessage(getResources().getString(R.string.payfee_exit));
            builder.setLeftText(getResources().getString(R.string.payfee_exit_dlg_ok));
            builder.setRightText(getResources().getString(R.string.payfee_exit_dlg_cancel));
            builder.setListener(new SimpleDialog.ButtonClickListener() {
                @Override
                public void onLeftClick(Dialog dialog) {
                    finish();
                    dialog.dismiss();
                }

                @Override
                public void onRightClick(Dialog dialog) {
                    dialog.dismiss();
                }
            }).build(this).show();
        } else if (pageStatus == PageStatus.PAY_SUCCESS) {
            finish();
        }
    }

    //点击事件
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The text label and check image of each row share one case, so tapping either has the
            // same effect.
            switch (view.getId()) {
                case R.id.img_payfee_back:
                    onBackClicked();
                    break;
                case R.id.txt_check_payfee_alipay:
                case R.id.img_check_payfee_alipay:
                    selectAlipay();
                    break;
                case R.id.txt_check_payfee_wechat:
                case R.id.img_check_payfee_wechat:
                    selectWeChat();
                    break;
                case R.id.txt_check_payfee_anonymous:
                case R.id.img_check_payfee_anonymous:
                    toggleAnonymous();
                    break;
                case R.id.img_btn_payfee_pay:
                    pay();
                    break;
                // Entering custom mode shows and focuses the edit field, opens the keyboard and
                // clears the grid selection with -1.
                case R.id.txt_payfee_custom:
                    setCustomSelected(true);
                    customEdit.requestFocus();
                    toggleSoftInput(true);
                    amountAdapter.setSelectedPosition(-1);
                    break;
            }
        }
    };

    /**
     * Styles one option row: the label color and the check image follow isChecked.
     */
    public final void setCheckState(TextView pay, ImageView check, boolean isChecked) {
        if (isChecked) {
            pay.setTextColor(getResources().getColor(ORANGE));
            check.setImageResource(R.drawable.pay_checked);
        } else {
            pay.setTextColor(getResources().getColor(GAY));
            check.setImageResource(R.drawable.pay_unchecked);
        }
    }

    public final void parseIntent(Intent intent) {
        // With no extras, the problem goes to DebugException.throwIt; if that returns, payFeeData
        // stays null and initData leaves the page empty.
        if (intent == null || intent.getExtras() == null) {
            DebugException.throwIt("没有支付信息");
            return;
        }
        // A missing object, a failed JsonFieldChecker.checkRequired or a non-numeric mediaId each
        // shows a toast and finishes the activity.
        payFeeData = (PayFeeData) intent.getExtras().getSerializable("pay_fee_data");
        if (payFeeData != null) {
            if (!(JsonFieldChecker.checkRequired(payFeeData, false))) {
                ToastUtil.showToastById(R.string.payfee_prompt_lack_of_param, false);
                finish();
                return;
            } else {
                try {
                    mediaId = Long.parseLong(payFeeData.mediaId);
                } catch (NumberFormatException e) {
                    ToastUtil.showToastById(R.string.payfee_prompt_invalid_param, false);
                    finish();
                    return;
                }
            }
        } else {
            ToastUtil.showToastById(R.string.payfee_prompt_lack_of_param, false);
            finish();
            return;
        }

        // Fallback presets in yuan used whenever the supplied list is absent or not exactly
        // DEFAULT_MONEY_NUM long.
        if (payFeeData.defFee == null || payFeeData.defFee.size() != DEFAULT_MONEY_NUM) {
            payFeeData.defFee = new ArrayList<>();
            payFeeData.defFee.add(1.23);
            payFeeData.defFee.add(1.99);
            payFeeData.defFee.add(5.2);
            payFeeData.defFee.add(6.18);
            payFeeData.defFee.add(6.66);
            payFeeData.defFee.add(8.88);
        }
    }

    /**
     * Showing targets customEdit, while hiding uses the decor view's window token, so it works
     * whichever view holds focus.
     */
    public final void toggleSoftInput(boolean show) {
        if (inputMethodManager == null) {
            DebugException.throwIt("未找到软键盘service");
            return;
        }

        if (show) {
            inputMethodManager.showSoftInput(customEdit, 0);
        } else {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payfee);

        // Registration here pairs with the unregister in onDestroy; parseIntent must run before
        // initViews and initData, because initData reads payFeeData.
        EventBus.getDefault().register(this);

        parseIntent(getIntent());

        initViews(savedInstanceState);

        initData();
    }

    /**
     * 主线程接收支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvPayResult(PayResultEvent event) {
        // EventBus delivers this on the main thread, so the views can be changed directly.
        if (event.success) {//成功
            showPaySuccess();
            //发送匿名结果
            EventBus.getDefault().post(new BooleanHolder(anonymous));

            switch (payMethod) {
                case WECHAT:
                    // The event id depends on payMethod; custom and anonymous payments each log
                    // one more event with the same arguments.
                    LogReporter.logRewardEvent(3137, payFeeData.docid, payFeeData.mediaId, payFeeData.targetNickname, (int) (feeAmount * 100));
                    break;
                case ALIPAY:
                    LogReporter.logRewardEvent(3138, payFeeData.docid, payFeeData.mediaId, payFeeData.targetNickname, (int) (feeAmount * 100));
                    break;
            }
            if (customSelected) {
                LogReporter.logRewardEvent(3127, payFeeData.docid, payFeeData.mediaId, payFeeData.targetNickname, (int) (feeAmount * 100));
            }
            if (anonymous) {
                LogReporter.logRewardEvent(3130, payFeeData.docid, payFeeData.mediaId, payFeeData.targetNickname, (int) (feeAmount * 100));
            }
        } else {
            // On failure the page stays PAYING, so the user can change settings and pay again.
            ToastUtil.showToastById(R.string.payfee_prompt_pay_fail, false);

            switch (payMethod) {
                case WECHAT:
                    new StatisticsEvent.EventBuilder(3128).send();
                    break;
                case ALIPAY:
                    new StatisticsEvent.EventBuilder(3129).send();
                    break;
            }
        }
    }

    /**
     * Switches to PAY_SUCCESS, which makes back finish at once, and hides every input control.
     */
    public final void showPaySuccess() {
        pageStatus = PageStatus.PAY_SUCCESS;

        successLayout.setVisibility(View.VISIBLE);
        // "#.00" drops the leading zero below one, e.g. 0.5 formats as ".50", so a "0" is put in
        // front to give "0.50"; 6.18 stays "6.18".
        String s = new DecimalFormat("#.00").format(feeAmount);
        if (s.startsWith(".")) {    //0.XX
            s = "0" + s;
        }
        successMoneyText.setText(s + "元");

        moneyGrid.setVisibility(View.GONE);
        customEdit.setVisibility(View.GONE);
        customButton.setVisibility(View.GONE);
        wechatCheck.setVisibility(View.GONE);
        alipayCheck.setVisibility(View.GONE);
        anonymousCheck.setVisibility(View.GONE);
        alipayText.setVisibility(View.GONE);
        wechatText.setVisibility(View.GONE);
        anonymousText.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
    }

    /**
     * The cast is unchecked: V is inferred from the receiving field, so a mismatched type fails
     * with ClassCastException at the assignment.
     */
    public final <V extends View> V findView(@IdRes int res) {
        return (V) findViewById(res);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only whether payment succeeded and the amount are saved; the method and anonymous flag are not.
        outState.putBoolean("page_status", pageStatus == PageStatus.PAY_SUCCESS);
        // These keys must match the ones read in onRestoreInstanceState.
        outState.putDouble("fee_amount", feeAmount);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Only a finished payment is restored, by re-showing the success layout with the saved
        // amount; otherwise the fresh state built in onCreate stays.
        boolean payed = savedInstanceState.getBoolean("page_status", false);
        if (payed) {
            feeAmount = savedInstanceState.getDouble("fee_amount", feeAmount);
            showPaySuccess();
        }
    }

    /**
     * These overrides only return fixed flags to the base activity.
     */
    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }

    @Override
    public boolean needSaveState() {
        return true;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }
}
