/*
 * Shows an activity-style ad card: an icon, a button label and a clickable container. A tap picks
 * the form URL if one exists, otherwise the ad's click URL. It then routes to the ad web view and
 * fires the reserve, click and landing-page reports.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdActivityViewHolder extends LargeImageViewHolder4 {
    public TextView activityNameView;
    public final YdNetworkImageView activityIconView;

    public AdActivityViewHolder(View view) {
        super(view);

        activityIconView = view.findViewById(R.id.activityIcon);
        activityNameView = view.findViewById(R.id.activityName);

        // The 11sp base size goes through FontSizeManager.adapt, so the label follows the app's
        // font-size setting.
        activityNameView.setTextSize(FontSizeManager.adapt(11.0f));

        // The same container gets both the touch listener inherited through `this` and the click
        // listener below.
        view.findViewById(R.id.activity_container).setOnTouchListener(this);
        view.findViewById(R.id.activity_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                clearReports();

                // One timestamp is shared by the web-view route and the landing-page report, so
                // both carry the same cid.
                long cid = System.currentTimeMillis();
                String landingPageUrl;

                //处理表单情景：点击区域为表单Url时，打开表单H5
                if (!TextUtils.isEmpty(advertisement.huodongFormUrl)) {
                    landingPageUrl = advertisement.huodongFormUrl;
                } else {
                    //处理正常情景：点击活动时，按照正常广告点击处理
                    landingPageUrl = advertisement.getClickUrl();
                }

                //判断Url是否存在
                if (!TextUtils.isEmpty(landingPageUrl) && !"null".equalsIgnoreCase(landingPageUrl)) {
                    // Navigation and every report are skipped when the chosen URL is empty or is
                    // the literal text "null" in any letter case.
                    RouterHelper.RouteRequest request = RouterHelper.getInstance().build("/m/adwebview");
                    request.withSerializable("ad_card", advertisement);
                    // The web view gets the chosen form or click URL with a query appended. The
                    // landing-page report below uses the same chosen URL.
                    request.withString("url", AdMonitorReporter.appendQuery(landingPageUrl, String.valueOf(advertisement.getAid()), true));
                    request.withLong("cid", cid);
                    request.navigate();

                    // The reserve and click reports run after navigate() is called, and the
                    // landing-page report runs last.
                    AdReporter.reportReserve(advertisement, null, null, null);
                    AdReporter.reportClick(advertisement,true, null);

                    AdReporter.reportLandingPage(advertisement, cid, landingPageUrl);

                }
            }
        });
    }

    @Override
    public void bindTemplate() {
        super.bindTemplate();

        AdImageLayoutUtils.loadImage(activityIconView, advertisement.huodongIconUrl, 4);
        // When the button name is empty the label is left unchanged, so a recycled holder keeps
        // whatever text it showed before.
        if (!TextUtils.isEmpty(advertisement.huodongButtonName)) {
            activityNameView.setText(advertisement.huodongButtonName);
        }
    }

}
