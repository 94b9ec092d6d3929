package com.oppo.statistics.open;

import android.content.Context;

import com.oppo.statistics.NearMeStatistics;
import com.oppo.statistics.provider.HeaderProvider;

/**
* @package com.oppo.statistics.open
* @desc ：统计SDK调用开放接口
*/
public class MobileClickAgent {

    /**
     * 获取ext_system字段值
     * @param context 上下文
     * @return ext_system字段值
     */
    public static String getExtSystem(Context context) {
        return HeaderProvider.getExtSystem(context);
    }

    /**
     * 获取ext_user字段值
     * @param context 上下文
     * @return ext_user字段值
     */
    public static String getExtUser(Context context) {
        return HeaderProvider.getExtUser(context);
    }

    /**
     * 先设置ssoid，再获取ext_system字段值
     * @param context 上下文
     * @param account 设置为ssoid的值
     * @return ext_system字段值
     */
    public static String getExtSystem(Context context, String account) {
        NearMeStatistics.setSsoID(context, account);
        return HeaderProvider.getExtSystem(context);
    }

    /**
     * 先设置ssoid，再获取ext_user字段值
     * @param context 上下文
     * @param account 设置为ssoid的值
     * @return ext_user字段值
     */
    public static String getExtUser(Context context, String account) {
        NearMeStatistics.setSsoID(context, account);
        return HeaderProvider.getExtUser(context);
    }


}
