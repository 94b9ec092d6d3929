package com.wellatro.news.ui.app;

/**
 * These constants are the ones ManageAppAdapter receives from APPManageActivity's edit-mode
 * switches.
 */
public enum AppManageFragment$AppEditStatus {
    STATUS_NORMAL,//普通状态
    STATUS_EDIT,//编辑状态
    STATUS_SORT//当前看来只有这一个模式
}
