package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;

public class PageStateHelper {
    public final Context context;
    public final FavoriteEditActions provider;

    public boolean visible;
    public String url;
    public boolean enabled = true;
    public int status;

    public PageStateHelper(Context context, FavoriteEditActions provider) {
        this.context = context;
        this.provider = provider;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isNormal() {
        return status == 0;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Unavailable while the provider is in edit mode. Otherwise availability follows the current
     * account's validity.
     */
    public boolean isAvailable() {
        if (isBlocked()) {
            return false;
        }

        HipuAccount account = UserDataStore.getInstance().getAccount();
        return account.isValid();
    }

    public boolean hasUrlAndEnabled() {
        return !TextUtils.isEmpty(url) && enabled;
    }

    public boolean isBlocked() {
        return provider.isEditMode();
    }

    public void setStatus(int status) {
        // Negative values are ignored and the previous status is kept. Only 0 counts as normal.
        if (status < 0) {
            return;
        }
        this.status = status;
    }

    /**
     * Only 256 and 257 are passed to ErrorHandler. A true result means the code was handled here.
     */
    public boolean handleResult(int ret) {
        if (ret == 256 ||
                ret == 257) {
            ErrorHandler.handleError(context, ret);
            return true;
        }
        return false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /*
     * The favorites list reports how many items it shows (the status: 0 is the empty, "normal"
     * list) and whether its first load runs (visible), and the search keyword typed into it.
     */
    public String keyword;

    public void setCount(int count) {
        setStatus(count);
    }

    public void setLoading(boolean loading) {
        setVisible(loading);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /** A search is typed in and the list shows nothing for it. */
    public boolean isSearchResultEmpty() {
        return !TextUtils.isEmpty(keyword) && status == 0;
    }
}
