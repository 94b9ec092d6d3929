/*
 * Shows a list of sharing destinations for recommending the app and sends each tap to the matching
 * share channel. onCreate fills the ListView through ShareItemAdapter and attaches
 * itemClickListener. A tap maps the ShareItem to an analytics label, reports it when the item
 * converts to a non-zero platform code, and hands an AppShareDataAdapter to ShareManager. The
 * Weibo row also runs shareApp, which needs a valid third-party token; without one it goes through
 * loginWeibo, whose success callback calls shareApp again.
 */
package com.wellatro.news.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.share2.business.adapter.AppShareDataAdapter;
import com.wellatro.share2.YdShareDataType;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.business.ShareItem;
import com.wellatro.share2.sharedata.SinaWeiboShareData;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountCookie;
import unnamed.AccountUtils;
import unnamed.AppConstants;
import unnamed.ComponentRegistry;
import unnamed.ContextHolder4;
import unnamed.EmptyLoginListener;
import unnamed.LogReporter;
import unnamed.LoginService;
import unnamed.AnalyticsReporter;
import unnamed.ResourceUtil;
import unnamed.ShareCallbackHandler;
import unnamed.ShareInfo2;
import unnamed.ShareManager;
import unnamed.ToastUtil;
import unnamed.UserDataStore;

/**
 * 向好友推荐本应用的界面
 * Deprecated
 */
@Deprecated
public class RecommendToFriendActivity extends HipuBaseAppCompatActivity {
    /**
     * Assigned in onCreate; itemClickListener reads rows through it, so it must be set before any
     * click can arrive.
     */
    public ShareItemAdapter adapter;

    @Override
    public int getPageEnumId() {
        // Page identifier for the base class; the click handler also passes it to LogReporter.
        return 11;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_to_friend);

        setToolbarTitleText(getString(R.string.recommend_us));

        SwipableVerticalLinearLayout container = (SwipableVerticalLinearLayout) findViewById(R.id.recommend_us_container);
        // Only the previous-item swipe does anything: it leaves the page the same way the toolbar
        // back does, while the next-item swipe and double-click are ignored.
        container.setOnSwipingListener(new SwipableVerticalLinearLayout.OnSwipingListener() {
            @Override
            public void showNextItem() {

            }

            @Override
            public void onDoubleClicked() {

            }

            @Override
            public void showPreviousItem() {
                onBack(null);
            }
        });

        ListView gridview = (ListView) findViewById(R.id.lsv_social_list);
        adapter = new ShareItemAdapter(this);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(itemClickListener);

        // Reported each time the activity is created.
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "PageRecommendUs");
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // An enter animation of 0 keeps the revealed screen still while this one slides out to the
        // right; it has to run after super.onBackPressed to replace the default transition.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    /**
     * A field initializer, but it reads adapter only when a click happens, which is after onCreate
     * has assigned it.
     */
    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the adapter's filtered list, so XINMEITONG and copy-URL rows never
            // reach this switch through a tap.
            ShareItem shareItem = adapter.getItem(position);
            // Stays null for XINMEITONG and for any item not listed; that null is what gets
            // reported as the destination if such an item still converts to a non-zero platform.
            String destination = null;
            switch (shareItem) {
                case WECHAT:
                    destination = "weixin";
                    break;
                case MOMENTS:
                    destination = "pengyouquan";
                    break;
                case WEIBO:
                    // shareApp starts before the generic share below, so one Weibo tap runs both
                    // the Weibo-specific flow and the ShareManager share.
                    shareApp();
                    destination = "weibo";
                    break;
                case QQ:
                    destination = "qq";
                    break;
                case QQ_ZONE:
                    destination = "QZone";
                    break;
                case SMS:
                    destination = "sms";
                    break;
                case MAIL:
                    destination = "mail";
                    break;
                case DINGDING:
                    destination = "dingding";
                    break;
                case XINMEITONG:
                default:
                    break;
            }

            int sharePlanform = shareItem.convert2SocialMedia();
            // A platform code of 0 suppresses both analytics calls, though sharing below may still
            // happen.
            if (sharePlanform != 0) {
                AnalyticsReporter.reportEventWithPair(RecommendToFriendActivity.this,
                        "recommendOurApp", "destination", destination);
                LogReporter.logFourIntEvent(3087, sharePlanform, getPageEnumId(), 0);
            }
            YdSocialMedia socialMedia = shareItem.convert2YdSocialMedia();

            // Items with no YdSocialMedia mapping only get the analytics above.
            if (socialMedia != null) {
                AppShareDataAdapter shareDataAdapter = new AppShareDataAdapter();
                ShareManager.getInstance().share(RecommendToFriendActivity.this, shareDataAdapter, socialMedia,
                        new ShareCallbackHandler(RecommendToFriendActivity.this, shareDataAdapter, socialMedia, false));
            }
        }
    };

    /**
     * Without a token it delegates to loginWeibo, which calls back here on success. With a token,
     * the text is the share_app_message string followed directly by the app share URL with no
     * separator, sent with the share image and the token.
     */
    public final void shareApp() {
        if (!AccountUtils.isThirdPartyTokenValid()) {
            loginWeibo();
        } else {
            String weiboShareMessage = ResourceUtil.getString(R.string.share_app_message);
            ShareInfo2 shareInfo = ShareManager.getInstance().getAppShareInfo();
            if (AccountUtils.isThirdPartyTokenValid()) {
                SinaWeiboShareData.Builder shareDataBuilder = new SinaWeiboShareData.Builder(AccountUtils.getThirdPartyAccessToken(), YdShareDataType.DEFAULT);
                shareDataBuilder.setText(weiboShareMessage + shareInfo.getUrl());
                shareDataBuilder.setImageUrl(shareInfo.getImageUrl());
                ShareManager.getInstance().share(RecommendToFriendActivity.this, shareDataBuilder.build(), YdSocialMedia.SINA_WEIBO,
                        new ShareCallbackHandler(RecommendToFriendActivity.this, null, YdSocialMedia.SINA_WEIBO, false, null));
                // The page closes as soon as the share request is handed off, without waiting on
                // the callback handler.
                finish();
            }
        }
    }

    public final void loginWeibo() {
        HipuAccount myAccount = UserDataStore.getInstance().getAccount();
        // True only when AppConstants.FEATURE_ENABLED is false and the stored account is a guest;
        // with the flag on it is always false. The stored account must be non-null here.
        final boolean isGuest = !AppConstants.FEATURE_ENABLED && myAccount.isGuest();
        ComponentRegistry.get(LoginService.class).login(this, isGuest, new EmptyLoginListener() {
            @Override
            public void onLoginFail(int i, String s) {
                ToastUtil.showToastById(R.string.bind_weibo_failed, false);
            }

            @Override
            public void onLoginSuccess(AccountCookie accountCookie) {
                // After a guest login, the new cookie replaces the stored account and the result
                // intent tells the caller via accountChanged=true.
                if (isGuest) {
                    ComponentRegistry.get(LoginService.class).updateAccount(accountCookie);
                    Intent data = new Intent();
                    data.putExtra("accountChanged", true);
                    setResult(RESULT_OK, data);
                }
                // Retries the share; if the token is still not valid, shareApp starts the login
                // again.
                shareApp();
            }
        });
    }

    /**
     * Rows are ShareItem.getShareItems() in its own order, minus XINMEITONG and
     * copy-URL-to-clipboard.
     */
    public static final class ShareItemAdapter extends BaseAdapter {
        public final List<ShareItem> shareItems;
        public final Context context;

        public ShareItemAdapter(Context context) {
            this.context = context;
            this.shareItems = new ArrayList<ShareItem>();
            shareItems.addAll(ShareItem.getShareItems());
            // List.remove drops only the first occurrence of each item.
            shareItems.remove(ShareItem.XINMEITONG);
            shareItems.remove(ShareItem.SHARE_COPY_URL_TO_CLIPBOARD);
        }

        @Override
        public int getCount() {
            return shareItems.size();
        }

        @Override
        public ShareItem getItem(int position) {
            return shareItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just its position in the filtered list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused and only fresh ones are inflated; attachToRoot is false
            // because the ListView attaches the row itself.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.recommend_to_friend_item, parent, false);
            }
            ShareItem item = getItem(position);
            ImageView socialIcon = (ImageView) convertView.findViewById(R.id.imv_social_icon);
            socialIcon.setImageResource(item.getResId());

            TextView socialName = (TextView) convertView.findViewById(R.id.txv_social_name);
            socialName.setText(item.getDisplayName());

            return convertView;
        }
    }
}
