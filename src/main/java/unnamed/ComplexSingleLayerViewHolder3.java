/*
 * Binds one card template to its views and drives its booking button. onBindContent fills the
 * title, subtitle and formatted time, then sets the button; the first card battle's text, if any,
 * replaces the title. The button is in the selected state once the template is ordered. Otherwise
 * it shows the bottom text, styled by that text's value. Tapping the unselected button on a
 * bookable template sends a reservation; on success the template is marked ordered and the button
 * is redrawn. Otherwise the tap acts like a tap on the card, which reports the click and opens the
 * template. bindTemplate must run before onBindContent, because updateBookButton reads the
 * template with no null check.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexSingleLayer;
import com.wellatro.news.ui.widgets.button.YdMatchBookBtnWithSolidBackground;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplexSingleLayerViewHolder3 extends TemplateViewHolder {
    /**
     * Set by bindTemplate and read by onBindContent, updateBookButton and both click paths, so
     * each of them sees whichever template was bound last.
     */
    public TemplateComplexSingleLayer template;

    public TextView timeView;//时间
    public TextView titleView;//主标题
    public TextView subTitleView;//副标题
    public YdMatchBookBtnWithSolidBackground matchBookButton;//预约按钮

    public ComplexSingleLayerViewHolder3(View itemView) {
        super(itemView);

        itemView.getContext();
        init();
    }

    @Override
    public void bindTemplate(BaseTemplate template) {
        // The cast throws ClassCastException if any other BaseTemplate subtype is bound to this
        // holder.
        this.template = (TemplateComplexSingleLayer) template;
    }

    @Override
    public void onBindContent() {
        titleView.setText(template.title);
        subTitleView.setText(template.subTitle);
        timeView.setText(DateUtils.format(template.time, false));
        subTitleView.setText(template.subTitle);

        updateBookButton();

        // Only the first battle is used, and its text overrides template.title set above; a null
        // or empty list leaves template.title in place.
        List<TemplateComplexSingleLayer.CardBattle> cardBattles = template.cardBattles;
        if (cardBattles != null && cardBattles.size() > 0) {
            TemplateComplexSingleLayer.CardBattle cardBattle = cardBattles.get(0);
            titleView.setText(cardBattle.text);
        }
    }


    /**
     * True only when a template is bound, not yet ordered, and its operation text is exactly "预约".
     * For example, operation "预约" with isOrder false gives true, while isOrder true gives false
     * whatever the operation is.
     */
    public final boolean isBookableTemplate(){
        return template != null
                && !template.isOrder
                && TextUtils.equals("预约",template.operation);

    }

    /**
     * The "预约" fallback applies only when there is no template or no bottom section; a bottom
     * section with a null leftIconText returns null.
     */
    public final String getBottomIconText(){
        if(template != null && template.bottom != null){
            return template.bottom.leftIconText;
        }else{
            return "预约";
        }
    }

    /**
     * The ordered branch only selects the button, with 6dp side padding. Unselected, the bottom
     * text picks the style: "直播中" gets white text on a red background, "已结束" gets grey text, and
     * any other text gets blue with the wider 9dp padding.
     */
    public final void updateBookButton() {
        if (template.isOrder) {
            matchBookButton.setSelected(true);
            matchBookButton.setPadding(ScreenUtil.dp2px(6.0f), 0, ScreenUtil.dp2px(6.0f), 0);
        } else {
            String bottomText = getBottomIconText();
            matchBookButton.setSelected(false);
            matchBookButton.setUnSelectedText(bottomText);

            if (TextUtils.equals("直播中", bottomText)) {
                matchBookButton.setPadding(ScreenUtil.dp2px(6.0f), 0, ScreenUtil.dp2px(6.0f), 0);
                matchBookButton.setUnSelectedTextColor(getResources().getColor(R.color.white));
                matchBookButton.setBackground(getResources().getDrawable(R.drawable.bg_red_rect_radius20_fd4246));
            } else if (TextUtils.equals("已结束", bottomText)) {
                matchBookButton.setPadding(ScreenUtil.dp2px(6.0f), 0, ScreenUtil.dp2px(6.0f), 0);
                matchBookButton.setUnSelectedTextColor(getResources().getColor(R.color.gray_919191));
                matchBookButton.setBackground(getResources().getDrawable(R.drawable.bg_rect_radius100_solid_wide_divider_bg));
            } else {
                matchBookButton.setPadding(ScreenUtil.dp2px(9.0f), 0, ScreenUtil.dp2px(9.0f), 0);
                matchBookButton.setUnSelectedTextColor(getResources().getColor(R.color.blue_2881e8));
                matchBookButton.setBackground(getResources().getDrawable(R.drawable.bg_rect_radius100_solid_1a2881e8_bg));
            }
        }
    }

    /**
     * Binds the child views and the click listeners.
     */
    public void init() {
        // init reads rootView, so it must run after the superclass constructor, as the constructor
        // here does.
        timeView = (TextView) rootView.findViewById(R.id.time);
        titleView = (TextView) rootView.findViewById(R.id.item_title);
        subTitleView = (TextView) rootView.findViewById(R.id.item_sub_title);
        matchBookButton = (YdMatchBookBtnWithSolidBackground) rootView.findViewById(R.id.match_book_btn);

        rootView.setTag(R.id.template_id, 2007);
        // A tap anywhere on the card goes to onClick below.
        rootView.setOnClickListener(this);

        matchBookButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View v) {
                // An already booked button opens the template directly, without the click report
                // that onClick sends.
                listener.openTemplate(template);
            }

            @Override
            public void onClickInUnSelectedState(View v) {
                if(isBookable(ComplexSingleLayerViewHolder3.this)){
                    // The payload takes id, title and summary from the actionParams JSON, plus the
                    // template's time and action. If actionParams fails to parse, the error is
                    // logged and an empty payload is still sent.
                    JSONObject dataSet = new JSONObject();
                    try {
                        JSONObject json = new JSONObject(template.actionParams);
                        dataSet.put("match_id", json.optString("docid"));
                        dataSet.put("match_title", json.optString("title"));
                        dataSet.put("match_summary", json.optString("summary"));
                        dataSet.put("match_start_date", template.time);
                        dataSet.put("match_push_mark", template.action);
                    } catch (JSONException e) {
                        LogUtils3.logException(e);
                    }

                    listener.reserveMatch(dataSet, new TemplatePresenter.ReserveCallback() {
                        @Override
                        public void onReserveResult(boolean isSuccess) {
                            if(isSuccess){
                                // Only a successful reservation marks the template ordered and
                                // redraws the button; a failure leaves the button as it was.
                                getTemplate(ComplexSingleLayerViewHolder3.this).isOrder = true;
                                refreshBookButton(ComplexSingleLayerViewHolder3.this);
                            }
                        }
                    });

                    // The reserve report is sent as soon as the request is issued, before its
                    // result is known.
                    listener.reportReserve(template);
                }else{
                    // An unbookable template, for example one whose operation text is not "预约",
                    // falls back to the card's own click handling.
                    onClick(v);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The click is reported first, and then the template is opened.
        listener.reportClick(templateLayer, template);
        listener.openTemplate(template);
    }

    /**
     * Static forwarders that the anonymous button listener uses to reach this holder's members.
     */
    public static boolean isBookable(ComplexSingleLayerViewHolder3 holder){
        return holder.isBookableTemplate();
    }

    public static void refreshBookButton(ComplexSingleLayerViewHolder3 holder){
        holder.updateBookButton();
    }

    public static TemplateComplexSingleLayer getTemplate(ComplexSingleLayerViewHolder3 holder){
        return holder.template;
    }
}
