package com.wellatro.news.ui.app;

/**
 * Holder of the app-manage edit states. The fragment itself is not in the tree; the adapter
 * (ManageAppAdapter) and APPManageActivity use its nested AppEditStatus.
 */
public class AppManageFragment {
    /**
     * These constants are the ones ManageAppAdapter receives from APPManageActivity's edit-mode
     * switches.
     */
    public enum AppEditStatus {
        STATUS_NORMAL,//普通状态
        STATUS_EDIT,//编辑状态
        STATUS_SORT//当前看来只有这一个模式
    }
}
