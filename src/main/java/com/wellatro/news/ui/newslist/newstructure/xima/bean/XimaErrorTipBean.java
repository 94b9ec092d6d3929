/*
 * A tip item for a load error. It pairs the guide_internet drawable with whatever message the
 * caller passes in.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import com.oppo.news.R;

/**
 * 综合tip类(加载错误)
 */
public class XimaErrorTipBean extends XimaTipBean {

    public static final long serialVersionUID = 7696487384037990949L;

    public XimaErrorTipBean(String message) {
        super(R.drawable.guide_internet, message);
    }
}
