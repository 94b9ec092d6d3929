package com.torbedor.iReader.module.idriver.ad;

/**
 * Helpers for the ad footers below chapters (see {@link IAdView}): a footer is shown only where
 * the reading screen allows ads for the book and the ad module has one for the chapter.
 */
public final class AdUtil {

    private AdUtil() {
    }

    public static boolean isShowAdFooter(IAdView adView, int chapterIndex, boolean canShowAd) {
        return adView != null && canShowAd && chapterIndex >= 0 && adView.hasChapterFooter(chapterIndex);
    }

    public static String getAdFooterHtml(IAdView adView, int chapterIndex) {
        return adView == null ? null : adView.getChapterFooterHtml(chapterIndex);
    }
}
