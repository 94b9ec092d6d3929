/*
 * Maps a share channel to a newly created handler of the matching kind. Nothing is cached, so each
 * call returns a fresh instance.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.wellatro.share2.YdSocialMedia;

/**
 * 创建分享处理类。只处理创建，不处理生命周期
 */
public final class SocialMediaHandlerFactory {

	@Nullable
	public static ShareHandler createShareHandler(YdSocialMedia channel) {
		if (channel == null) return null;

		ShareHandler handler = null;
		switch (channel) {
			case QZONE:
				handler = new QZoneShareHandler();
				break;

			case QQ:
				handler = new QqShareHelper();
				break;

			case PENGYOUQUAN:
				handler = new MomentsShareHandler();
				break;

			case WEIXIN:
				handler = new WeixinShareHandler();
				break;

			case MAIL:
				handler = new MailShareHandler();
				break;

			case COPY_TO_CLIPBOARD:
				handler = new CopyShareHandler();
				break;

			case SMS:
				handler = new SmsShareHandler();
				break;

			case SYS_SHARE:
				handler = new SystemShareHandler();
				break;

			case XINMEITONG:
				handler = new XinMeiTongShareHandler();
				break;


			case DINGDING:
				handler = new DingDingShareHandler();
				break;

			case SINA_WEIBO:
				handler = new SinaWeiboShareHandler();
				break;


			// A channel without a case yields null, as a null channel does, so callers must handle
			// the @Nullable result.
			default:
				break;
		}

		return handler;
	}
}
