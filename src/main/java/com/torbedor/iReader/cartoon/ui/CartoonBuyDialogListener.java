/*
 * Handles the buttons of a paid-chapter dialog in the cartoon reader. Types 1 and 12 only clear
 * the dialog-showing flag. Type 13 logs a VIP click and opens the VIP web page. Type 11, when the
 * dialog is not notice-only, logs a buy click and requests the chapter again. Every other case,
 * including type 11 for a notice-only dialog, logs either "know" or "cancel", clears the dialog
 * flag and requests the chapter again.
 */
package com.torbedor.iReader.cartoon.ui;

import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.Entrance.OnlineNavigator;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import java.util.Map;

import unnamed.CartoonHeadManager;
import unnamed.UrlConstants;

public class CartoonBuyDialogListener implements IDefaultFooterListener {
    public final ActivityCartoon cartoon;
    public final int chapterId;
    public final int resourceId;
    
    public CartoonBuyDialogListener(ActivityCartoon cartoon, int chapterId, int resourceId) {
        this.cartoon = cartoon;
        this.chapterId = chapterId;
        this.resourceId = resourceId;
    }
    
    @Override
    public void onEvent(int type, Object obj) {
        // These types only mark the dialog as closed. Nothing is logged and no chapter is
        // requested.
        if (type == 1 || type == 12) {
            ActivityCartoon.setDialogShowing(cartoon, false);
            return;
        }
        Map<String, String> map;
        if (type == 13) {
            map = new ArrayMap<String, String>();
            map.put("page_type", "reading");
            map.put("page_key", ActivityCartoon.getPresenter(cartoon).getBookId());
            map.put("cli_res_type", "buy_vip");
            map.put("cli_res_name", "drm弹窗");
            BEvent.clickEvent(map, true, null);
            // The flag is set before the web page opens, so the activity can tell that the VIP
            // page was shown.
            ActivityCartoon.setVipPageOpened(cartoon, true);
            String url = URL.appendURLParamNoSign(UrlConstants.vipIndexUrl);
            url = Util.pinUrlParam(url, "pk=CLI_my_vip&pca=reading");
            OnlineNavigator.openWebPageImmediate(cartoon, url, false, false);
            return;
        }
        // True only for type 11. Whether the dialog is notice-only then decides between the buy
        // branch and the "know" log.
        Boolean validate = type == 11;
        if (validate && !ActivityCartoon.isNoticeOnly(cartoon)) {
            map = new ArrayMap<String, String>();
            map.put("page_type", "reading");
            map.put("page_key", ActivityCartoon.getPresenter(cartoon).getBookId());
            map.put("cli_res_type", "buy");
            map.put("cli_res_name", "drm弹窗");
            BEvent.clickEvent(map, true, null);
            // The chapter id goes into pendingIds before loadChapter is called with 11. The same
            // pair of calls ends the fallback branch.
            CartoonHeadManager.getInstance().pendingIds.add(chapterId);
            ActivityCartoon.loadChapter(cartoon, chapterId, 11);
        } else {
            if (validate && ActivityCartoon.isNoticeOnly(cartoon)) {
                map = new ArrayMap<String, String>();
                map.put("page_type", "reading");
                map.put("page_key", ActivityCartoon.getPresenter(cartoon).getBookId());
                // A page name is logged only when the book item exists and its name is not empty.
                if (ActivityCartoon.getPresenter(cartoon).getBookItem() != null && StringUtils2.isNotEmpty(ActivityCartoon.getPresenter(cartoon).getBookItem().mName)) {
                    map.put("page_name", ActivityCartoon.getPresenter(cartoon).getBookItem().mName);
                }
                map.put("cli_res_type", "know");
                map.put("cli_res_id", String.valueOf(resourceId));
                map.put("cli_res_name", "drm弹窗");
                BEvent.clickEvent(map, true, null);
            } else {
                map = new ArrayMap<String, String>();
                map.put("page_type", "reading");
                map.put("page_key", ActivityCartoon.getPresenter(cartoon).getBookId());
                map.put("cli_res_type", "cancel");
                map.put("cli_res_name", "drm弹窗");
                BEvent.clickEvent(map, true, null);
            }
            ActivityCartoon.setDialogShowing(cartoon, false);
            CartoonHeadManager.getInstance().pendingIds.add(chapterId);
            ActivityCartoon.loadChapter(cartoon, chapterId, 11);
        }
    }
}
