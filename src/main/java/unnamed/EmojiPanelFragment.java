/*
 * Hosts an emotion panel and switches an input area between the soft keyboard and that panel. The
 * caller supplies the edit text and a two-page ViewSwitcher through bindViews, which must happen
 * before any state change because setPanelState and showPage use both. Clicks on those views and
 * keyboard visibility events from KeyboardHeightHelper2 all go through setPanelState. That method
 * keeps panelState, the panel layout, the keyboard and the switcher page in step and reports each
 * change to the listener. The panel's height follows the measured keyboard height.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.ViewSwitcher;

import com.oppo.news.R;
import com.wellatro.customwidgets.dialogframent.keyboardpanelswitch.PanelFrameLayout;
import com.wellatro.news.ui.comment.emotion.Emotion;
import com.wellatro.news.ui.comment.emotion.EmotionEditText;
import com.wellatro.news.ui.comment.emotion.EmotionPanelView;

public class EmojiPanelFragment extends ChildFragmentHostFragment {

    public PanelFrameLayout panelLayout;
    public EmotionPanelView emotionPanel;
    public KeyboardHeightHelper2 keyboardHelper;
    public ViewSwitcher switcher;
    public EmotionEditText editText;

    // 0: nothing shown, 1: soft keyboard shown, 2: emotion panel shown
    public int panelState = 0;

    public PanelStateListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support_emoji, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Repeating the current state does nothing and does not notify the listener. States 0 and 1
     * hide the panel and show switcher page 0; 0 calls showKeyboard and 1 calls hideKeyboard.
     * State 2 shows the panel and page 1, requesting a layout when coming from 0 and calling
     * showKeyboard when coming from 1. Values other than 0, 1 and 2 still become panelState and
     * are reported.
     */
    public void setPanelState(int state) {
        if (panelState == state) {
            return;
        }
        switch (state) {
            case 0:
                panelLayout.setShowing(false);
                panelLayout.requestLayout();
                KeyboardUtils.showKeyboard(editText);
                showPage(0);
                break;
            case 1:
                panelLayout.setShowing(false);
                KeyboardUtils.hideKeyboard(editText);
                showPage(0);
                break;
            case 2:
                panelLayout.setShowing(true);
                if (panelState == 0) {
                    panelLayout.requestLayout();
                } else {
                    KeyboardUtils.showKeyboard(editText);
                }
                showPage(1);
                break;
        }
        panelState = state;
        if (listener != null) {
            listener.onPanelStateChanged(panelState);
        }
    }

    /**
     * Types other than 0 and 1 are ignored, and the child already shown is not set again.
     */
    public final void showPage(int type) {
        if (switcher.getDisplayedChild() == type) {
            return;
        }
        switch (type) {
            case 0:
                switcher.setDisplayedChild(0);
                break;
            case 1:
                switcher.setDisplayedChild(1);
                break;
        }
    }

    public static EmojiPanelFragment newInstance(PanelStateListener listener) {
        EmojiPanelFragment r = new EmojiPanelFragment();
        r.listener = listener;
        return r;
    }

    public final void initViews(View view) {
        panelLayout = (PanelFrameLayout) view.findViewById(R.id.panel);

        keyboardHelper = new KeyboardHeightHelper2();
        keyboardHelper.bind(view, new KeyboardStateListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean visible) {
                // A shown keyboard always moves to state 1, while a hidden one returns to 0 only
                // from state 1. Hiding the keyboard while in state 2 therefore keeps state 2.
                if (visible) {
                    setPanelState(1);
                } else if (panelState == 1) {
                    setPanelState(0);
                }
            }

            @Override
            public void onKeyboardHeightChanged(int height) {
                panelLayout.setPanelHeight(height);
            }
        });

        // Seeds the panel with the helper's current keyboard height so it has a size before the
        // first height callback arrives.
        panelLayout.setPanelHeight(keyboardHelper.getKeyboardHeight());

        emotionPanel = (EmotionPanelView) view.findViewById(R.id.emotion_panel);
        emotionPanel.setEmotionClickListener(new EmotionClickListener());
    }

    public void bindViews(@NonNull ViewSwitcher switcher, @NonNull EmotionEditText editText) {
        this.switcher = switcher;
        this.editText = editText;
        this.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPanelState(1);
            }
        });

        this.switcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switcher toggles: from 0 or 1 it moves to state 2, and from 2 it goes back
                // to state 1.
                switch (panelState) {
                    case 1:
                    case 0:
                        setPanelState(2);
                        break;
                    case 2:
                        setPanelState(1);
                        break;
                }
            }
        });
    }

    public class EmotionClickListener implements EmotionPanelView.OnEmotionClickListener {

        @Override
        public void onEmotionClick(Emotion e) {
            // Delete is sent as a KEYCODE_DEL key event through the edit text's input connection,
            // so it acts like a backspace. The instanceof check is false only for a null editText.
            // When there is no connection, EmotionHelper removes the emotion before the cursor
            // instead.
            if (e == Emotion.DEL) {
                boolean handled = false;

                if (editText instanceof EmotionEditText) {
                    InputConnection c = editText.getInputConnection();
                    if (c != null) {
                        c.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        handled = true;
                    }
                }

                if (!handled) {
                    EmotionHelper.deleteEmotionBeforeCursor(editText);
                }
            } else {
                EmotionHelper.insertEmotion(editText, e);
            }
        }
    }

    public interface PanelStateListener {
        void onPanelStateChanged(int state);
    }
}
