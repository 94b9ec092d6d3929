/*
 * Turns a feed card into share payloads for each target platform. create picks a card-specific
 * subclass by runtime type, and the constructor starts a background download of the card's share
 * image when no decodable cached copy exists. Each platform method builds its text from getTitle,
 * getContent and getSource. It builds the link from getDocUrl, which an optional interceptor may
 * rewrite, and usually tags it for the platform through ShareUtil.buildShareUrl. Most methods
 * return null without a card. The WeiXin method chooses between a mini-program and a web-page
 * payload from the card type, an experiment flag and forbitMiniProgram.
 */
package com.wellatro.news.ui.share2.business.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.newslist.data.VideoLiveJikeCard;
import com.wellatro.news.ui.newslist.data.olympic.OlympicTallyCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.share2.business.IShareDataInterceptor;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.share2.YdShareDataType;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.sharedata.CopyShareData;
import com.wellatro.share2.sharedata.DingDingShareData;
import com.wellatro.share2.sharedata.MailShareData;
import com.wellatro.share2.sharedata.QQShareData;
import com.wellatro.share2.sharedata.QZoneShareData;
import com.wellatro.share2.sharedata.SinaWeiboShareData;
import com.wellatro.share2.sharedata.SmsShareData;
import com.wellatro.share2.sharedata.SysShareData;
import com.wellatro.share2.sharedata.WeiXinShareData;
import com.wellatro.share2.sharedata.XinMeiTongShareData;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.BucketFeature;
import unnamed.ExperimentManager;
import unnamed.FileCacheUtil;
import unnamed.FileDownloadTask;
import unnamed.ResourceUtil;
import unnamed.WechatMiniProgramFeature;

public class BaseCardShareDataAdapter extends BaseShareDataAdapter {

    public static final long serialVersionUID = -4692599709961040418L;
    /**
     * This is the source of all share text and links. It may be null, which the constructor and
     * most payload methods check.
     */
    public Card card;
    /**
     * Only getMailShareData reads this, as the date given to buildShareText; nothing in this class
     * assigns it.
     */
    public String date;
    public Channel channel;
    /**
     * When set, it gets the last word on the document URL in getDocUrl.
     */
    public IShareDataInterceptor shareDataInterceptor;
    /**
     * When true, WeiXin shares always take the web-page path.
     */
    public boolean forbitMiniProgram;

    public BaseCardShareDataAdapter(Card card, @Nullable Channel channel) {
        super(20);
        this.card = card;
        this.channel = channel;
        if (card == null) {
            return;
        }
        // The share image URL is resolved from card.imageShare; when it is empty, nothing is
        // prefetched.
        String imgUrl = ShareUtil.getImageUrl(card.imageShare, false);
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // The cache path is computed from the image URL, and checkImageExist then tells whether a
        // usable file is already there.
        String imagePath = FileCacheUtil.buildImagePath(imgUrl, 3, null);
        // Pre-download the share image when it is not cached yet
        if (!checkImageExist(imagePath)) {
            FileDownloadTask task = new FileDownloadTask();
            // The download runs asynchronously, so the constructor does not wait for the file to
            // be written.
            task.downloadAsync(imgUrl, imagePath, false);
        }
    }

    /**
     * A file counts as present only if BitmapFactory can decode it, so a truncated or non-image
     * file is treated as missing and is downloaded again.
     */
    public static boolean checkImageExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap != null;
    }

    /**
     * Cards that match none of these types, including a null card, fall back to this base class.
     */
    public static BaseCardShareDataAdapter create(Card card, Channel channel) {
        BaseCardShareDataAdapter adapter;
        if (card instanceof JikeCard) {
            adapter = new JikeCardShareDataAdapter(card, channel);
        } else if (card instanceof JokeCard) {
            adapter = new JokeCardShareDataAdapter(card, channel);
        } else if (card instanceof PictureCard) {
            adapter = new PictureCardShareDataAdapter(card, channel);
        } else if (card instanceof VideoLiveJikeCard) {
            adapter = new VideoLiveJikeCardShareDataAdapter(card, channel);
        } else if (card instanceof XimaAudioCard) {
            adapter = new XimaAudioCardShareDataAdapter(card, channel);
        } else if (card instanceof ReBangCard) {
            adapter = new ReBangCardShareDataAdapter(card, channel);
        } else {
            adapter = new BaseCardShareDataAdapter(card, channel);
        }
        return adapter;
    }

    public Card getCard() {
        return card;
    }

    @Nullable
    @Override
    public Channel getChannel() {
        return channel;
    }

    @Nullable
    @Override
    public String getChannelId() {
        return card != null ? card.channelId : null;
    }

    @Nullable
    @Override
    public String getId() {
        return card != null ? card.id : null;
    }

    @Nullable
    @Override
    public String getImpId() {
        return card != null ? card.impId : null;
    }

    @Nullable
    @Override
    public String getLogMeta() {
        return card != null ? card.log_meta : null;
    }

    @Nullable
    @Override
    public String getPageId() {
        return card != null ? card.pageId : null;
    }

    /**
     * Without a card this returns null; otherwise title_sn goes through String.valueOf.
     */
    @Override
    public String getDoubleTitle() {
        return card != null ? String.valueOf(card.title_sn) : null;
    }

    /**
     * This never returns null, and cards without text give an empty string. A ContentCard uses its
     * summary, unless it is a ReBangCard, which uses hotListSummary instead. A PKCard uses its
     * summary, an OlympicTallyCard gets a fixed text, and any other card type gets the empty
     * string.
     */
    public String getContent() {
        if (card == null) {
            return "";
        }
        String content = null;
        if (card instanceof ContentCard) {
            content = ((ContentCard) card).summary;
            if (card instanceof ReBangCard) {
                content = ((ReBangCard) card).hotListSummary;
            }
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
        } else if (card instanceof PKCard) {
            content = ((PKCard) card).summary;
        } else if (card instanceof OlympicTallyCard) {
            content = "了解奖牌榜最新变化，为中国奥运健儿加油！";
        }
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        return content;
    }

    /**
     * Only a ContentCard has a source; any other card, or no card, gives null.
     */
    public String getSource() {
        if (card instanceof ContentCard) {
            return card.source;
        }
        return null;
    }

    /**
     * An OlympicTallyCard always gets a fixed title. Otherwise the share_title string is used when
     * the card or its title is missing.
     */
    public String getTitle() {
        if (card instanceof OlympicTallyCard) {
            return "2020东京奥运会实时奖牌";
        } else {
            String title = (card != null && !TextUtils.isEmpty(card.title)) ? card.title :
                    ResourceUtil.getString(R.string.share_title);
            return title;
        }
    }

    /**
     * Normal news, as News.isNormalNews judges it, of type news, video or video_live qualifies.
     * hotevent and hot_tracking cards qualify without that check. Type names are compared ignoring
     * case.
     */
    private boolean isMiniProgramSupport() {
        if (News.isNormalNews(card) && ("news".equalsIgnoreCase(card.cType)
                || "video".equalsIgnoreCase(card.cType)
                || "video_live".equalsIgnoreCase(card.cType))) {
            return true;
        } else if ("hotevent".equalsIgnoreCase(card.cType)
                || "hot_tracking".equalsIgnoreCase(card.cType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A card that is not a BaseVideoLiveCard never counts.
     */
    private boolean isMiguShortVideoCard(Card card) {
        if (card instanceof BaseVideoLiveCard) {
            return ((BaseVideoLiveCard) card).isMiguShortVideo();
        }
        return false;
    }

    @Override
    public SysShareData getSysShareData() {
        if (card == null) {
            return null;
        }

        String title = getTitle();
        String shareTitle;
        // The title line is share_title alone, or share_title, a space and the card title.
        if (TextUtils.isEmpty(title)) {
            shareTitle = ResourceUtil.getString(R.string.share_title);
        } else {
            shareTitle = ResourceUtil.getString(R.string.share_title) + " " + title;
        }

        SysShareData.Builder builderSysShare = new SysShareData.Builder(YdShareDataType.DEFAULT);
        builderSysShare.setDialogTitle(getDialogTitle());
        builderSysShare.setTitle(shareTitle);
        // The content, the URL and share_title are joined with no separators. The URL comes
        // straight from getDocUrl, without platform tagging.
        String urlContent = getContent() + getDocUrl() + ResourceUtil.getString(R.string.share_title);
        builderSysShare.setContent(urlContent);
        return builderSysShare.build();
    }

    /**
     * The card as a text message: "title url share_title" (without a title, "url share_title"),
     * as the copy share builds it; null without a card or a share URL.
     */
    @Override
    public SmsShareData getSmsShareData() {
        if (card == null) {
            return null;
        }
        // The URL is tagged for SMS, and an empty result means no payload.
        String docUrl = ShareUtil.buildShareUrl(getDocUrl(), YdSocialMedia.SMS, this);
        if (TextUtils.isEmpty(docUrl)) {
            return null;
        }
        String title = getTitle();
        String shareText = docUrl + " " + ResourceUtil.getString(R.string.share_title);
        String content = !TextUtils.isEmpty(title) ? title + " " + shareText : shareText;
        return new SmsShareData.Builder(YdShareDataType.DEFAULT).setContent(content).build();
    }

    @Override
    public CopyShareData getCopyShareData() {
        // Unlike most payload methods, this one has no card check; the empty-URL check below is
        // its only guard.
        String docUrl = ShareUtil.buildShareUrl(getDocUrl(), YdSocialMedia.COPY_TO_CLIPBOARD, this);
        if (TextUtils.isEmpty(docUrl)) {
            return null;
        }
        String title = getTitle();
        String shareText;
        shareText = docUrl + " " + ResourceUtil.getString(R.string.share_title);
        // For example, title T, URL U and share_title S give "T U S"; without a title the text is
        // "U S".
        String content = !TextUtils.isEmpty(title) ? title + " " + shareText : shareText;

        CopyShareData.Builder builder = new CopyShareData.Builder(YdShareDataType.DEFAULT);
        builder.setContent(content);
        return builder.build();
    }

    @Override
    public DingDingShareData getDingDingShareData() {
        if (card == null) {
            return null;
        }
        DingDingShareData.WebpageBuilder builderDingding;
        // DingDing receives getDocUrl directly, with no buildShareUrl tagging.
        builderDingding = new DingDingShareData.WebpageBuilder(getDocUrl());
        builderDingding.setTitle(getTitle());
        builderDingding.setContent(getContent());
        // A ReBangCard shares its banner media. Other cards use the share image URL resolved with
        // the same false flag the constructor prefetches with.
        String bannerImage = (card instanceof ReBangCard) ? ((ReBangCard) card).bannerMedia :
                ShareUtil.getImageUrl(card.imageShare, false);
        builderDingding.setImageUrl(bannerImage);
        return builderDingding.build();
    }

    @Override
    public MailShareData getMailShareData() {
        if (card == null) {
            return null;
        }
        String title = getTitle();
        String subject;
        if (TextUtils.isEmpty(title)) {
            subject = ResourceUtil.getString(R.string.share_title);
        } else {
            subject = ResourceUtil.getString(R.string.share_title) + " " + title;
        }

        String docUrl = ShareUtil.buildShareUrl(getDocUrl(), YdSocialMedia.MAIL, this);
        // The body combines content, subject, the date field, the source and the mail-tagged URL,
        // and a null result becomes an empty body.
        CharSequence content = ShareUtil.buildShareText(getContent(), subject, date, getSource(), docUrl);

        MailShareData.Builder builder = new MailShareData.Builder(YdShareDataType.DEFAULT);
        builder.setSubject(subject);
        builder.setContent(content == null ? "" : content.toString());
        return builder.build();
    }

    @Override
    public QQShareData getQQShareData() {
        if (card == null) {
            return null;
        }
        String title = getTitle();
        if (TextUtils.isEmpty(title)) {
            title = ResourceUtil.getString(R.string.share_title);
        }
        String content = getContent();

        String image;
        // A ReBangCard uses its banner. Other cards take the thumbnail URL of the resolved
        // imageShare, while QZone and Weibo use the resolved URL directly.
        if (card instanceof ReBangCard) {
            image = ((ReBangCard) card).bannerMedia;
        } else {
            image = ShareUtil.getThumbnailUrl(ShareUtil.resolveShareUrl(card.imageShare));
        }

        String userDocUrl = ShareUtil.buildShareUrl(getDocUrl(), YdSocialMedia.QQ, this);
        QQShareData.Builder builderQQ = new QQShareData.Builder(YdShareDataType.DEFAULT);
        builderQQ.setTargetUrl(userDocUrl);
        builderQQ.setTitle(title);
        builderQQ.setSummary(content);
        builderQQ.setImageUrl(image);
        return builderQQ.build();
    }

    @Override
    public QZoneShareData getQZoneShareData() {
        if (card == null) {
            return null;
        }
        String title = getTitle();
        String titleFormatted;
        // Only a null title falls back. Otherwise the title and share_title are joined with no
        // space, so T and S give "TS".
        if (title == null) {
            titleFormatted = ResourceUtil.getString(R.string.share_title);
        } else {
            titleFormatted = title + ResourceUtil.getString(R.string.share_title);
        }
        String qzoneImage = ShareUtil.resolveShareUrl(card.imageShare);

        // The collection holds only the one resolved share image.
        Collection<String> qzoneImages = new ArrayList<>();
        qzoneImages.add(qzoneImage);

        String userDocUrl = ShareUtil.buildShareUrl(getDocUrl(), YdSocialMedia.QZONE, this);

        QZoneShareData.Builder builderQZone = new QZoneShareData.Builder(YdShareDataType.DEFAULT);
        builderQZone.setTargetUrl(userDocUrl);
        builderQZone.setTitle(titleFormatted);
        builderQZone.setSummary(getContent());
        builderQZone.setImageUrls(qzoneImages);
        return builderQZone.build();
    }

    @Override
    public SinaWeiboShareData getSinaWeiboShareData() {
        if (card == null) {
            return null;
        }
        String image = ShareUtil.resolveShareUrl(card.imageShare);
        SinaWeiboShareData.Builder builderSinaWeibo =
                new SinaWeiboShareData.Builder(getSinaWeiboToken(), YdShareDataType.DEFAULT);
        builderSinaWeibo.setImageUrl(image);
        // The post text is the bracketed title, share_from_wellatro and the Weibo-tagged URL,
        // built by getWeiboSummary.
        String weiboSummary = getWeiboSummary(YdSocialMedia.SINA_WEIBO);
        builderSinaWeibo.setText(weiboSummary);
        return builderSinaWeibo.build();
    }

    /**
     * Example: title "T" gives "【T】" + share_from_wellatro + "\n" + the URL built for socialMedia.
     * With an empty title the bracket part is omitted.
     */
    public String getWeiboSummary(YdSocialMedia socialMedia) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(getTitle())) {
            builder.append('\u3010').append(getTitle()).append('\u3011');
        }
        builder.append(ResourceUtil.getString(R.string.share_from_wellatro))
                .append('\n')
                .append(ShareUtil.buildShareUrl(getDocUrl(), socialMedia, this));
        return builder.toString();
    }

    /**
     * This uses the thumbnail bitmap loader, not loadShareThumb as the mini-program path does. It
     * reads card directly, so a card is required.
     */
    public Bitmap getWechatThumbImage() {
        return ShareUtil.loadThumbnailBitmap(card.imageShare, false);
    }

    @Override
    public WeiXinShareData getWeiXinShareData(YdSocialMedia targetMedia) {
        if (card == null) {
            return null;
        }
        StringBuilder description = new StringBuilder();
        // The description prefix depends on cType: picture, joke and picture_gallery get a fixed
        // label before the title. A joke whose channelFromId equals "p33356" gets the GIF label
        // instead. Other types get the title alone.
        switch (card.cType) {
            case "picture":
                description.append("图片 | ").append(getTitle());
                break;
            case "joke":
                if (TextUtils.equals(card.channelFromId, "p33356")) {
                    description.append("GIF | ").append(getTitle());
                } else {
                    description.append("段子 | ").append(getTitle());
                }
                break;
            case "picture_gallery":
                description.append("图集 | ").append(getTitle());
                break;
            default:
                description.append(getTitle());
                break;
        }
        // The URL is tagged for the requested target, so PENGYOUQUAN and chat shares can carry
        // different links.
        String docUrl = ShareUtil.buildShareUrl(getDocUrl(), targetMedia, this);
        String descriptionString = description.toString();
        String subject = getContent();

        WeiXinShareData.BaseBuilder weiXinbuilder;
        Bitmap thumb;
        String docid = card.docid;
        // docid falls back to id; when both are empty, the mini-program path is skipped.
        if (TextUtils.isEmpty(docid)) {
            docid = card.id;
        }

        // The mini-program path needs all of these: it is not forbidden, the target is not
        // PENGYOUQUAN, an id exists, the WechatMiniProgramFeature experiment is showing, the card
        // type is supported, and isMiguShortVideoCard is false.
        if (!forbitMiniProgram && targetMedia != YdSocialMedia.PENGYOUQUAN
                && !TextUtils.isEmpty(docid)
                && ExperimentManager.getInstance()
                .getExperiment(WechatMiniProgramFeature.class).isShowing()
                && isMiniProgramSupport()
                && !isMiguShortVideoCard(card)) {
            WeiXinShareData.MiniProgramBuilder miniProgramBuilder = new WeiXinShareData.MiniProgramBuilder();
            weiXinbuilder = miniProgramBuilder;
            miniProgramBuilder.setArticle(docUrl, docid);
            thumb = ShareUtil.loadShareThumb(card.imageShare, false);
        } else {
            BucketFeature bucketFeature = ExperimentManager.getInstance().getExperiment(BucketFeature.class);
            // The bucket name is appended as a shareType parameter with '&'; for example, U?a=1
            // with bucket B becomes U?a=1&shareType=B.
            String shareTypeUrl = docUrl + "&shareType=" + bucketFeature.getBucketName();
            WeiXinShareData.WebpageBuilder webpageBuilder;
            webpageBuilder = new WeiXinShareData.WebpageBuilder(shareTypeUrl);
            weiXinbuilder = webpageBuilder;
            thumb = getWechatThumbImage();
        }
        // Both builders get the labelled title as description, the card content as title, and the
        // chosen thumbnail.
        weiXinbuilder.setDescription(descriptionString);
        weiXinbuilder.setTitle(subject);
        weiXinbuilder.setThumb(thumb);
        return weiXinbuilder.build();
    }

    @Override
    public XinMeiTongShareData getXinMeiTongShareData() {
        if (card == null) {
            return null;
        }

        String userDocUrl = ShareUtil.buildShareUrl(getDocUrl(), YdSocialMedia.XINMEITONG, this);
        String content = getContent();
        String shareContent;
        // When content exists, buildShareContent formats it with the title, date, source and URL.
        // Otherwise the text is the bracketed card title, the URL and share_suffix, separated by
        // CRLF.
        if (!TextUtils.isEmpty(content)) {
            shareContent = ShareUtil
                    .buildShareContent(content, getTitle(), card.date, getSource(), userDocUrl).toString();
        } else {
            CharSequence suffix = ResourceUtil.getString(R.string.share_suffix);
            // For example, title T, URL U and suffix S give "【T】\r\nU\r\nS"; an empty title leaves
            // the first line blank.
            String title = TextUtils.isEmpty(card.title) ? "" : "【" + card.title + "】";

            shareContent = title + "\r\n" + userDocUrl + "\r\n" + suffix;
        }

        XinMeiTongShareData.Builder builder = new XinMeiTongShareData
                .Builder(YdShareDataType.DEFAULT);
        builder.setTitle(ResourceUtil.getString(R.string.share_title) + " " + card.title);
        builder.setContent(shareContent);

        // The link field receives the resolved share image URL, not the document URL.
        String resolveShareUrl = ShareUtil.resolveShareUrl(card.imageShare);
        builder.setLink(resolveShareUrl);
        return builder.build();
    }

    /**
     * Because this is final, subclasses change getDocUrlInner instead, and the interceptor, when
     * set, still applies after them.
     */
    public final String getDocUrl() {
        String docUrl = getDocUrlInner();
        if (shareDataInterceptor != null) {
            return shareDataInterceptor.getDocUrl(docUrl);
        } else {
            return docUrl;
        }
    }

    /**
     * An AudioCard whose mAudioSrc is SRC_PHEONIX_FM and that has a URL uses card.url. Otherwise
     * docid, then id, identifies the item; without either, the result is card.url or null. With an
     * id, a ReBangCard maps it to a hot-ranking URL, an OlympicTallyCard keeps card.url, and any
     * other card gets an article URL carrying title_sn.
     */
    public String getDocUrlInner() {
        if (card == null) {
            return null;
        }
        if ((card instanceof AudioCard)
                && AudioCard.SRC_PHEONIX_FM.equalsIgnoreCase(((AudioCard) card).mAudioSrc)
                && !TextUtils.isEmpty(card.url)) {
            return card.url;
        }
        String itemDocId = card.docid;
        if (TextUtils.isEmpty(itemDocId)) {
            itemDocId = card.id;
        }
        if (TextUtils.isEmpty(itemDocId)) {
            if (!TextUtils.isEmpty(card.url)) {
                return card.url;
            }
            return null;
        }
        if (card instanceof ReBangCard) {
            return ShareUtil.getHotRankingUrl(itemDocId);
        } else if (card instanceof OlympicTallyCard) {
            return card.url;
        } else {
            return ShareUtil.getArticleUrlWithSn(itemDocId, card.title_sn);
        }
    }

    public boolean isForbitMiniProgram() {
        return forbitMiniProgram;
    }

    /**
     * Only getWeiXinShareData reads this flag, so it takes effect only if set before that call.
     */
    public void setForbitMiniProgram(boolean forbitMiniProgram) {
        this.forbitMiniProgram = forbitMiniProgram;
    }

    /**
     * This changes every later getDocUrl result, including the one inside getWeiboSummary and all
     * the platform payloads.
     */
    public void setShareDataInterceptor(IShareDataInterceptor shareDataInterceptor) {
        this.shareDataInterceptor = shareDataInterceptor;
    }
}
