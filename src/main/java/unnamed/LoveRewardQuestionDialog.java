/*
 * Dialog that leads the user through a series of questions and, after the last answer, opens a
 * reward dialog. The constructor either fetches the first question via requestQuestion or uses a
 * given TacitActionResponse; applyResponse stores it and bindQuestion shows the question, a page
 * title and up to four options. Option taps update selectedIds and the next button's alpha, which
 * acts as its enabled state. Next joins the sorted ids and submitAnswer posts them, then binds the
 * returned question, or, once answerCount reaches the answer total, opens a reward dialog and
 * closes this one.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.lovereward.response.TacitActionResponse;
import com.wellatro.apidatasource.api.lovereward.response.TacitAnswerBean;
import com.wellatro.apidatasource.api.lovereward.response.TacitQABean;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoveRewardQuestionDialog extends LoveRewardBaseDialog implements View.OnClickListener {

    public YdTextView titleView;
    public YdTextView nextButton;
    public YdLinearLayout questionList;
    public YdTextView pageIndicator;

    /**
     * The question on screen; replaced by applyResponse and after each successful submission.
     */
    public TacitQABean currentQuestion;
    /**
     * Options of currentQuestion in display order; rotateAnswers reorders this same list object in
     * place.
     */
    public List<TacitAnswerBean> answerList;

    /**
     * Number of questions bound so far, including the current one; sent with each answer and
     * compared with the response's answer total.
     */
    public int answerCount = 0;
    /**
     * Ids of the options chosen for the current question; cleared by bindQuestion, and for single
     * choice on every accepted tap.
     */
    public ArrayList<Integer> selectedIds = new ArrayList<>();
    public String questionId;
    public String helloText;
    public TacitActionResponse response;
    public int lastSelectedIndex = 0;
    /**
     * True while a submission is in flight; next clicks are ignored until a callback clears it.
     */
    public boolean submitting;
    public View refreshView;

    /**
     * status, order and taskIndex are read once when the dialog is created and then sent by
     * requestQuestion.
     */
    public int status = 3;
    public int order = TacitManager2.getInstance().getCurrentOrder();
    public int taskIndex = TacitManager2.getInstance().getTaskIndex();


    public LoveRewardQuestionDialog(Context context, boolean isShowThanksDialog) {
        this(context, isShowThanksDialog, null);
    }

    public LoveRewardQuestionDialog(Context context, TacitActionResponse response) {
        this(context, false, response);
    }

    public LoveRewardQuestionDialog(Context context, boolean hasNotifyTacitAction, TacitActionResponse response) {
        super(context);
        if (null == response) {
            requestQuestion();
        } else {
            applyResponse(response);
        }
    }

    @Override
    public synchronized void showDialog() {
        super.showDialog();
    }

    @Override
    public void bindContentView2(View view) {

        questionList = (YdLinearLayout) view.findViewById(R.id.question_list);

        titleView = (YdTextView) view.findViewById(R.id.question_text);
        pageIndicator = (YdTextView) view.findViewById(R.id.current_page);

        nextButton = (YdTextView) view.findViewById(R.id.btn_next);

        refreshView = view.findViewById(R.id.refresh);

        refreshView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // An alpha of 0.6 marks next as disabled; onClick submits only when the alpha is exactly
        // 1.0.
        nextButton.setAlpha(0.6f);

        // Default greeting, shown only on the first question by buildQuestionText.
        helloText = ResourceUtil.getString(R.string.love_reward_question_hello);
        titleView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Be careful not to lose super clicked
        super.onClick(v);
        if (v.getId() == R.id.btn_next) {
            if (DateUtils.isFastClick(200L) || submitting){
                return;
            }
            // Submitting needs at least one selected id and the enabled alpha; otherwise a toast
            // asks for an answer.
            if (selectedIds.size() != 0 && nextButton.getAlpha() == 1.0f) {
                // Put all the selected ids into string
                collectAnswerIds();

                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
                builder.setStatId(getStatId());
                builder.setFromType(getFromType());
                builder.addParam("button", "next");
                addExtraParams(builder)
                        .report();

            } else {
                ToastUtil2.show(getContext(), "还没有回答我的问题哦～");
            }

        } else if (v.getId() == R.id.refresh) {
            if (DateUtils.isFastClick(200L)) {
                return;
            }
            // Rotating by four brings the next block of options to the front and
            // refreshAnswerOptions redraws them; e.g. with six options A–F, the visible set goes
            // from A–D to E, F, A, B.
            rotateAnswers(4);
            refreshAnswerOptions();

            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
            builder.setStatId(getStatId());
            builder.setFromType(getFromType());
            builder.addParam("button", "change");
            builder.report();
        }
    }

    public void collectAnswerIds() {
        StringBuilder builder = new StringBuilder();
        if (selectedIds != null && selectedIds.size() > 0) {
            // Sorting puts the ids in ascending order before joining; e.g. selections 7 then 3
            // become "3,7".
            Collections.sort(selectedIds);
            for (int i = 0; i < selectedIds.size(); i++) {
                builder.append(selectedIds.get(i));
                if (i != selectedIds.size() - 1) {
                    builder.append(",");
                }
            }
            submitAnswer(builder.toString());
        }
    }

    public void submitAnswer(final String selectedAnswerIds) {
        // Set before the request so repeated next taps are blocked; each callback resets it.
        submitting = true;
        TacitRepository.getInstance().submitAnswer(questionId, selectedAnswerIds, answerCount)
                .subscribe(new ResultObserver2<LoveRewardTacitInfo>() {
                    @Override
                    public void onSuccess(LoveRewardTacitInfo info) {
                        // answeredCount counts successful submissions and selects the section
                        // parameter in addExtraParams.
                        answeredCount++;
                        submitting = false;
                        // Once the number of bound questions reaches the response's answer total,
                        // a reward dialog replaces this one and no further question is bound.
                        if (info != null && answerCount >= response.getAnswerNum()) {
                            // A sum tacit equal to the finish maximum wins first, then a non-zero
                            // tacit value; otherwise the cash reward is shown, and the task index
                            // is set to 5.
                            LoveRewardBaseDialog dialog;
                            if (TacitManager.getFinishMaxTacit() == info.getSumTacit()) {
                                // The finish reward (necklace or gift); its layout shows no tacit degree.
                                dialog = new NecklaceRewardDialog(getContext());
                            } else if (info.getTacit() != 0) {
                                dialog = new LoveRewardTacitDialog(getContext(), info.getTacit());
                            } else {
                                TacitManager2.getInstance().setTaskIndex(5);
                                dialog = new CashRewardDialog(getContext());
                            }
                            dialog.showDialog();
                            dismissDialog();
                            return;
                        }

                        // Otherwise the server's next question is bound, which advances
                        // answerCount and clears the selection.
                        if (info != null) {
                            currentQuestion = info.getQuestionInfo();
                            bindQuestion();
                        }

                        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2501);
                        builder.setStatId(getStatId());
                        builder.setFromType(getFromType());
                        addExtraParams(builder).report();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The retry toast appears only when handleError returns false.
                        if (!TacitManager2.getInstance().handleError(false, e)) {
                            ToastUtil2.show(getContext(), "答案上传失败，请继续上传");
                        }
                        submitting = false;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        submitting = false;
                    }
                });
    }

    // 获取我的问题回复
    public final void requestQuestion() {
        // A null response is ignored, which leaves the dialog without a question.
        TacitRepository.getInstance().submitTacitAction(status, order, taskIndex)
                .subscribe(new ResultObserver2<TacitActionResponse>() {
                    @Override
                    public void onSuccess(TacitActionResponse response1) {
                        if (response1 != null) {
                            applyResponse(response1);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (!TacitManager2.getInstance().handleError(true, e)){
                            ToastUtil2.show(getContext(), "获取失败，请重试");
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    public final void refreshAnswerOptions() {
        // Option views are rebuilt on every call, and each option's selected state comes back from
        // selectedIds; an option rotated out of view stays in selectedIds.
        questionList.removeAllViews();
        if (answerList == null) {
            return;
        }
        // At most four options are shown at a time; the rest come into view through the refresh
        // button.
        int maxSize = Math.min(answerList.size(), 4);
        for (int i = 0; i < maxSize; i++) {
            final TacitAnswerBean answerBean = answerList.get(i);
            final YdTextView answerItem = createOptionView(answerBean.getOption());
            // set the default select item
            answerItem.setSelected(selectedIds.contains(answerBean.getId()));

            questionList.addView(answerItem);
            final int finalIndex = i;
            bindOptionClick(answerBean, answerItem, finalIndex, currentQuestion.isSingleChoice());
        }
    }

    public final void bindOptionClick(final TacitAnswerBean answerBean, final YdTextView answerItem, final int finalIndex, final boolean isSingleChoice) {
        answerItem.setOnClickListener(v -> {
            // Tapping the already-selected option of a single-choice question does nothing, so it
            // cannot be unselected.
            if (isSingleChoice && lastSelectedIndex == finalIndex
                    && answerItem.isSelected()) {
                return;
            }

            // A tap that isFastClick(200L) flags is rejected with a toast and changes nothing.
            if (DateUtils.isFastClick(200L)) {
                ToastUtil2.show(getContext(), "您的手速有点过快，请仔细选择");
                return;
            }

            // For single choice the list is emptied first, so after the toggle it holds at most
            // the tapped id.
            if (isSingleChoice) {
                selectedIds.clear();
            }

            answerItem.setSelected(!answerItem.isSelected());
            if (answerItem.isSelected()) {
                if (isSingleChoice && (lastSelectedIndex != finalIndex)) {
                    // lastSelectedIndex is a child position in questionList, so the earlier
                    // highlight is cleared by position.
                    final View lastSelectedView = questionList.getChildAt(lastSelectedIndex);
                    if (lastSelectedView != null) {
                        lastSelectedView.setSelected(false);
                    }
                    lastSelectedIndex = finalIndex;
                }
                selectedIds.add(answerBean.getId());
                nextButton.setAlpha(1.0f);

                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
                builder.setStatId(getStatId());
                builder.setFromType(getFromType());
                builder.addParam("button", "inforbutton");
                addExtraParams(builder)
                        .report();

            } else {
                // The id is removed only when indexOf finds it, so an id that is absent is
                // skipped.
                if (selectedIds.size() > selectedIds.indexOf(answerBean.getId()) && selectedIds.indexOf(answerBean.getId()) >= 0) {
                    selectedIds.remove(selectedIds.indexOf(answerBean.getId()));
                }

                // With nothing left selected, next goes back to the disabled alpha.
                if (selectedIds.size() <= 0) {
                    nextButton.setAlpha(0.6f);
                }
            }
        });
    }

    public final YdTextView createOptionView(String text) {
        YdTextView itemEntry = new YdTextView(getContext());
        itemEntry.setText(text);
        // Text size and row height scale by getScale divided by screen density; e.g. when the
        // scale equals the density, they stay 16 and 46 dp.
        itemEntry.setTextSize(16.0f * getScale() / ScreenUtil.getDensity());
        itemEntry.setBackgroundResource(R.drawable.reward_dialog_question_list_item_bg);
        itemEntry.setTextColor(ResourceUtil.getColor(R.color.c_8D5C00));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dpToPx(46.0f * getScale() / ScreenUtil.getDensity()));
        lp.topMargin = ScreenUtil.dpToPx(10.0f);
        itemEntry.setLayoutParams(lp);
        itemEntry.setGravity(Gravity.CENTER);

        itemEntry.setMaxLines(1);
        itemEntry.setEllipsize(TextUtils.TruncateAt.END);
        return itemEntry;
    }

    public int answeredCount = 0;

    @SuppressLint("SetTextI18n")
    public final void bindQuestion() {

        if (currentQuestion == null) {
            return;
        }

        selectedIds.clear();
        nextButton.setAlpha(0.6f);
        // After this increment answerCount is the 1-based number of the question just bound; e.g.
        // with an answer total of 3, the third bind uses the title that also shows the tacit
        // degree.
        answerCount++;
        questionId = String.valueOf(currentQuestion.getId());

        String title;
        if (answerCount == response.getAnswerNum()) {
            title = String.format(ResourceUtil.getString(R.string.complete_multiple_choice_questions_with_degree), answerCount, response.getAnswerNum(), response.getTacit());
        } else {
            title = String.format(ResourceUtil.getString(R.string.complete_multiple_choice_questions), answerCount, response.getAnswerNum());
        }
        pageIndicator.setText(title);

        CharSequence text = buildQuestionText();

        titleView.setText(text);

        // If the measured text is wider than twice (int)(315 × scale), the dialog grows by 35;
        // otherwise adjustHeight gets -35.
        if (measureTextWidth(titleView, text.toString()) > (int) (315.0f * getScale()) * 2) {
            adjustHeight(35);
        } else {
            adjustHeight(-35);
        }
        answerList = currentQuestion.getAnswerList();

        LinearLayout.LayoutParams nextButtonLayoutParams = (LinearLayout.LayoutParams) nextButton.getLayoutParams();
        // The next button is 204 scaled dp wide, narrowed to 140 when the refresh button is also
        // shown.
        nextButtonLayoutParams.width = ScreenUtil.dpToPx(204.0f * getScale() / ScreenUtil.getDensity());

        // Refresh is offered only when there are more than four options.
        if (answerList != null && answerList.size() > 4) {
            refreshView.setVisibility(View.VISIBLE);
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2501);
            builder.setStatId(getStatId());
            builder.setFromType(getFromType());
            builder.addParam("button", "change");
            builder.report();
            nextButtonLayoutParams.width = ScreenUtil.dpToPx(140.0f * getScale() / ScreenUtil.getDensity());
        } else {
            refreshView.setVisibility(View.GONE);
        }
        nextButton.setLayoutParams(nextButtonLayoutParams);

        refreshAnswerOptions();
    }

    public final CharSequence buildQuestionText() {
        // The greeting is put in front of the first question only (answerCount 1).
        String helloText = (answerCount == 1) ? this.helloText : "";
        final String title = currentQuestion.getQuestion();
        return PushNotificationUtil.buildRewardLabel(helloText, title, currentQuestion.isSingleChoice());
    }

    public final int measureTextWidth(TextView view, String text) {
        int width = 0;
        TextPaint paint = view.getPaint();
        // Returns 0 when there is no paint or no text.
        if (paint == null || text == null) {
            return width;
        }
        width = (int) paint.measureText(text);
        return width;
    }

    @Override
    public void onAfterBind() {

    }

    public final void rotateAnswers(int requireSize) {
        if (answerList == null) {
            return;
        }

        // Nothing rotates when the list has no more items than requireSize, so four or fewer
        // options keep their order.
        if (requireSize >= answerList.size()) {
            return;
        }

        for (int i = 0; i < requireSize; i++) {
            answerList.add(answerList.get(0));
            answerList.remove(0);
        }
    }

    public final void applyResponse(TacitActionResponse response) {
        this.response = response;
        // A null tacit text falls back to the default greeting resource.
        helloText = this.response.getTacitText() == null ? ResourceUtil.getString(R.string.love_reward_question_hello) : this.response.getTacitText();
        currentQuestion = response.getTacitQABean();
        bindQuestion();
    }

    @Override
    public int getStatId() {
        return 6524;
    }

    @Override
    public StatisticsEvent.EventBuilder addExtraParams(StatisticsEvent.EventBuilder builder) {
        // Section from successful submissions: 0 gives sectionone, 1 gives sectiontwo, 2 or more
        // gives sectionthree.
        builder.addParam("portrait_section", answeredCount == 0 ? "sectionone" : (answeredCount == 1 ? "sectiontwo" : "sectionthree"));
        return builder;
    }

    @Override
    public View createContentView2(LayoutInflater inflater) {
        return inflater.inflate(R.layout.love_reward_question_dialog, null);
    }
}
