/*
 * Shows a share dialog from an activity that is transparent and opens and closes without
 * animation. share() starts the activity in a new task from the current context and passes the
 * caller's bundle as extras. onCreate reads the card type from those extras. Once the window is
 * attached, showShareDialog picks a share-data adapter by card type and shows the dialog.
 * Dismissing the dialog sets dismissed, and a later focus gain then finishes the activity, so the
 * activity lasts only as long as its dialog.
 */
package com.wellatro.news.ui.share;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.share2.ZhiboShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.AppShareDataAdapter;

import unnamed.ContextHolder4;
import unnamed.ShareDialogFragment;
import unnamed.ThreadUtil;

public class ShareTransferActivity extends HipuBaseAppCompatActivity {
    public static final int UNKNOWN = 0;
    public static final int NEWS_ZHIBO = 1;
    public static final int IMAGETXT_ZHiBO = 3;
    public ShareDialogFragment shareDialog;
    public int cardType = UNKNOWN;
    /**
     * Set by the dialog's dismiss listener and cleared each time a dialog is shown; a focus gain
     * checks it to decide whether to finish.
     */
    public boolean dismissed;

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean changeStatusBarTextColorBaseOnBaseActivity() {
        return false;
    }

    /**
     * The card type is read later from the "cardtype" entry, so the caller must put it in bundle.
     * FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity.
     */
    public static void share(Bundle bundle, int cardtype) {
        Context context = ContextHolder4.getCurrentContext();
        Intent intent = new Intent(context, ShareTransferActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The dialog is shown only after the window is attached; if the intent has no extras,
        // nothing is shown.
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                dispatchExtras(getIntent().getExtras());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero window and transition animations plus a transparent background keep the activity
        // itself unseen behind the dialog.
        getWindow().setWindowAnimations(0);
        overridePendingTransition(0, 0);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        this.setContentView(R.layout.activity_share_transfer);
        Intent intent = getIntent();
        // A missing extra yields 0, which takes the default app-share branch.
        cardType = intent.getIntExtra("cardtype", 0);

    }

    @Override
    public void onDestroy() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // After 200 ms the activity finishes only if this change was a focus gain and the dialog
        // has been dismissed; a focus loss, or a gain while the dialog is still open, keeps it
        // alive.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hasFocus && dismissed) {
                    ShareTransferActivity.this.finish();
                    ShareTransferActivity.this.overridePendingTransition(0, 0);
                }
            }
        }, 200L);
    }

    public final void dispatchExtras(Bundle extras) {
        if (extras == null) {
            return;
        }
        showShareDialog(extras, 0);
    }

    /**
     * Only shareTarget 0 builds a dialog. Card type 1 uses ZhiboShareDataAdapter over the extras
     * with dialog card type 1050. Card type 3 uses the same adapter but sets no card type. 0 or
     * any unknown value shares app data and ignores the extras.
     */
    public final void showShareDialog(Bundle extras, int shareTarget) {
        ShareDialogFragment.ShareDialogBuilder builder = null;
        if (shareTarget == 0) {
            switch (cardType) {
                case NEWS_ZHIBO:
                    builder = new ShareDialogFragment.ShareDialogBuilder();
                    builder.setShareDataAdapter(new ZhiboShareDataAdapter(extras));
                    builder.setCardType(1050);
                    shareDialog = ShareDialogFragment.newInstance(builder);
                    break;
                case IMAGETXT_ZHiBO:
                    builder = new ShareDialogFragment.ShareDialogBuilder();
                    builder.setShareDataAdapter(new ZhiboShareDataAdapter(extras));
                    shareDialog = ShareDialogFragment.newInstance(builder);
                    break;
                case UNKNOWN:
                default:
                    builder = new ShareDialogFragment.ShareDialogBuilder();
                    builder.setShareDataAdapter(new AppShareDataAdapter());
                    builder.setCardType(0);
                    shareDialog = ShareDialogFragment.newInstance(builder);
                    break;

            }
            if (shareDialog != null) {
                // Reset before showing so that an earlier dialog's dismissal cannot finish the
                // activity while this dialog is open.
                dismissed = false;
                shareDialog.onDismissListenerAdd(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dismissed = true;
                    }
                });
                shareDialog.show(getSupportFragmentManager(), null);
            }
        }
    }
}
