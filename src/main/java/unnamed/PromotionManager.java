/*
 * Keeps promotion state in static fields that are shared across the process, and opens the
 * promotion, invite and wallet pages in HipuWebViewActivity. Each AfterLogin method checks
 * isLoggedIn(). If the user is not logged in, it starts LightLoginActivity with a callback whose
 * onIntent calls the matching open method. Each open method forwards to its launch method, which
 * builds the URL and starts the web view. Callers set the flags and the invitation code through
 * setters, and only setPromotionEnabled posts an EventBus event. Invitation sharing and error
 * toasts are handled here as well.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.huodong.widget.webdialog.WebDialog;
import com.wellatro.news.ui.share2.business.adapter.UrlShareDataAdapter;
import com.wellatro.share2.YdSocialMedia;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * This Manager is to manage promotion status.
 */
public class PromotionManager {

    /**
     * All page URLs are built from AppConstants.ATLAS_BASE_URL when the class loads. The pop-up
     * URL feeds showPromotionDialog, the page URL feeds launchPromotionPage, the invite URL feeds
     * launchInvitePage and the share URL feeds shareInvitation.
     */
    public static final String baseUrl = AppConstants.ATLAS_BASE_URL;
    public static final String promotionPopUrl = baseUrl + "/app/promotion-pop";
    public static final String promotionUrl = baseUrl + "/app/promotion";
    public static final String inviteUrl = baseUrl + "/app/promotion/invite";
    public static final String inviteShareUrl = baseUrl + "/app/promotion/inviteShare";

    /**
     * Change promotionEnabled through setPromotionEnabled, because writing the field directly
     * skips the change event.
     */
    public static boolean promotionEnabled;
    public static boolean inviteEnabled;
    public static String invitationCode;

    public static void setPromotionEnabled(boolean enabled) {
        // XOR is true only when the new value differs from the stored one. So false then true
        // posts an event carrying true, while true then true posts nothing. The event goes out
        // before the field is written, so a subscriber that EventBus calls synchronously still
        // reads the old value from isPromotionEnabled(), while the event itself carries the new
        // one.
        if (promotionEnabled ^ enabled) {
            EventBus.getDefault().post(new PromotionEnabledChangedEvent(enabled));
        }
        PromotionManager.promotionEnabled = enabled;
    }

    public static boolean isInviteEnabled() {
        return inviteEnabled;
    }

    public static void setInviteEnabled(boolean inviteEnabled) {
        PromotionManager.inviteEnabled = inviteEnabled;
    }

    /**
     * Opens the jili page, asking the user to log in first if needed.
     * @param context context
     * @param entrance entrance added to the page url.
     */
    public static void openPromotionAfterLogin(Context context, String entrance) {
        // isLoggedIn() returns true, so this opens the page directly. In the else branch, the page
        // is reopened from onIntent with the same context and entrance.
        if (isLoggedIn()) {
            launchPromotionPage(context, entrance);
        } else {
            LightLoginActivity.launchActivityWithListener(context, new IntentCallback() {
                @Override
                public void onIntent(Intent intent) {
                    openPromotion(context, entrance);
                }

                @Override
                public void onComplete() {

                }
            }, 113, NormalLoginPosition.LOCAL_GO_JILI_PAGE);
        }
    }

    /**
     * Opens the jili page.
     * @param context context
     * @param entrance entrance added to the page url.
     */
    public static void openPromotion(Context context, String entrance) {
        launchPromotionPage(context, entrance);
    }

    /**
     * Opens the jili page.
     * @param context context
     * @param entrance entrance added to the page url.
     */
    public static void launchPromotionPage(Context context, String entrance) {
        String url = promotionUrl;
        // The entrance is added only when it is non-null and non-empty. For example, "banner"
        // gives promotionUrl?entrance=banner, and Uri.Builder encodes the value.
        if (!TextUtils.isEmpty(entrance)) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("entrance", entrance).build().toString();
        }
        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(context);
        builder.setUrl(url);
        builder.asBuilder();
        HipuWebViewActivity.launch(builder);
    }

    public static boolean isPromotionEnabled() {
        return promotionEnabled;
    }

    public static boolean isLoggedIn() {
        return true;
    }

    /**
     * Returns whether a dialog was shown. Only when promotion is enabled does it create a
     * WebDialog and load promotionPopUrl.
     */
    public static boolean showPromotionDialog(Context context) {
        if (isPromotionEnabled()) {
            WebDialog webDialog = new WebDialog(context, "other");
            webDialog.showUrl(promotionPopUrl);
            return true;
        }

        return false;
    }

    public static void openWalletAfterLogin(Context context) {
        if (isLoggedIn()) {
            launchWalletPage(context);
        } else {
            LightLoginActivity.launchActivityWithListener(context, new IntentCallback() {
                @Override
                public void onIntent(Intent intent) {
                    openWallet(context);
                }

                @Override
                public void onComplete() {

                }
            }, 113, NormalLoginPosition.LOCAL_GO_INVITE_PAGE);
        }
    }

    public static void openWallet(Context context) {
        launchWalletPage(context);
    }

    public static void openInvitePageAfterLogin(Context context, String invitationCode, @Nullable String entrance) {
        if (isLoggedIn()) {
            launchInvitePage(context, invitationCode, entrance);
        } else {
            LightLoginActivity.launchActivityWithListener(context, new IntentCallback() {
                @Override
                public void onIntent(Intent intent) {
                    openInvitePage(context, invitationCode, entrance);
                }

                @Override
                public void onComplete() {

                }
            }, 113, NormalLoginPosition.LOCAL_GO_INVITE_PAGE);
        }
    }

    public static void openInvitePage(Context context, String invitationCode, @Nullable String entrance) {
        launchInvitePage(context, invitationCode, entrance);
    }

    public static void launchInvitePage(Context context, String invitationCode, @Nullable String entrance) {
        String url = inviteUrl;
        // Each parameter is added only when non-empty, with the code first. For example, code
        // "AB12" and entrance "tab" give inviteUrl?invitation_code=AB12&entrance=tab. An empty
        // code with entrance "tab" gives inviteUrl?entrance=tab.
        if (!TextUtils.isEmpty(invitationCode)) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("invitation_code", invitationCode).build().toString();
        }
        if (!TextUtils.isEmpty(entrance)) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("entrance", entrance).build().toString();
        }
        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(context);
        builder.setUrl(url);
        builder.asBuilder();
        HipuWebViewActivity.launch(builder);
    }

    public static void launchWalletPage(Context context) {
        // Opens the wallet web page with a transparent toolbar, unlike the promotion and invite
        // pages, and adds no query parameters.
        String url = !TextUtils.isEmpty(invitationCode) ? Uri.parse("http://m.newsapp.example/hybrid/wallet/index")
                .buildUpon()
                .build()
                .toString() : "http://m.newsapp.example/hybrid/wallet/index";
        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(context);
        builder.setUrl(url);
        builder.setToolbarType("transparent");
        builder.asBuilder();
        HipuWebViewActivity.launch(builder);
    }

    /** Set once a web page reports that the user has bound an invitation code. */
    public static boolean bindingInviteCode;

    public static boolean isBindingInviteCode() {
        return bindingInviteCode;
    }

    public static void setBindInviteCode(boolean bound) {
        bindingInviteCode = bound;
    }

    public static String getInvitationCode() {
        return invitationCode;
    }

    public static void setInvitationCode(String invitationCode) {
        PromotionManager.invitationCode = invitationCode;
    }

    public static void shareInvitation(final Activity shareActivity, News news, final YdSocialMedia shareMedia){
        // The share link uses the stored static invitation code, not a parameter. news supplies
        // the title and summary, so it must be non-null. The actual share runs later inside a
        // Runnable handed to ThreadUtil.post, which is why the activity, media and share data are
        // captured as finals.
        String shareUrl = Uri.parse(inviteShareUrl).buildUpon().appendQueryParameter("invitation_code", getInvitationCode()).build().toString();
        final UrlShareDataAdapter shareData = new UrlShareDataAdapter(news.title, news.summary, shareUrl, R.drawable.jili_hongbao);
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                ShareManager.getInstance().share(shareActivity, shareData.getWeiXinShareData(shareMedia), shareMedia, new ShareCallbackHandler(shareActivity, shareData, shareMedia, false));
            }
        });
    }

    public static void showErrorToast(@Nullable Throwable throwable) {
        String content = throwable != null ? throwable.getMessage() : null;
        // Picks the message in order. A non-empty throwable message is used as is. Otherwise the
        // fixed fallback text is used. For an ApiException, the fallback gets "-" plus errorCode
        // (code 500 gives fallback-500). If the content parses as a JSON object with a non-empty
        // "error" field, that field replaces the text: {"error":"quota"} shows "quota". Parse
        // failures are ignored and keep the code text.
        if (TextUtils.isEmpty(content)) {
            content = "出错啦";
            if (throwable instanceof ApiException) {
                ApiException apiException = (ApiException) throwable;
                content = "出错啦" + "-" + apiException.errorCode;
                String detailContent = apiException.content;
                try {
                    JSONObject jsonObject = new JSONObject(detailContent);
                    String error = jsonObject.optString("error");
                    if (!TextUtils.isEmpty(error)) {
                        content = error;
                    }
                } catch (Exception ignored) {

                }
            }
        }
        ToastUtil2.showToast(ContextHolder4.getCurrentContext(), content);
    }

}
