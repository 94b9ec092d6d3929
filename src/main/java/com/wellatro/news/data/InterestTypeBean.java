package com.wellatro.news.data;

import java.util.ArrayList;

/**
 * A group of interests (a kind, e.g. an age group) listed among the interests, with the
 * interests it holds.
 */
public class InterestTypeBean extends InterestBean {
    public static final long serialVersionUID = 1L;

    private ArrayList<InterestBean> interestBeanList = new ArrayList<>();

    public ArrayList<InterestBean> getInterestBeanList() {
        return interestBeanList;
    }

    public void setInterestBeanList(ArrayList<InterestBean> interestBeanList) {
        this.interestBeanList = interestBeanList;
    }
}
