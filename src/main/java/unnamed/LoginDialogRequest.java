package unnamed;

import android.app.Activity;

import com.wellatro.news.ui.guide.NormalLoginPosition;

/**
 * A request to log the user in from some place in the app (comment, web page, QR scan, ...):
 * the activity to start from, the login position that the statistics report, and the callback
 * that hears of the result. The flags say how the login is shown: as a dialog, cancelable or
 * not, forced, and whether the login screens finish themselves when done.
 */
public class LoginDialogRequest {
    public final Activity activity;
    public final NormalLoginPosition loginPosition;
    public final IntentCallback callback;
    public final boolean cancelable;
    public final boolean dialogMode;
    public final boolean forceLogin;
    public final boolean showDialog;
    public final boolean autoFinish;
    public final boolean passwordLoginHidden;

    public LoginDialogRequest(Builder builder) {
        this.activity = builder.activity;
        this.loginPosition = builder.loginPosition;
        this.callback = builder.callback;
        this.cancelable = builder.cancelable;
        this.dialogMode = builder.dialogMode;
        this.forceLogin = builder.forceLogin;
        this.showDialog = builder.showDialog;
        this.autoFinish = builder.autoFinish;
        this.passwordLoginHidden = builder.passwordLoginHidden;
    }

    public Activity getActivity() {
        return activity;
    }

    public NormalLoginPosition getLoginPosition() {
        return loginPosition;
    }

    public IntentCallback getCallback() {
        return callback;
    }

    public boolean isPasswordLoginHidden() {
        return passwordLoginHidden;
    }

    /** A login can only start from an activity that is still alive, at a known position. */
    public boolean isValid() {
        return activity != null && !activity.isFinishing() && loginPosition != null;
    }

    public static class Builder {
        public final Activity activity;
        public final NormalLoginPosition loginPosition;
        public IntentCallback callback;
        public boolean cancelable = true;
        public boolean dialogMode;
        public boolean forceLogin;
        public boolean showDialog;
        public boolean autoFinish = true;
        public boolean passwordLoginHidden;
        /** Name of the web page's JS function that a login started from the page answers. */
        public String callbackName;

        public Builder(Activity activity, NormalLoginPosition loginPosition) {
            this.activity = activity;
            this.loginPosition = loginPosition;
        }

        public Builder setCallbackName(String callbackName) {
            this.callbackName = callbackName;
            return this;
        }

        public Builder setListener(IntentCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setCallback(IntentCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDialogMode(boolean dialogMode) {
            this.dialogMode = dialogMode;
            return this;
        }

        public Builder setForceLogin(boolean forceLogin) {
            this.forceLogin = forceLogin;
            return this;
        }

        public Builder setShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }

        public Builder setAutoFinish(boolean autoFinish) {
            this.autoFinish = autoFinish;
            return this;
        }

        public Builder setPasswordLoginHidden(boolean passwordLoginHidden) {
            this.passwordLoginHidden = passwordLoginHidden;
            return this;
        }

        public LoginDialogRequest build() {
            return new LoginDialogRequest(this);
        }
    }

    /** The same builder under the name that other callers use. */
    public static class LoginDialogRequestBuilder extends Builder {
        public LoginDialogRequestBuilder(Activity activity, NormalLoginPosition loginPosition) {
            super(activity, loginPosition);
        }
    }
}
