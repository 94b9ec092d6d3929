/*
 * Builds the VIP index endpoint URL once, at class initialization, by appending a path and a ca
 * query parameter to the shared PHP base URL.
 */
package unnamed;

import com.torbedor.iReader.app.URL;

public class UrlConstants {
    public static final String vipIndexUrl = URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=Vip.Index";

    static {
        String url_maytab = URL.URL_BASE_PHP + "/zyapi/bookstore/user/mytab";  //我的页面

        String url_assets = URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=User.Assets";// 用户资产余额

        String url_gift_center = URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=User_GiftCenter.Index";

        String url_recharge_index = URL.URL_BASE_PHP + "/zytc/public/index.php?ca=Recharge.Index";

        String url_prefer = URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=Personality.Prefer";
        String url_grade_exchange = URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=User_Grading.PointsToGrading";//积分领取等级

    }
}
