/*
 * Serializable carrier of one public string field, with a fixed serialVersionUID.
 */
package com.wellatro.news.ui.share2.data;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    public static final long serialVersionUID = 8728623471992697714L;

    /** 分享面板的展示风格 */
    public String shareDisplayStyle;
}
