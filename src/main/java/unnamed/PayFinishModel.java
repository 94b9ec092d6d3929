/*
 * Pairs a payment result code with its description text, which fromCode builds from a lookup on
 * IXmPayOrderListener.a.
 */
package unnamed;

import android.text.TextUtils;

import com.ximalaya.ting.android.xmpayordersdk.IXmPayOrderListener;

/**
 * 支付完成的状态
 */
public class PayFinishModel {

    public int code;
    public String description;

    public PayFinishModel(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public static PayFinishModel fromCode(int code){

        String des = IXmPayOrderListener.a.get(code);

        // A missing or empty description is replaced with a fixed fallback text, so fromCode never
        // produces an empty description.
        if (TextUtils.isEmpty(des)){
            des = "网络错误";
        }

        return new PayFinishModel(code,des);
    }

    @Override
    public String toString() {
        return "PayFinishModel{" +
                "code=" + code +
                ", des='" + description + '\'' +
                '}';
    }
}
