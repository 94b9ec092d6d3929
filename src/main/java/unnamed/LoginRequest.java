/*
 * Carries the inputs for a login flow: the Activity that starts it, its NormalLoginPosition, an
 * optional BindCallback, an optional LoginCallback and the force flag. Instances are made through
 * Builder. Its constructor takes the two required values, its setters chain, and build() copies
 * the builder's fields into a new request through the static accessors or direct field reads.
 * isValid lets a caller check, before starting, that the request can still be used.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.wellatro.news.ui.guide.NormalLoginPosition;

public class LoginRequest {
    public Activity activity;
    public NormalLoginPosition loginPosition;
    public BindCallback listener;
    /** Told when the requested login succeeds or is given up (optional). */
    public LoginCallback callback;
    /**
     * The user must bind a mobile number before going on (a guest publishing): LoginService
     * then opens the full bind screen that asks for it, not the light one.
     */
    public boolean force;

    public LoginRequest(Builder builder) {
        activity = Builder.getActivity(builder);
        loginPosition = Builder.getLoginPosition(builder);
        listener = Builder.getListener(builder);
        callback = builder.callback;
        force = builder.force;
    }

    public boolean isForce() {
        return force;
    }

    public LoginCallback getCallback() {
        return callback;
    }

    public Activity getActivity() {
        return activity;
    }

    public BindCallback getListener() {
        return listener;
    }

    public NormalLoginPosition getLoginPosition() {
        return loginPosition;
    }

    public boolean isValid() {
        return activity != null && !activity.isFinishing() && loginPosition != null;
    }

    public static final class Builder {
        public Activity activity;
        public NormalLoginPosition loginPosition;
        public BindCallback listener;
        public LoginCallback callback;
        public boolean force;

        /**
         * The listener and callback stay null, and force stays false, until their setters are
         * called.
         */
        public Builder(@NonNull Activity activity, @NonNull NormalLoginPosition loginPosition) {
            this.activity = activity;
            this.loginPosition = loginPosition;
        }

        public static Activity getActivity(Builder builder) {
            return builder.activity;
        }

        public static NormalLoginPosition getLoginPosition(Builder builder) {
            return builder.loginPosition;
        }

        public static BindCallback getListener(Builder builder) {
            return builder.listener;
        }

        public Builder setListener(BindCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCallback(LoginCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setForce(boolean force) {
            this.force = force;
            return this;
        }

        /**
         * The field references are copied, so changing the builder afterwards does not alter a
         * request already built.
         */
        public LoginRequest build() {
            return new LoginRequest(this);
        }
    }
}
