/*
 * A tip item for an empty result. It pairs the empty_message drawable with the no_content_default
 * string, and that text is looked up through ContextHolder4's current context when the object is
 * constructed.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import com.oppo.news.R;

import unnamed.ContextHolder;
import unnamed.ContextHolder4;

/**
 * 综合tip类(无内容)
 */
public class XimaEmptyTipBean extends XimaTipBean {

    public static final long serialVersionUID = 1226083849956169363L;

    public XimaEmptyTipBean() {
        super(R.drawable.empty_message, ContextHolder4.getCurrentContext().getString(R.string.no_content_default));
    }
}
