/*
 * Tapping the row opens a dialog with a decimal number field that sets the end card rate in the ad
 * config. OK parses the text, clamps it to the range 0 to 1 and stores it. Reset stores 0.35 and
 * closes the dialog. Empty input is ignored, and text that does not parse shows a toast asking for
 * a number between 0 and 1.
 */
package com.wellatro.news.test.module.ad;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.oppo.news.R;
import com.wellatro.news.test.module.ClickableTest;

import unnamed.AdConfig;
import unnamed.ToastUtil;

public class VideoAdRatioTest extends ClickableTest {
    public static final long serialVersionUID = 213_556_700_542_785_997L;

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(R.string.test_input_video_ad_ratio);

        final EditText editText = new EditText(view.getContext());
        // The decimal flag lets values such as 0.35 be typed.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(editText);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String rateStr = editText.getText().toString();
                // Empty text stores nothing and shows no message.
                if (!TextUtils.isEmpty(rateStr)) {
                    try {
                        float rate = Float.parseFloat(rateStr);
                        // Clamps the value to 0..1. For example, 1.5 becomes 1, -0.2 becomes 0,
                        // and 0.4 is kept as is.
                        if (rate > 1f) {
                            rate = 1;
                        }
                        if (rate < 0) {
                            rate = 0;
                        }
                        AdConfig.getInstance().setEndcardRate(rate);
                    } catch (Exception e) {
                        ToastUtil.showToastIfNotEmpty("请输入0~1之间的数字", false);
                    }
                }
            }
        });
        builder.setNegativeButton(R.string.test_reset, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reset ignores whatever is in the field and always writes this fixed value.
                AdConfig.getInstance().setEndcardRate(0.35f);
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    public String id() {
        return "Video AD ratio";
    }

    @Override
    public String name() {
        return "Video Ad Ratio";
    }
}
