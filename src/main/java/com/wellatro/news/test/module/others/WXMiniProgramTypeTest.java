/*
 * A clickable test entry that toggles the static miniProgramType field of
 * WeiXinShareData.MiniProgramBuilder between two values and toasts which one is now set.
 */
package com.wellatro.news.test.module.others;

import android.view.View;
import android.widget.Toast;

import com.wellatro.news.test.module.ClickableTest;
import com.wellatro.share2.sharedata.WeiXinShareData;

import unnamed.ToastUtil2;

/**
 * 微信小程序类型
 */
public class WXMiniProgramTypeTest extends ClickableTest {
    @Override
    public String id() {
        return "wx_mini_program_type";
    }

    @Override
    public String name() {
        return "微信小程序类型";
    }

    @Override
    public void onClick(View v) {
        // The field is static, process-wide state. A value of 0 switches to 2 with a test-version
        // toast. Any other value, 2 or unexpected, switches back to 0 with a release-version
        // toast.
        if (WeiXinShareData.MiniProgramBuilder.miniProgramType == 0) {
            WeiXinShareData.MiniProgramBuilder.miniProgramType = 2;
            ToastUtil2.showToastWithDuration(v.getContext(), "修改为测试版", Toast.LENGTH_SHORT);
        } else {
            WeiXinShareData.MiniProgramBuilder.miniProgramType = 0;
            ToastUtil2.showToastWithDuration(v.getContext(), "修改为正式版", Toast.LENGTH_SHORT);
        }
    }
}
