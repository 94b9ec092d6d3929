/*
 * Abstract base for share adapters: it routes a requested social platform to one abstract builder
 * per platform, which a subclass implements to produce that platform's share payload.
 * `getShareData` is the single entry point; it returns null for a null or unhandled media type.
 * The class also holds state shared by every share of one item (dialog title, action method code,
 * push origin). It gives `ChannelItemInfo` defaults of null ids, page 0 and `false` flags, which
 * subclasses override where they have data.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.support.annotation.Nullable;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.sharedata.CopyShareData;
import com.wellatro.share2.sharedata.DingDingShareData;
import com.wellatro.share2.sharedata.IShareData;
import com.wellatro.share2.sharedata.MailShareData;
import com.wellatro.share2.sharedata.QQShareData;
import com.wellatro.share2.sharedata.QZoneShareData;
import com.wellatro.share2.sharedata.SinaWeiboShareData;
import com.wellatro.share2.sharedata.SmsShareData;
import com.wellatro.share2.sharedata.SysShareData;
import com.wellatro.share2.sharedata.WeiXinShareData;
import com.wellatro.share2.sharedata.XinMeiTongShareData;

import unnamed.ChannelItemInfo;
import unnamed.ResourceUtil;
import unnamed.UserDataStore;

public abstract class BaseShareDataAdapter implements IShareDataAdapter, ChannelItemInfo {
    public static final long serialVersionUID = -2127308686850737901L;
    /**
     * Resolved from resources when the instance is built; `setDialogTitle` replaces it, and
     * `getSysShareData` implementations read it through `getDialogTitle`.
     */
    public String dialogTitle = ResourceUtil.getString(R.string.share_link);
    /**
     * Stays 0 unless the int constructor or `setActionMethod` sets it; `ChannelShareDataAdapter`
     * passes 303.
     */
    public int actionMethod = 0;
    public boolean isFromPush;

    public BaseShareDataAdapter() {
    }

    public BaseShareDataAdapter(int actionMethod) {
        this.actionMethod = actionMethod;
    }

    @Nullable
    public static String getSinaWeiboToken() {
        // Reads the third-party token at index 0 from the current account and returns its
        // `access_token`, or null when the account holds no token at that index; the Weibo
        // builders in both subclasses pass this value straight into `SinaWeiboShareData.Builder`.
        HipuAccount.ThirdPartyToken thirdPartyToken
                = UserDataStore.getInstance().getAccount().getThirdPartyToken(0);
        return thirdPartyToken != null ? thirdPartyToken.access_token : null;
    }

    @Override
    public int getActionMethod() {
        return actionMethod;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    @Nullable
    @Override
    public IShareData getShareData(YdSocialMedia mediaType) {
        // Switching on a null enum would throw `NullPointerException`, so a null media type is
        // answered with null here instead.
        if (mediaType == null) {
            return null;
        }
        switch (mediaType) {
            case MAIL:
                return getMailShareData();
            case SMS:
                return getSmsShareData();
            case QQ:
                return getQQShareData();
            case QZONE:
                return getQZoneShareData();
            // Both WeChat targets share one builder, and the media type is passed on so the
            // subclass can build a different share URL for each.
            case WEIXIN:
            case PENGYOUQUAN:
                return getWeiXinShareData(mediaType);
            case COPY_TO_CLIPBOARD:
                return getCopyShareData();
            case SYS_SHARE:
                return getSysShareData();
            case XINMEITONG:
                return getXinMeiTongShareData();
            case DINGDING:
                return getDingDingShareData();
            case SINA_WEIBO:
                return getSinaWeiboShareData();

            // Any media type without a case here gets no share data.
            default:
                return null;
        }

    }

    public abstract DingDingShareData getDingDingShareData();

    /**
     * Defaults for items that carry no tracking ids; the channel and group adapters override these
     * with values from their wrapped object.
     */
    @Nullable
    @Override
    public String getId() {
        return null;
    }

    @Nullable
    @Override
    public String getImpId() {
        return null;
    }


    @Nullable
    public String getLogMeta() {
        return null;
    }

    @Nullable
    public String getPageId() {
        return null;
    }

    @Override
    public int getPage() {
        return 0;
    }

    public boolean isFromPush() {
        return isFromPush;
    }

    public abstract QZoneShareData getQZoneShareData();

    public abstract QQShareData getQQShareData();

    public abstract SysShareData getSysShareData();

    public abstract SmsShareData getSmsShareData();

    public abstract CopyShareData getCopyShareData();

    public abstract MailShareData getMailShareData();

    public void setActionMethod(int actionMethod) {
        this.actionMethod = actionMethod;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setFromPush(boolean fromPush) {
        isFromPush = fromPush;
    }

    public abstract XinMeiTongShareData getXinMeiTongShareData();

    public abstract WeiXinShareData getWeiXinShareData(YdSocialMedia type);

    public abstract SinaWeiboShareData getSinaWeiboShareData();

    @Nullable
    @Override
    public Channel getChannel() {
        return null;
    }

    @Nullable
    @Override
    public String getChannelId() {
        return null;
    }

    @Override
    public String getDoubleTitle() {
        return null;
    }

    public boolean isYidianhao() {
        return false;
    }
}
