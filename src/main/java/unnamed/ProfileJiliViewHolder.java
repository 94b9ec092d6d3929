/*
 * Binds one profile list row and handles taps on it. bindItem picks an icon, a subtitle and a tag
 * string from the row's name, and the title always shows that name. onClick reads the tag back to
 * choose which PromotionManager page to open, and then sends a statistics event carrying the tag.
 * The tag is the only link between binding and clicking, so a row must be bound with a known name
 * before its click does anything.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import java.text.DecimalFormat;

public class ProfileJiliViewHolder extends NaviProfileLineViewHolder implements View.OnClickListener {
    public YdTextView textView;
    public YdTextView titleView;
    public YdView dividerView;

    public ProfileJiliViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.navibar_profile_jili_item, parent, false));
        // bindViews runs after super because it reads views from the itemView that the inflated
        // layout supplies.
        bindViews();
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    public void hideDivider() {
        if (dividerView != null) {
            dividerView.setVisibility(View.GONE);
        }
    }

    public final void bindViews() {
        textView = (YdTextView) itemView.findViewById(R.id.text);
        titleView = (YdTextView) itemView.findViewById(R.id.title);
        dividerView = (YdView) itemView.findViewById(R.id.divider);

        // Clicks on the whole row are routed to onClick through ClickThrottle2.
        ClickThrottle2.setThrottledClickListener(itemView, this);
    }

    @Override
    public void bind(NaviProfileLineData data) {
        bindItem(data);
    }

    public final void bindItem(NaviProfileLineData data) {
        String key = data.getName();
        Drawable drawable = null;
        // c starts at the largest char value, which no case below handles, so only an exact match
        // with one of the four names selects a branch.
        char c = 65535;
        // The hash comparison only picks a candidate name; equals confirms it, so a string with a
        // colliding hash still falls to the default.
        int hashCode = key.hashCode();
        if (hashCode != 1001074) {
            if (hashCode != 1182583) {
                if (hashCode != 1201268) {
                    if (hashCode == 1137193893 && key.equals("邀请好友")) {
                        c = 0;
                    }
                } else if (key.equals("钱包")) {
                    c = 1;
                }
            } else if (key.equals("邀请")) {
                c = 2;
            }
        } else if (key.equals("签到")) {
            c = 3;
        }
        switch (c) {
            case 0:
            case 2:
                drawable = ResourceUtil.getDrawable(R.drawable.profile_jili_invite);
                Spannable span = new SpannableString("最高+66元");
                // Span indices 2 to 5 color the characters at positions 2, 3 and 4 of "最高+66元",
                // which are "+66".
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8314")), 2, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textView.setText(span);
                itemView.setTag("invite");
                break;
            case 1:
                drawable = ResourceUtil.getDrawable(R.drawable.profile_jili_wallet);
                // A negative value shows the plain text below. Otherwise the value is read as
                // hundredths: 1234 formats as "12.34" and 5 as "0.05" with "#0.00".
                int selectedTab = ProfileLineManager.getInstance().getSelectedTab();
                DecimalFormat format = new DecimalFormat("#0.00");
                if (selectedTab >= 0) {
                    StringBuilder sb = new StringBuilder("余额¥");
                    sb.append(format.format(((double) selectedTab) / 100.0d));
                    String balanceText = sb.toString();
                    Spannable span1 = new SpannableString(balanceText);
                    // Coloring starts at index 2, just after the two-character prefix, so "¥12.34"
                    // and every digit that follows is highlighted.
                    span1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8314")), 2, balanceText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    textView.setText(span1);
                } else {
                    textView.setText("现金");
                }
                itemView.setTag("wallet");
                break;
            case 3:
                drawable = ResourceUtil.getDrawable(R.drawable.profile_jili_signin);
                textView.setText("领取更多积分");
                itemView.setTag("signin");
                break;
            default:
                // Unmatched names get an empty subtitle and a null drawable, so the title shows no
                // icon.
                textView.setText("");
                break;
        }
        titleView.setText(data.getName());
        titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    public void onClick(View v) {
        // A row that never received a tag returns here, before any page is opened or any event is
        // sent.
        String tag = (String) itemView.getTag();
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        char c = 65535;
        int hashCode = tag.hashCode();
        if (hashCode != -1183699191) {
            if (hashCode != -902467678) {
                if (hashCode == -795192327 && tag.equals("wallet")) {
                    c = 0;
                }
            } else if (tag.equals("signin")) {
                c = 2;
            }
        } else if (tag.equals("invite")) {
            c = 1;
        }
        // Tags "wallet", "invite" and "signin" map to c 0, 1 and 2 respectively, each opening its
        // page from the item view's context.
        switch (c) {
            case 0:
                PromotionManager.openWalletAfterLogin(itemView.getContext());
                break;
            case 1:
                PromotionManager.openInvitePageAfterLogin(itemView.getContext(), "", "my");
                break;
            case 2:
                PromotionManager.openPromotionAfterLogin(itemView.getContext(), "my");
                break;
        }


        // The statistics event is sent for every tagged click, with the tag string as its "button"
        // parameter.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
        eventBuilder.setType(35);
        eventBuilder.setId(6503);
        eventBuilder.addParam("button", tag);
        eventBuilder.send();
    }
}
