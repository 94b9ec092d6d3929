/*
 * Keeps the currently chosen KuaixunTagBean in one process-wide instance and reports its from id,
 * falling back to a fixed id when no bean is set.
 */
package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

public class QuickNewsTagBeanManager implements Serializable {
    public static volatile QuickNewsTagBeanManager instance;

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists, and the second null check inside the lock stops two threads from each creating one.
     */
    public static QuickNewsTagBeanManager getInstance() {
        if (instance == null) {
            synchronized (QuickNewsTagBeanManager.class) {
                if (instance == null) {
                    instance = new QuickNewsTagBeanManager();
                }
            }
        }
        return instance;
    }

    public KuaixunTagBean currentQuickNewsTagBean;

    public String getCurrentFromId() {
        if(currentQuickNewsTagBean != null){
            return currentQuickNewsTagBean.getFromid();
        }
        return "t2433472";
    }

    public KuaixunTagBean getCurrentQuickNewsTagBean() {
        return currentQuickNewsTagBean;
    }

    public void setCurrentQuickNewsTagBean(KuaixunTagBean currentQuickNewsTagBean) {
        this.currentQuickNewsTagBean = currentQuickNewsTagBean;
    }
}
