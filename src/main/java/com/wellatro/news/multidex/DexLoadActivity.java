/*
 * Shows a progress dialog that cannot be cancelled while a background task sends one empty message
 * through the Messenger passed in the launching Intent under "MESSENGER". When the send returns,
 * the activity dismisses the dialog and finishes with a fade. The dialog is built in onCreate,
 * shown in onResume, and dismissed either after the task or when the activity is destroyed. Back
 * presses are ignored, so the screen only closes through the task.
 */
package com.wellatro.news.multidex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.view.Window;

public class DexLoadActivity extends Activity {
  public ProgressDialog mProgessDialog;
  public Messenger messenger;

  private void initProgressDialog() {
    mProgessDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);

    mProgessDialog.setMessage("正在加载，请稍后...");
    mProgessDialog.setCancelable(false);
    mProgessDialog.setCanceledOnTouchOutside(false);
    Window window = mProgessDialog.getWindow();
    // requestFeature has to run before the dialog builds its content, which happens on the first
    // show(), so this setup must stay before onResume.
    window.requestFeature(Window.FEATURE_NO_TITLE);
    window.setBackgroundDrawable(new ColorDrawable(0x000000));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    messenger = (Messenger) getIntent().getParcelableExtra("MESSENGER");

    initProgressDialog();
    new DexLoadTask().execute();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (mProgessDialog != null && mProgessDialog.isShowing()) {
      mProgessDialog.dismiss();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // The dialog is shown here rather than in onCreate, so it appears again whenever the activity
    // returns to the foreground while still open.
    if (mProgessDialog != null && !mProgessDialog.isShowing()) {
      mProgessDialog.show();
    }
  }

  @Override public void onBackPressed() {
    /* Back is ignored while the dex is loading */
  }

  public class DexLoadTask extends AsyncTask<Void, Integer, Void> {
    private DexLoadTask() {}

    @Override public Void doInBackground(Void... voids) {

      try {
        // The arrival of this empty message is the completion signal for the receiver. Any
        // exception is caught, so onPostExecute still runs and the activity finishes either way.
        messenger.send(Message.obtain());
      } catch (Exception e) {
        e.printStackTrace();
      }

      return null;
    }

    @Override public void onPostExecute(Void aResult) {
      if (mProgessDialog != null && mProgessDialog.isShowing()) {
        mProgessDialog.dismiss();
      }

      finish();
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
  }
}
