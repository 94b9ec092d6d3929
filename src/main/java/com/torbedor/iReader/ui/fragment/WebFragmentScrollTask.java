/*
 * Updates the web fragment's scroll header and footer for a page height, choosing parts by a bit
 * mask.
 */
package com.torbedor.iReader.ui.fragment;

public class WebFragmentScrollTask implements Runnable {

    public final int flags;
    public final int pageHeight;
    public final WebFragment fragment;

    public WebFragmentScrollTask(WebFragment webFragment, int flags, int pageHeight) {
        this.fragment = webFragment;
        this.flags = flags;
        this.pageHeight = pageHeight;
    }

    @Override
    public void run() {
        // Bit 1 selects the header and bit 2 the footer. For example, flags 3 updates both, 2 only
        // the footer and 0 neither.
        if ((flags & 1) != 0)
            WebFragment.getScrollController(fragment).updateHeader(pageHeight);
        if ((flags & 2) != 0)
            WebFragment.getScrollController(fragment).updateFooter(pageHeight);
    }

}
