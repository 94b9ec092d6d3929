/*
 * The runnable that showTipIfNeeded posts; it calls showPhoneTimeDialog when it runs, which
 * repeats its own checks.
 */
package com.torbedor.iReader.globalDialog;

/**
 * 展示手机时间提示弹窗
 */
public final class ShowPhoneTimeTipTask implements Runnable {
    @Override
    public void run() {
        PhoneTimeTipDialog.showPhoneTimeDialog();
    }
}
