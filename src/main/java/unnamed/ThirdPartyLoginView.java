/*
 * View contract for third-party sign-in: it receives auth lifecycle callbacks with codes, messages
 * and a token, and supplies a Context.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.HipuAccount;

public interface ThirdPartyLoginView {
    Context context();

    void onAuthError(int i, String str);

    void onAuthFinish();

    void onAuthResult(int i, String str, HipuAccount.ThirdPartyToken thirdPartyToken);

    void onAuthStart();

    void showProgress(boolean z);
}
