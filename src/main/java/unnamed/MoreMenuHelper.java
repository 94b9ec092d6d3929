/*
 * Shows two favourite-related UIs: a popup anchored at a view with cancel-favourite and either
 * set-top or cancel-top, and a confirm dialog for unfavouriting. The popup picks its side and
 * background from the anchor's screen position and night mode. Each popup button dismisses the
 * popup and then reports a string action to the OnActionListener. The dialog appears only for a
 * live Activity and confirms only on the right button. A null listener on either UI means clicks
 * just dismiss.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.oppo.news.R;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

public class MoreMenuHelper {
    /**
     * 取消收藏弹出框
     */
    public static void showCancelFavouritePopup(final Context context, int updateType, final View locationView, final OnActionListener listener) {
        // A null anchor or context shows nothing.
        if (locationView == null || context == null) {
            return;
        }
        // ScreenUtil is initialised before getScreenHeight and dpToPx are used below.
        ScreenUtil.init();
        int[] screenPositon = new int[2];
        // screenPositon receives the anchor's x and y on screen; y decides the side.
        locationView.getLocationOnScreen(screenPositon);
        final boolean isPopupOnBottom;//true,消息在底部 false，消息在上部
        View mPopRootView = LayoutInflater.from(context).inflate(R.layout.xima_cancel_favourite, null, false);
        final PopupWindow popupWindow = new PopupWindow(mPopRootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        View cancelFavourite = mPopRootView.findViewById(R.id.cancel_favourite);
        View setTop = mPopRootView.findViewById(R.id.set_top);
        View cancelTop = mPopRootView.findViewById(R.id.cancel_top);
        // Exactly one of the two top buttons stays visible.
        updateFavouriteViews(updateType, setTop, cancelTop);
        // Example: with screen height 2000, anchors at y up to 1500 get the popup below, and y
        // 1600 puts it above.
        if (screenPositon[1] <= ScreenUtil.getScreenHeight() * 3d / 4) {//位置条目位置小于总高度3/4，在弹出框在下方
            isPopupOnBottom = true;
        } else {
            isPopupOnBottom = false;
        }
        ViewGroup contentLayout = (ViewGroup) mPopRootView.findViewById(R.id.content_layout);
        int background;
        if (isPopupOnBottom) {
            background = R.drawable.xima_favorite_cancel_favourite_bg;
        } else {
            background = R.drawable.xima_favorite_cancel_favourite_bg_top;
        }
        // Night mode swaps in the _nt variant of whichever background the side chose, so the side
        // must be decided first.
        if (NightModePrefs.getInstance().isNightMode()) {
            if (isPopupOnBottom) {
                background = R.drawable.xima_favorite_cancel_favourite_bg_nt;
            } else {
                background = R.drawable.xima_favorite_cancel_favourite_bg_top_nt;
            }
        }
        Drawable contentBackground = ResourceUtil.getDrawable(background);
        contentLayout.setBackground(contentBackground);
        if (isPopupOnBottom) {
            // Below: the popup's top-left is placed at the anchor's screen position.
            popupWindow.showAtLocation(locationView, Gravity.NO_GRAVITY, screenPositon[0], screenPositon[1]);
        } else {
            // Above: with Gravity.BOTTOM the y offset counts up from the screen bottom, so height
            // minus anchor y plus 6dp puts the popup's bottom edge 6dp above the anchor's top;
            // e.g. height 2000, y 1600 and 6dp as 18px give 418.
            popupWindow.showAtLocation(locationView, Gravity.BOTTOM, screenPositon[0], ScreenUtil.getScreenHeight() - screenPositon[1] + ScreenUtil.dpToPx(6.0F));
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Actions reported are "cancel_favorite", "update" for set-top and "cancel_stop" for
        // cancel-top.
        cancelFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onAction("cancel_favorite");
                }
            }
        });
        setTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onAction("update");
                }
            }
        });
        cancelTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onAction("cancel_stop");
                }
            }
        });

    }

    /**
     * updateType 1 shows cancel-top and hides set-top; any other value, e.g. 0, does the reverse.
     */
    public static void updateFavouriteViews(int updateType, View setTop, View cancelTop) {
        if (updateType == 1) {
            cancelTop.setVisibility(View.VISIBLE);
            setTop.setVisibility(View.GONE);
        } else {
            cancelTop.setVisibility(View.GONE);
            setTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 取消收藏确认框
     */
    public static void showUnfavouriteDialog(Context context, final OnConfirmListener listener) {
        // Left button only dismisses; right button dismisses, then confirms.
        SimpleDialog.ButtonClickListener buttonClickListener = new SimpleDialog.ButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(Dialog dialog) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        };
        // Non-Activity contexts and finishing activities get no dialog, so the listener is not
        // called.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            SimpleDialog.Builder builder = new SimpleDialog.Builder();
            builder.setMessage(ResourceUtil.getString(R.string.xima_unfavourite_tip));
            builder.setLeftText(ResourceUtil.getString(R.string.xima_unfavourite_cancel));
            builder.setRightText(ResourceUtil.getString(R.string.xima_unfavourite_ok));
            Dialog dialog = builder
                    .setListener(buttonClickListener)
                    .build(context);
            // A null dialog from build shows nothing.
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    public interface OnActionListener {
        void onAction(String action);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
