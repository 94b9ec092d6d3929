/*
 * Holds the current HipuAccount and the listeners told about account changes. getAccount fills the
 * account on first use from HipuAccount.load(), falling back to a new empty account, so it does
 * not return null. setAccount replaces the account without notifying anyone.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.HipuAccount;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccountHolder {
    public HipuAccount account;
    public List<AccountListener> listeners;

    public void setAccount(HipuAccount account) {
        this.account = account;
    }

    @NonNull
    public HipuAccount getAccount() {
        if (this.account == null) {
            synchronized (this) {
                // Checked again inside the lock so that threads arriving together load the account
                // only once.
                if (this.account == null) {
                    this.account = HipuAccount.load();
                }
                if (this.account == null) {
                    this.account = new HipuAccount();
                }
            }
        }
        return this.account;
    }

    public void addListener(AccountListener accountListener) {
        if (this.listeners == null) {
            // The list is created on the first add. A copy-on-write list lets notifyListeners
            // iterate while other listeners are being added.
            this.listeners = new CopyOnWriteArrayList();
        }
        this.listeners.add(accountListener);
    }

    public void notifyListeners(AccountCookie accountCookie) {
        if (this.listeners != null) {
            for (AccountListener accountListener : this.listeners) {
                if (accountListener != null) {
                    accountListener.onAccountChanged(accountCookie);
                }
            }
        }
    }
}
