package com.wellatro.ad;

/**
 * Ad templates that can be shown inside an article or comment page (as opposed to the feed).
 * Each constant is one template number; ContentAdViewHolderFactory picks the view holder by it,
 * and the list adapters use the ordinal as the view type.
 */
public enum ContentAdType {
    AD_TP_101(101, false, false),
    AD_TP_103(103, false, false),
    AD_TP_104(104, false, false),
    AD_TP_105(105, false, false),
    AD_TP_107(107, false, false),
    AD_TP_111(111, false, false),
    AD_TP_113(113, false, false),
    AD_TP_116(116, false, false),
    AD_TP_117(117, false, false),
    AD_TP_120(120, false, false),
    AD_TP_121(121, true, false),
    AD_TP_122(122, false, true),
    AD_TP_124(124, false, false),
    AD_TP_125(125, true, false),
    AD_TP_126(126, false, false),
    AD_TP_127(127, false, true),
    AD_TP_131(131, true, false),
    AD_TP_135(135, true, false),
    AD_TP_136(136, false, false),
    AD_TP_140(140, false, false),
    AD_TP_141(141, false, true),
    AD_TP_145(145, false, false),
    AD_TP_146(146, false, false),
    AD_TP_156(156, false, false),
    /** Ads filled by the CSJ (TouTiao) SDK. */
    AD_TP_174(174, false, false),
    AD_TP_175(175, false, false);

    public final int template;
    /** The template has an app download button. */
    public final boolean download;
    /** The template plays a video. */
    public final boolean video;

    ContentAdType(int template, boolean download, boolean video) {
        this.template = template;
        this.download = download;
        this.video = video;
    }

    /** The type with the given ordinal, or null when out of range. */
    public static ContentAdType getType(int ordinal) {
        ContentAdType[] types = values();
        return ordinal >= 0 && ordinal < types.length ? types[ordinal] : null;
    }

    /** The type of the given template, or null when content pages do not show it. */
    public static ContentAdType getTypeByTemplate(int template) {
        for (ContentAdType type : values()) {
            if (type.template == template) {
                return type;
            }
        }
        return null;
    }

    public static boolean isSupportTemplate(int template) {
        return getTypeByTemplate(template) != null;
    }

    public static boolean isSupportDownload(int template) {
        ContentAdType type = getTypeByTemplate(template);
        return type != null && type.download;
    }

    public static boolean isVideoAd(int template) {
        ContentAdType type = getTypeByTemplate(template);
        return type != null && type.video;
    }
}
