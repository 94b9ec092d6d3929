/*
 * Runs a comment-writing dialog that takes text, inline emoji and at most one attached GIF
 * emotion, and hands the result to CommentSubmitter. The factories fill the arguments Bundle and
 * two fields; onCreateView creates the submitter, and bindViews reads the default text, hint and
 * emotion from it to set up the views and the send button style. Panel states 0–3 from the
 * keyboard/panel base class drive two ViewSwitchers, and the switcher buttons toggle those states.
 * Send builds the content string, and dismissal passes the draft text and emotion back to the
 * submitter unless handleResult ran first.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.oppo.news.R;
import com.wellatro.customwidgets.dialogframent.keyboardpanelswitch.PanelFrameLayout;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.comment.emotion.Emotion;
import com.wellatro.news.ui.comment.emotion.EmotionEditText;
import com.wellatro.news.ui.comment.emotion.EmotionGifPanelView;
import com.wellatro.news.ui.comment.emotion.EmotionGifViewGroup;
import com.wellatro.news.ui.comment.emotion.EmotionPanelView;

import java.util.List;

public class CommentDialog extends KeyboardPanelDialogFragment implements View.OnClickListener {
    /**
     * Created lazily in onCreateView, so bindViews and every send or dismiss depend on
     * onCreateView having run first.
     */
    public CommentSubmitter commentPresenter;

    public EmotionGifViewGroup editGroup;
    public Button sendButton;

    public ImageView templateSwitcher;

    public EmotionGifPanelView gifPanel;

    public ProgressBar progressBar;

    /**
     * True while the random template hint set by setHintText is in effect; on send, an empty text
     * box then submits that hint. A non-empty hint from the submitter clears it.
     */
    public boolean useHintAsText;
    /**
     * Null or an Emotion with no resource means no GIF is attached. The close button stores a
     * fresh Emotion rather than null.
     */
    public Emotion selectedEmotion;
    /**
     * One-shot flag: whichever of bindViews or the delayed task in onStart sees it true first
     * clears it and opens panel state 2.
     */
    public boolean showGifPanel;
    public CommentListener commentListener;

    public boolean isAnonymousUser;

    public interface CommentListener {
        void onCommentSubmitted(String commentContent);
    }

    public interface ResultListener {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    public boolean isAnonymous() {
        return isAnonymousUser;
    }


    /**
     * Only showGifPanel and the listener are kept in fields; the hint and the "onlyForResult"
     * marker go in the arguments Bundle.
     */
    public static CommentDialog newInstanceForResult(boolean showGifPanel, String hint, CommentListener commentListener) {
        CommentDialog dialog = new CommentDialog();
        Bundle args = new Bundle();
        args.putString("hint", hint);
        args.putBoolean("onlyForResult", true);
        dialog.setArguments(args);
        dialog.showGifPanel = showGifPanel;
        dialog.commentListener = commentListener;
        return dialog;
    }
    public static CommentDialog newInstanceForComment(boolean showGifPanel, Card newsDoc, String docId, String text, String hint, Comment replyComment,
                                                      String actionSrc, String requestId, String commentFrom, boolean isGuest, boolean showChoseTopic, Emotion emotion) {
        CommentDialog commentDialog = new CommentDialog();
        Bundle args = new Bundle();
        args.putString("default_comment", text);
        args.putString("hint", hint);
        args.putString("requestId", requestId);
        args.putSerializable("card", newsDoc);
        args.putString("docId", docId);
        args.putSerializable("comment", replyComment);
        args.putString("actionSrc", actionSrc);
        args.putString("commentFrom", commentFrom);
        args.putBoolean("isGuest", isGuest);
        args.putBoolean("isTopic", showChoseTopic);
        // The "emotion" key is written only for a non-null emotion, so reading it back yields null
        // when none was given.
        if (emotion != null) {
            args.putSerializable("emotion", emotion);
        }
        commentDialog.setArguments(args);
        commentDialog.showGifPanel = showGifPanel;
        return commentDialog;
    }

    @Override
    public int getTheme() {
        return R.style.CommentDialogStyle;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (commentPresenter == null) {
            commentPresenter = new CommentSubmitter(this);
        }
        return inflater.inflate(R.layout.fragment_add_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception thrown by super.show is logged and swallowed, so the caller goes on with
        // the dialog simply not shown.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    public void showProgress(boolean show) {
        // INVISIBLE keeps the bar's layout space, so the send button does not shift. Send stays
        // disabled while the bar is shown.
        progressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        sendButton.setEnabled(!show);
    }

    public ViewSwitcher emojiSwitcher;
    public EmotionPanelView emojiPanel;
    public ViewSwitcher gifSwitcher;

    public final void setEmojiPage(int page) {
        // Returns early when the page is already showing. Pages other than 0 or 1 are ignored.
        if (emojiSwitcher.getDisplayedChild() == page) {
            return;
        } else if (page == 0) {
            emojiSwitcher.setDisplayedChild(0);
        } else if (page == 1) {
            emojiSwitcher.setDisplayedChild(1);
        }
    }

    public final void setGifPage(int page) {
        // The early return means the GIF statistics event below fires only on an actual switch to
        // page 1, not on a repeated request.
        if (gifSwitcher.getDisplayedChild() == page) {
            return;
        } else if (page == 0) {
            gifSwitcher.setDisplayedChild(0);
        } else if (page == 1) {
            gifSwitcher.setDisplayedChild(1);
            // 统计事件，显示GIF表情面板。
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2501);
            builder.setCardType(6518);
            builder.addIntParam("page_count", 1);
            builder.send();
        }
    }

    // Panel states: 0 hidden, 1 keyboard, 2 emoji panel, 3 GIF panel.
    @Override
    public void onPanelStateChanged(int prevState, int newState) {
        // Each state sets both switchers, so at most one of them shows page 1. Unknown states
        // leave both as they are.
        switch (newState) {
            case 0:
            case 1:
                setEmojiPage(0);
                setGifPage(0);
                break;
            case 2:
                setEmojiPage(1);
                setGifPage(0);
                break;
            case 3:
                setGifPage(1);
                setEmojiPage(0);
                break;
            default:
                break;
        }
    }

    /** Told when the dialog goes away, after the dialog's own handling. */
    public DialogInterface.OnDismissListener dismissListener;

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // After handleResult, an empty string and an empty Emotion are passed, so the submitter
        // gets no leftover draft. Otherwise the current text and selectedEmotion (possibly null)
        // are kept.
        String innerText = resultReturned ? "" : editGroup.getEdtComment().getText().toString();
        Emotion emotion = resultReturned ? new Emotion() : selectedEmotion;
        commentPresenter.onEmotionSelected(innerText, emotion);
        AppSettings.getInstance().onCommentDialogDismissed();
        // Runs last, after the submitter and AppSettings have been updated.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The 100 ms delay lets the dialog settle first. The task does nothing if some panel was
        // already opened (state not 0), and otherwise opens state 2 for a pending showGifPanel or
        // the keyboard.
        editGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(getCurrentState() != 0){
                    return;
                }
                if (showGifPanel) {
                    showGifPanel = false;
                    setPanelState(2);
                } else {
                    setPanelState(1);
                }
            }
        }, 100);
    }

    public void setGifEmotions(List<Emotion> gifEmotions) {
        gifPanel.updateEmotions(gifEmotions);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only keyboard state 1 is closed when the dialog stops. An open emoji or GIF panel stays
        // as it was.
        if (getCurrentState() == 1) {
            setPanelState(0);
        }
    }

    public void bindViews(View rootView) {
        PanelFrameLayout panelLayout = (PanelFrameLayout) rootView.findViewById(R.id.panel);
        editGroup = (EmotionGifViewGroup) rootView.findViewById(R.id.edtCommentGroup);
        templateSwitcher = (ImageView) rootView.findViewById(R.id.template_switcher);
        // Needs editGroup, which is looked up just above.
        initPanelLayout(rootView, panelLayout, editGroup.getEdtComment());

        // Must be found before updateSendButton below, which restyles it. progressBar is looked up
        // later, so showProgress works only after this method.
        sendButton = (Button) rootView.findViewById(R.id.btnSend);
        setHintText(editGroup.getEdtComment());
        updateSendButton(true);

        // A logged-in account takes isAnonymousUser from the submitter's check and then sets the
        // submitter's static flag to true. With no account, or a logged-out one, it stays false.
        HipuAccount account = UserDataStore.getInstance().getAccount();
        if (account != null
                && account.isLoggedIn()) {
            isAnonymousUser = CommentSubmitter.shouldShowWemediaName(account);
            CommentSubmitter.setShouldShowWemediaName(true);
        } else {
            isAnonymousUser = false;
        }

        String defaultComment = commentPresenter.getDefaultComment();

        if (!TextUtils.isEmpty(defaultComment)) {
            editGroup.getEdtComment().setText(EmotionHelper.replaceEmotionText(defaultComment, editGroup.getEdtComment().getTextSize()));
            // Places the cursor using the raw default string's length, measured before emotion
            // replacement.
            editGroup.getEdtComment().setSelection(defaultComment.length());
            updateSendButton(true);
        }

        String hint = commentPresenter.getHint();
        // This runs after the default text is set, so when both exist the style ends up inactive,
        // unless an attached emotion below switches it back.
        if (!TextUtils.isEmpty(hint)) {
            editGroup.getEdtComment().setHint(hint);
            useHintAsText = false;
            updateSendButton(false);
        }

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);

        editGroup.setFocusable(true);

        selectedEmotion = commentPresenter.getEmotion();
        if (selectedEmotion == null || TextUtils.isEmpty(selectedEmotion.getRes())) {
            editGroup.getIvGifEmotion().setVisibility(View.GONE);
            editGroup.getIvGifEmotionClose().setVisibility(View.GONE);
        } else {
            editGroup.setEmotionImageView(selectedEmotion.getRes());
            editGroup.getIvGifEmotion().setVisibility(View.VISIBLE);
            editGroup.getIvGifEmotionClose().setVisibility(View.VISIBLE);
            updateSendButton(true);
        }

        emojiSwitcher = (ViewSwitcher) rootView.findViewById(R.id.emoji_switcher);
        emojiSwitcher.setOnClickListener(this);

        gifSwitcher = (ViewSwitcher) rootView.findViewById(R.id.gif_switcher);
        gifSwitcher.setOnClickListener(this);
        gifSwitcher.setVisibility(commentPresenter.isGifEmotionShown() ? View.VISIBLE : View.GONE);

        // Only afterTextChanged acts: with no GIF preview shown, an empty box gives the inactive
        // style and any text the active one. While a GIF is attached the style stays active.
        editGroup.getEdtComment().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editGroup.ivGifEmotion.getVisibility() == View.GONE) {
                    updateSendButton(!s.toString().isEmpty());
                }
            }
        });

        editGroup.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is handled on key release and consumed, so the dialog closes through
                // dismiss() and onDismiss still runs.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                        return true;
                    }
                }
                return false;
            }
        });

        editGroup.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                setPanelState(1);
                // Returns false, so the long click is not consumed and other long-click handling
                // still runs after the keyboard opens.
                return false;
            }
        });

        editGroup.setChoseEmotionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the attached GIF makes the send style depend on the text again: with an
                // empty box it turns inactive.
                editGroup.getIvGifEmotion().setVisibility(View.GONE);
                editGroup.getIvGifEmotionClose().setVisibility(View.GONE);

                if (TextUtils.isEmpty(editGroup.getEdtComment().getText().toString())) {
                    updateSendButton(false);
                }

                selectedEmotion = new Emotion();
            }
        });

        templateSwitcher.setOnClickListener(v -> editGroup.setEditTextValueToRandomValue());

        //防止连续点击
        ClickThrottle2.setThrottledClickListener(sendButton, this);
        emojiPanel = (EmotionPanelView) rootView.findViewById(R.id.emotion_panel);
        emojiPanel.setEmotionClickListener(new EmotionKeySelectListener());
        gifPanel = (EmotionGifPanelView) rootView.findViewById(R.id.gif_emotion_panel);
        gifPanel.setEmotionClickListener(new GifEmotionSelectListener());

        // Posted, so panel state 2 is set after this view setup returns rather than during it.
        if (showGifPanel) {
            showGifPanel = false;
            editGroup.post(new Runnable() {
                @Override
                public void run() {
                    setPanelState(2);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emoji_switcher:
                // Shows the emoji panel and hides the GIF panel before the state changes. The
                // click toggles between state 2 and keyboard state 1, and only opening the panel
                // is counted.
                emojiPanel.setVisibility(View.VISIBLE);
                gifPanel.setVisibility(View.INVISIBLE);
                if (getCurrentState() == 2) {
                    setPanelState(1);
                } else {
                    setPanelState(2);
                    // 统计键盘操作，点击表情按钮事件。
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3264);
                    builder.setSource("EmotionIcon");
                    builder.send();
                }
                break;
            case R.id.gif_switcher:
                emojiPanel.setVisibility(View.INVISIBLE);
                gifPanel.setVisibility(View.VISIBLE);
                if (getCurrentState() == 3) {
                    setPanelState(1);
                } else {
                    setPanelState(3);
                    // 统计事件，点击切换GIF表情面板。
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
                    builder.setCardType(6518);
                    builder.addParam("pic_id", "attitude");
                    builder.send();
                }
                break;
            case R.id.btnSend:
                // A GIF with a description is sent as type 1, its description wrapped in markers
                // after the text, e.g. text "nice" and desc "smile" give "nice#GIF#smile#GIF#".
                // Otherwise plain text goes as type 0, with the template hint used when the box is
                // empty and useHintAsText is set.
                if (selectedEmotion != null && !TextUtils.isEmpty(selectedEmotion.getDesc())) {
                    String content = editGroup.getEdtComment().getText() + "#GIF#" + selectedEmotion.getDesc() + "#GIF#";
                    commentPresenter.submitContent(content, 1);
                } else {
                    String innerText = editGroup.getEdtComment().getText().toString();
                    if (useHintAsText && TextUtils.isEmpty(innerText)) {
                        innerText = editGroup.getEdtComment().getHint().toString();
                    }
                    commentPresenter.submitContent(innerText, 0);
                }
                break;
        }
    }

    public class EmotionKeySelectListener implements EmotionPanelView.OnEmotionClickListener {
        @Override
        public void onEmotionClick(Emotion book) {
            // Delete is sent as a key-down DEL through the edit text's input connection, so it is
            // handled like a real backspace. When the field is not an EmotionEditText or has no
            // connection, EmotionHelper deletes the emotion before the cursor instead.
            if (book == Emotion.DEL) {
                boolean handled = false;
                if (editGroup.getEdtComment() instanceof EmotionEditText) {
                    EmotionEditText editText = ((EmotionEditText) editGroup.getEdtComment());
                    InputConnection ic = editText.getInputConnection();
                    if (ic != null) {
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        handled = true;
                    }
                }
                if (!handled) {
                    EmotionHelper.deleteEmotionBeforeCursor(editGroup.getEdtComment());
                }
            } else {
                EmotionHelper.insertEmotion(editGroup.getEdtComment(), book);
                // 统计键盘操作，键盘内点击emotion事件。
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3264);
                builder.setSource("EmotionKeyboard");
                builder.send();
            }
        }
    }

    public class GifEmotionSelectListener implements EmotionGifPanelView.OnEmotionClickListener {
        @Override
        public void onEmotionClick(Emotion emotion) {
            // Picking a GIF replaces any earlier one, shows its preview and close button, and
            // turns the send style active even with an empty text box.
            editGroup.getIvGifEmotion().setVisibility(View.VISIBLE);
            editGroup.getIvGifEmotionClose().setVisibility(View.VISIBLE);
            editGroup.setEmotionImageView(emotion.getRes());
            updateSendButton(true);
            selectedEmotion = emotion;
            // 统计事件，点击GIF表情。
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
            builder.setCardType(6518);
            builder.addParam("pic_id", selectedEmotion.getDesc());
            builder.send();
        }
    }

    public final void setHintText(TextView textView) {
        if (textView == null) {
            return;
        }
        // The flag is set before the random template hint, so an empty box sends that hint unless
        // bindViews later clears the flag.
        useHintAsText = true;
        textView.setHint(TemplateCommentManager.getInstance().getRandomComment(""));
    }

    public ResultListener resultListener;
    public boolean resultReturned;

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Set even when no listener is registered, so the next onDismiss clears the draft either
        // way.
        resultReturned = true;
        if (resultListener != null) {
            resultListener.onResult(requestCode, resultCode, data);
        }
    }

    public void submitComment() {
        if (commentListener != null) {
            // Only the listener given to newInstanceForResult receives the text. Without one, this
            // call does nothing.
            commentListener.onCommentSubmitted(editGroup.getEdtComment().getText().toString());
        }
    }

    public final void updateSendButton(Boolean useDefaultAsInnerValue) {
        // True gives white text on the theme's button background (active). False gives the subdued
        // text and background, picked for night or day mode.
        if (useDefaultAsInnerValue) {
            sendButton.setTextColor(sendButton.getResources().getColor(R.color.text_white));
            sendButton.setBackgroundResource(ThemeManager.getInstance().getButtonBackgroundResId());
        } else {
            if (NightModePrefs.getInstance().isNightMode()) {
                sendButton.setTextColor(sendButton.getResources().getColor(R.color.subTitle_light_text_nt));
                sendButton.setBackgroundResource(R.drawable.bg_rect_radius100_solid_press_state_nt);
            } else {
                sendButton.setTextColor(sendButton.getResources().getColor(R.color.subTitle_light_text));
                sendButton.setBackgroundResource(R.drawable.bg_rect_radius100_solid_press_state);
            }
        }
    }
}
