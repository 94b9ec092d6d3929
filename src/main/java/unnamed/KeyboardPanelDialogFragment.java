package unnamed;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.wellatro.customwidgets.dialogframent.keyboardpanelswitch.PanelFrameLayout;

/**
 * A dialog with an input field whose bottom area switches between the soft keyboard and panels
 * of the same height. States: 0 nothing shown, 1 keyboard, 2 and above a panel (the subclass
 * decides which page of the panel a state shows, in onPanelStateChanged).
 */
public abstract class KeyboardPanelDialogFragment extends DialogFragment {
    public static final int STATE_HIDDEN = 0;
    public static final int STATE_KEYBOARD = 1;

    public int panelState = STATE_HIDDEN;
    public PanelFrameLayout panelLayout;
    public EditText inputView;
    public KeyboardHeightHelper2 keyboardHelper;

    /**
     * Binds the panel and the input field. A keyboard that appears switches to state 1; one that
     * goes away while in state 1 (not for a panel) switches to state 0.
     */
    public void initPanelLayout(View rootView, PanelFrameLayout panel, EditText input) {
        panelLayout = panel;
        inputView = input;
        keyboardHelper = new KeyboardHeightHelper2();
        panelLayout.setPanelHeight(keyboardHelper.getKeyboardHeight());
        panelLayout.setShowing(false);
        keyboardHelper.bind(rootView, new KeyboardStateListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean visible) {
                if (visible) {
                    applyState(STATE_KEYBOARD);
                } else if (panelState == STATE_KEYBOARD) {
                    applyState(STATE_HIDDEN);
                }
            }

            @Override
            public void onKeyboardHeightChanged(int height) {
                panelLayout.setPanelHeight(height);
            }
        });
    }

    public int getCurrentState() {
        return panelState;
    }

    /** Shows the keyboard (1), a panel (2 and above) or neither (0). */
    public void setPanelState(int state) {
        if (state == panelState || panelLayout == null) {
            return;
        }
        switch (state) {
            case STATE_HIDDEN:
                panelLayout.setShowing(false);
                KeyboardUtils.hideKeyboard(inputView);
                break;
            case STATE_KEYBOARD:
                panelLayout.setShowing(false);
                if (inputView != null) {
                    inputView.requestFocus();
                }
                KeyboardUtils.showKeyboard(inputView);
                break;
            default:
                KeyboardUtils.hideKeyboard(inputView);
                panelLayout.setShowing(true);
                break;
        }
        applyState(state);
    }

    public final void applyState(int state) {
        int prev = panelState;
        if (prev == state) {
            return;
        }
        panelState = state;
        onPanelStateChanged(prev, state);
    }

    /** Hook for the subclass: the state went from prevState to newState. */
    public void onPanelStateChanged(int prevState, int newState) {
    }

    @Override
    public void onDestroyView() {
        if (keyboardHelper != null) {
            keyboardHelper.unbind();
        }
        super.onDestroyView();
    }
}
