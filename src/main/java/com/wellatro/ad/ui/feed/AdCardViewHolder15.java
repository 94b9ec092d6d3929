/*
 * Sign-up ad card with a title, an optional network-loaded image and a name and phone form.
 * InputHelper holds the validation and error display for the two fields. bindContent resets it on
 * each bind, and focusListener forwards focus changes to it and scrolls the card up on gaining
 * focus. The night-mode receiver, which only refreshes the helper, is registered in onAttach and
 * unregistered in destroy, so those two calls pair up.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.FontSizeManager;
import unnamed.InputHelper;
import unnamed.NightModeBroadcasts;
import unnamed.SubmitToast;

/**
 * 报名卡
 * 标题
 * 图片（走网络请求加载图片）
 * 报名表单
 */

public class AdCardViewHolder15 extends AdBaseViewHolder {

    public EditText nameInput;
    public EditText phoneInput;
    public YdNetworkImageView largeImage;
    public Button signUpButton;

    public InputHelper inputHelper;
    /**
     * The receiver only asks InputHelper to refresh, and it is registered between onAttach and
     * destroy.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (inputHelper != null) {
                inputHelper.refresh();
            }
        }
    };

    public AdCardViewHolder15(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_15);
        skipTagStyle = true;

        largeImage = (YdNetworkImageView) findView(R.id.large_image);

        // One size, scaled from a base of 13, is shared by both inputs and the button, so all
        // three change together.
        float textSize = FontSizeManager.getScaledTextSize(13.0f);
        nameInput = (EditText) findView(R.id.inputName);
        nameInput.setTextSize(textSize);
        phoneInput = (EditText) findView(R.id.inputPhone);
        phoneInput.setTextSize(textSize);
        inputHelper = new InputHelper(nameInput, phoneInput);

        signUpButton = (Button) findView(R.id.signUp);
        signUpButton.setTextSize(textSize);
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAdDisplayed();
                // The soft keyboard is hidden through the Activity's window token, so a context
                // that is not an Activity skips this step.
                if (getContext() != null && getContext() instanceof Activity) {
                    InputMethodManager imm = (InputMethodManager) ((Activity)getContext()).getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(((Activity)getContext()).getWindow().getDecorView().getWindowToken(), 0);
                    }
                }
                // The text is read before focus is cleared. Clearing focus still runs
                // focusListener with hasFocus false, which updates the helper but does not scroll.
                String name = nameInput.getText().toString();
                String phone = phoneInput.getText().toString();
                nameInput.clearFocus();
                phoneInput.clearFocus();
                // Valid input is submitted through a holder created for this ad, and a toast is
                // shown. Invalid input only shows the helper's error and submits nothing.
                if (inputHelper.isValid()) {
                    createAdViewHolder(ad).submit(name, phone, view.getContext());
                    SubmitToast.showSubmitToast();
                } else {
                    inputHelper.showError();
                }
            }
        });

        nameInput.setOnFocusChangeListener(focusListener);
        phoneInput.setOnFocusChangeListener(focusListener);
    }

    @Override
    public void bindContent() {

        // Resetting first keeps form state from an earlier bind from carrying over to this ad.
        if (inputHelper != null) {
            inputHelper.reset();
        }
        if (TextUtils.isEmpty(ad.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(ad.title);
        }
        // The layout's button text is replaced only when the ad supplies its own text.
        if (!TextUtils.isEmpty(ad.huodongButtonDesc)) {
            signUpButton.setText(ad.huodongButtonDesc);
        }
        if (!TextUtils.isEmpty(ad.getImageUrl())) {
            loadImage(largeImage, ad.getImageUrl(), 7);
        } else {
            largeImage.setVisibility(View.GONE);
        }
    }


    @Override
    public void destroy() {
        super.destroy();
        NightModeBroadcasts.unregisterNightModeReceiver(getContext(), receiver);
    }

    public View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (inputHelper != null) {
                inputHelper.onFocusChanged(view, hasFocus);
            }
            if (hasFocus) {
                scrollToTop();
            }
        }
    };

    /**
     * Passes the card's top offset and 200 to the callback's scrollTo.
     */
    public final void scrollToTop() {
        if (focusListener != null) {
            adCallback.scrollTo(itemView.getTop(), 200L);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // This registration pairs with the unregister call in destroy.
        NightModeBroadcasts.registerNightModeReceiver(getContext(), receiver);
    }
}
