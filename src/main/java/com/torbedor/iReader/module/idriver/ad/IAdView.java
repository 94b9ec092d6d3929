package com.torbedor.iReader.module.idriver.ad;

/**
 * An ad that the ad module (a plug-in) puts into the reading screen. The reader asks it for the
 * footer that goes below a chapter's text; which chapters get one is the ad module's choice.
 */
public interface IAdView {

    /** Whether the ad module has a footer for the chapter. */
    boolean hasChapterFooter(int chapterIndex);

    /** The footer's HTML for the chapter, or null when there is none. */
    String getChapterFooterHtml(int chapterIndex);
}
