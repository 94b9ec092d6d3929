/*
 * Gates actions behind login and optional phone binding, reading account state from UserDataStore.
 * isLoggedIn needs a verified account with a nonzero userId, and isSpecialAccount additionally
 * needs mobileBound. checkLogin picks one of three paths and reports results through
 * completeIntentCallback: onIntent for success, onComplete otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.guide.NormalLoginPosition;

import io.reactivex.annotations.NonNull;

public class LoginGate {

    public static boolean isLoggedIn() {
        HipuAccount instance = UserDataStore.getInstance().getAccount();
        if (UserDataStore.getInstance().isAccountVerified() && instance.userId != 0) {
            return true;
        }
        return false;
    }

    public static boolean isSpecialAccount() {
        HipuAccount instance = UserDataStore.getInstance().getAccount();
        if (isLoggedIn() && instance.mobileBound) {
            return true;
        }
        return false;
    }

    /**
     * Same as checkLogin with showDialog set to false.
     */
    public static void checkLoginDefault(@NonNull Activity activity, @NonNull NormalLoginPosition normalLoginPos,
            boolean needBinding, final IntentCallback intentCallback) {
        checkLogin(activity, normalLoginPos, needBinding, false, intentCallback);
    }

    /**
     * Not logged in: starts the login flow and forwards both callback methods. Logged in but
     * without a bound phone when needBindPhone is set: starts binding, mapping success to
     * onIntent(null) and failure to onComplete. Otherwise calls onIntent(null) at once.
     * completeIntentCallback is called without a null check on every path.
     */
    public static void checkLogin(@NonNull final Activity activity, @NonNull NormalLoginPosition normalLoginPosition, boolean needBindPhone, boolean showDialog,
            final IntentCallback completeIntentCallback) {
        if (!isLoggedIn()) {
            final LoginDialogRequest.Builder builder = new LoginDialogRequest.Builder(activity, normalLoginPosition);
            builder.setCallback(new IntentCallback() {
                @Override
                public void onIntent(Intent intent) {
                    completeIntentCallback.onIntent(intent);

                }

                @Override
                public void onComplete() {
                    completeIntentCallback.onComplete();
                }
            });
            builder.setShowDialog(showDialog);
            final LoginDialogRequest loginDialogRequest = builder.build();
            ComponentRegistry.get(LoginService.class).login(loginDialogRequest);
        } else if (!isSpecialAccount() && needBindPhone) {
            LoginRequest.Builder builder = new LoginRequest.Builder(activity, normalLoginPosition);
            builder.setListener(new BindCallback() {
                @Override
                public void onSuccess() {
                    completeIntentCallback.onIntent(null);
                }


                @Override
                public void onFailed() {
                    completeIntentCallback.onComplete();

                }
            });

            LoginRequest loginRequest = builder.build();
            ComponentRegistry.get(LoginService.class).login(loginRequest);

        } else {
            completeIntentCallback.onIntent(null);
        }
    }


}
