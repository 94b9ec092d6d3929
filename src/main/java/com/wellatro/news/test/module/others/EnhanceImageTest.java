/*
 * Switch test entry tied to ImageEnhanceUtil's enable flag: the switch starts from
 * isEnhanceEnabled and each change is written back with setEnhanceEnabled. The toast then reads
 * the flag again, so it reports the stored state rather than the requested one.
 */
package com.wellatro.news.test.module.others;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.ImageEnhanceUtil;
import unnamed.ToastUtil;

public class EnhanceImageTest extends SwitchableTest {
    public static final long serialVersionUID = -5253517448150162729L;

    @Override
    public String id() {
        return "enhanceImage";
    }

    @Override
    public String name() {
        return "图片增强";
    }

    @Override
    public boolean checkedInitially() {
        return ImageEnhanceUtil.isEnhanceEnabled();
    }

    @Override
    public void onCheckChange(YdSwitchButton button, boolean newChecked) {
        ImageEnhanceUtil.setEnhanceEnabled(newChecked);
        ToastUtil.showToastIfNotEmpty("图片增强已" + (ImageEnhanceUtil.isEnhanceEnabled() ? "打开" : "关闭"), true);
    }
}
