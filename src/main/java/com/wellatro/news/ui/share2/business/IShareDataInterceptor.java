package com.wellatro.news.ui.share2.business;

import java.io.Serializable;

/**
 * Lets the code that starts a share change the article URL that goes out (for example to add an
 * invitation code). Serializable because it travels inside the share data adapter.
 */
public interface IShareDataInterceptor extends Serializable {
    /**
     * The URL to share instead of docUrl.
     */
    String getDocUrl(String docUrl);
}
