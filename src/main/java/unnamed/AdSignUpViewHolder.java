/*
 * Binds a sign-up form card with name and phone fields and a submit button inside an ad activity
 * card. The constructor scales text sizes, sends focus changes of both inputs to an InputHelper,
 * and on a button press hides the keyboard, validates the form and then either submits the name
 * and phone through the ad helper or shows the helper's error. A night-mode broadcast receiver
 * resets the form. registerReceiver and unregisterReceiver use the item view's context and the
 * same receiver instance, so they should be called as a pair. onAdEvent adjusts the tag padding
 * and the button label for each bound ad.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;

public class AdSignUpViewHolder extends AdActivityViewHolder {
    public final Button signUpButton;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final InputHelper formHelper;

    /**
     * Clears the form state each time the night-mode broadcast arrives.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (formHelper != null) {
                formHelper.reset();
            }
        }
    };

    /**
     * Shared by both inputs, so the helper sees every focus change in the form.
     */
    public final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (formHelper != null) {
                formHelper.onFocusChanged(v, hasFocus);
            }
        }
    };

    public AdSignUpViewHolder(View root) {
        super(root);
        // One scaled size is computed once and applied to the title, both inputs and the button,
        // which keeps them consistent.
        float fontSize = FontSizeManager.scale(12.0F);
        noTagStyle = true;
        activityNameView.setTextSize(fontSize);

        // Removes any click listener on the activity container, so taps on the form area trigger
        // nothing there.
        root.findViewById(R.id.activity_container).setOnClickListener(null);

        nameInput = (EditText) root.findViewById(R.id.inputName);
        nameInput.setTextSize(fontSize);
        phoneInput = (EditText) root.findViewById(R.id.inputPhone);
        phoneInput.setTextSize(fontSize);
        formHelper = new InputHelper(nameInput, phoneInput);
        signUpButton = (Button) root.findViewById(R.id.signUp);
        signUpButton.setTextSize(fontSize);
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearReports();
                //Input Method hide
                if(root.getContext() != null && root.getContext() instanceof Activity) {
                    Activity activity = (Activity) root.getContext();
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                    }
                }
                // Text is captured before the selection state is cleared, and it is passed on only
                // if validation passes.
                String name = nameInput.getText().toString();
                String phone = phoneInput.getText().toString();
                nameInput.setSelected(false);
                phoneInput.setSelected(false);

                // On success the ad helper for the current advertisement sends the form and a
                // toast is shown; otherwise the helper shows its error and nothing is sent.
                if (formHelper.isValid()) {
                    getAdHelper(advertisement).submit(name, phone, v.getContext());
                    SubmitToast.showSubmitToast();
                } else {
                    formHelper.showError();
                }
            }
        });
        nameInput.setOnFocusChangeListener(focusListener);
        phoneInput.setOnFocusChangeListener(focusListener);
    }

    @Override
    public int parseFlagColor() {
        // The flag colour is fixed to the white resource whatever the ad data holds.
        return itemView.getResources().getColor(R.color.ad_white);
    }


    public void registerReceiver() {
        NightModeBroadcasts.registerNightModeReceiver(itemView.getContext(), receiver);
    }

    public void unregisterReceiver() {
        NightModeBroadcasts.unregisterNightModeReceiver(itemView.getContext(), receiver);
    }

    @Override
    public void onAdEvent(AdvertisementCard ad, String clickId) {
        super.onAdEvent(ad, clickId);
        // Runs after the base binding so the horizontal padding uses this template's dimension
        // while the existing top and bottom padding is kept.
        int padding = (int) itemView.getResources().getDimension(R.dimen.ad_template_116_tag_padding);
        tag.setPadding(padding, tag.getPaddingTop(), padding, tag.getPaddingBottom());
        // When the ad has no button description, the button keeps its current text.
        if (!TextUtils.isEmpty(advertisement.huodongButtonDesc)) {
            signUpButton.setText(advertisement.huodongButtonDesc);
        }
    }
}
