package unnamed;

import com.wellatro.news.ui.guide.NormalLoginActivity;

/**
 * Switches a running login request over to the normal login screen (the one-click page's "phone
 * login" and "password login" links): the screen opens on the given target form
 * (NormalLoginActivity.TargetToMobile / TargetToPassword) and reports to the request's callback.
 */
public final class LoginNavigator {

    private LoginNavigator() {
    }

    public static void navigate(LoginDialogRequest request, String launchTarget) {
        if (request == null || !request.isValid()) {
            return;
        }
        NormalLoginActivity.launchActivityWithListener(request.getActivity(), request.getCallback(), -1,
                request.getLoginPosition(), launchTarget);
    }
}
