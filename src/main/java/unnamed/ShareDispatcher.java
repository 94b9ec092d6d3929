package unnamed;

import android.app.Activity;

import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.sharedata.IShareData;

/**
 * Sends one share request through the method chosen by op. State changes go to shareStateNotify.
 */
public interface ShareDispatcher {
    /**
     * 分发
     *
     * @param activity         activity
     * @param requestInfo      请求的数据
     * @param data             分享数据
     * @param op               具体的分享方式
     * @param shareStateNotify shareStateNotify
     */
    void share(Activity activity, ShareInfo2 requestInfo,
               IShareData data,
               YdSocialMedia op,
               ShareCallback2 shareStateNotify);
}
